/*
 * Shows a grid of pictures whose addresses arrive in the launching bundle. initParms copies the
 * "pics" list into datas, doBusiness builds a two-column grid whose adapter is built over datas
 * and loads each address into an ImageView, and the back icon closes the screen.
 */
package com.norsalia.users.activitys.pintuan;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norsalia.users.R;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.GridSpacingItemDecoration;
import com.norsalia.users.ui.ViewHolder;

import java.util.ArrayList;

/**
 * 营业执照图片
 */
public class BusinessPicAct extends BaseActivity {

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
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Built over datas in doBusiness, so datas must already be filled by initParms for the
     * pictures to appear.
     */
    private CommonAdapter<String> commonAdapter;
    private ArrayList<String> datas=new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.act_business_pic;
    }

    @Override
    public void initParms(Bundle parms) {
        // A missing or empty "pics" entry leaves datas empty, and the grid then shows nothing.
        ArrayList<String> pics= (ArrayList<String>) parms.getSerializable("pics");
        if(pics!=null&&pics.size()>0){
            datas.addAll(pics);
        }
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        titleTv.setText("营业执照");
        backIv.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        rv.setLayoutManager(new GridLayoutManager(mContext,2));
        // The 15 dp gap is turned into pixels for this screen's density before it is given to the
        // decoration.
        rv.addItemDecoration(new GridSpacingItemDecoration(2, Tools.dip2px(mContext, 15), false));
        commonAdapter=new CommonAdapter<String> (mContext, R.layout.item_business_pic,datas) {

            @Override
            public void convert(ViewHolder holder, String pic) {
               ImageView iv=holder.getView(R.id.iv);
                // Each cell gets one picture address from datas, loaded with the shared image
                // helper.
                Tools.loadImg(mContext,pic,iv);
            }
        };
        rv.setAdapter(commonAdapter);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }
}
