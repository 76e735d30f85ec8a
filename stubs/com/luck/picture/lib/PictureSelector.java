package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.x (the library is not served; the device's gallery is not rebuilt):
 * forResult opens PictureSelectorActivity, which lists the pictures in the app's Pictures folder;
 * the chosen ones come back in the result Intent.
 */
public final class PictureSelector {
    static final String EXTRA_RESULT = "extra_result_media";
    static final String EXTRA_MAX = "max_select_num";

    private final Activity activity;
    private int maxSelectNum = 9;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * The library sets this on the model from openGallery, not on PictureSelector.
     */
    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, PictureSelectorActivity.class).putExtra(EXTRA_MAX, maxSelectNum), requestCode);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null : (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }
}
