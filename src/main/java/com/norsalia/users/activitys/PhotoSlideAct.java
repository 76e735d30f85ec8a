/*
 * Shows one picture from a list of image URLs passed in the extras, with its place in the list as
 * the title. Any click this screen listens to closes it.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.tools.Tools;

import java.util.ArrayList;

/**
 * 查看图片：urls 中的第 position 张
 */
public class PhotoSlideAct extends BaseActivity {

    private ArrayList<String> urls;
    private int position;

    @Override
    public int getLayout() {
        return R.layout.act_photo_slide;
    }

    @Override
    public void initParms(Bundle parms) {
        urls = parms.getStringArrayList("urls");
        position = parms.getInt("position");
    }

    @Override
    public void initView(View view) {
        findViewById(R.id.back_iv).setOnClickListener(this);
        // The check covers a missing list or an index out of range, in which case the page stays
        // blank. The title counts from 1: position 2 of 5 URLs gives "3/5".
        if (urls != null && position >= 0 && position < urls.size()) {
            ((TextView) findViewById(R.id.title_tv)).setText((position + 1) + "/" + urls.size());
            Tools.loadImg(this, urls.get(position), (ImageView) findViewById(R.id.photo_iv));
        }
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        finish();
    }
}
