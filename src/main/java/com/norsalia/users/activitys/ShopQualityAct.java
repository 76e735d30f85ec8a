/*
 * Shows a shop's qualification images, received as a list of URLs in the "businessPic" extra, in a
 * two-column grid, and opens a slide viewer at the tapped image. The BaseActivity hooks split the
 * work: initParms stores the list, getLayout names the layout, initView sets the title and back
 * listener, doBusiness builds the grid, and widgetClick handles the back icon. initParms must run
 * before doBusiness, because the adapter is handed whatever list the field holds at that moment.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.ItemDecoration;
import com.norsalia.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家资质
 */

public class ShopQualityAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.pic_list)
    RecyclerView picList;

    private List<String> businessPic = new ArrayList<>();
    @Override
    public void initParms(Bundle parms) {
        // Replaces the empty default list with the URL list passed in by the caller under the
        // "businessPic" key.
        businessPic = parms.getStringArrayList("businessPic");
    }

    @Override
    public int getLayout() {
        return R.layout.act_business_qualify;
    }

    @Override
    public void initView(View view) {
        titleTv.setText(R.string.shop_quality);
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Separates the grid cells using the project's ItemDecoration with a vertical orientation,
        // the color_ededed colour and a size argument of 20.
        picList.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed),
                20));
        // Two columns, so for example five URLs fill three rows, with the last row holding one
        // image.
        picList.setLayoutManager(new GridLayoutManager(mContext, 2));
        CommonAdapter adapter = new CommonAdapter<String>(mContext,
                R.layout.item_qulity_img,businessPic) {
            @Override
            public void convert(final ViewHolder holder, String picUrl) {
                ImageView img = holder.getView(R.id.iv);
                // Loads each URL into the cell's image view, using this activity rather than the
                // adapter context.
                Tools.loadImg(ShopQualityAct.this, picUrl, img);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the URLs into an ArrayList because putStringArrayList accepts
                        // only ArrayList while the field is typed as List. The copy is made at
                        // click time, so it matches the list's contents at the moment of the tap.
                        ArrayList<String> pics = new ArrayList<>();
                        for (String pic : businessPic){
                            pics.add(pic);
                        }
                        Bundle bundle = new Bundle();
                        // The adapter position tells the viewer where to start: tapping the third
                        // tile passes 2, so the third URL is shown first.
                        bundle.putInt("position", holder.getAdapterPosition());
                        bundle.putStringArrayList("urls", pics);
                        Intent intent = new Intent(mContext, PhotoSlideAct.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        picList.setAdapter(adapter);
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()){
            case R.id.back_iv:
                // Only the back icon is handled; clicks from other views fall through the switch
                // and do nothing.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's view hierarchy once super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }
}
