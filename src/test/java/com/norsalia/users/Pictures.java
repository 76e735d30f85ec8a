package com.norsalia.users;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.luck.picture.lib.PictureSelectorActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A review's picture grid: the user taps "+", checks a picture in the picture selector and comes back with it.
 */
public class Pictures {

    /** Taps the grid's "+" cell; the picture selector that it opened, as the system would open it. */
    public static ShadowActivity.IntentForResult tapAdd(Activity act, int gridId) {
        ViewGroup grid = (ViewGroup) act.findViewById(gridId);
        // The last cell of the grid is the "+" cell.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv).performClick();
        // Nothing is launched; the caller opens the returned Intent itself.
        return shadowOf(act).getNextStartedActivityForResult();
    }

    /** Picks one new picture (a file in the Pictures folder) through the "+" cell of the grid. */
    public static void pick(Screens screens, Activity act, int gridId, String name) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Old files are deleted so the new picture is the only entry, at row 0.
        for (File old : dir.listFiles()) {
            old.delete();
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(new byte[]{1, 2, 3});
        }
        ShadowActivity.IntentForResult pick = tapAdd(act, gridId);
        PictureSelectorActivity gallery = screens.open(PictureSelectorActivity.class, pick.intent);
        ListView files = list(gallery.getWindow().getDecorView());
        // Checks the first row, which is the file just written.
        files.performItemClick(files.getChildAt(0), 0, 0);
        // "完成" confirms the selection and sets the selector's result.
        Screens.text(gallery.getWindow().getDecorView(), "完成").performClick();
        Intent result = shadowOf(gallery).getResultIntent();
        // Delivers the selector's result to the grid's screen as the system would.
        shadowOf(act).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), result);
    }

    /**
     * Depth-first search; returns the first ListView found, or null when none.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
