/*
 * Edits an existing review of a group-buy order. doBusiness sets up the picture grid and rating
 * listener, then getCommentDetail fetches the saved review and setCommentDetail fills the rating,
 * the average price, the text and selectList. New photos from camera or gallery each go to
 * uploadImg, and only a successful upload, passed back through mHandler, adds the image to
 * selectList. Pressing send runs updateApprise, which checks the input and posts evaluateId with
 * the text, score, price and the joined cloud URLs of selectList. selectList is the shared state:
 * the grid shows it, deleting removes from it, and both the add limit and the leave check read it.
 */
package com.norsalia.users.activitys.tuangou;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.norsalia.users.R;
import com.norsalia.users.adapters.GridImageAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.AppriseResult;
import com.norsalia.users.beans.LocalMedia;
import com.norsalia.users.beans.PictureListBean;
import com.norsalia.users.beans.UpdateCommentResultBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.AbstractPriorityRunnable;
import com.norsalia.users.net.MyThreadPoolExecutor;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.GridSpacingItemDecoration;
import com.norsalia.users.ui.NoticeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 编辑评价
 */
public class TUpdateAppriseAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.status_img)
    ImageView statusImg;
    @BindView(R.id.rj_et)
    EditText rjEt;
    @BindView(R.id.apprise_content_et)
    EditText appriseContentEt;
    @BindView(R.id.apprise_img_rv)
    RecyclerView appriseImgRv;
    @BindView(R.id.pf_rb)
    RatingBar pfRb;

    /**
     * Sent as the key of the detail query; the update request uses evaluateId instead.
     */
    private String orderId;
    private String shopName;

    /**
     * Holds the images already saved with the review as well as the new uploads; each entry's
     * cloud URL is what updateApprise sends.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper bound on pictures; the picker is asked only for what is left, so with 3 images shown
     * it allows at most 6 more.
     */
    private int maxSelectNum = 9;
    private GridImageAdapter gridImageAdapter;
    private static final int UPLOAD_IMG_SUCCESS = 1;
    private static final int UPLOAD_IMG_FAIL = 2;
    private List<PictureListBean> pictureList = new ArrayList<>();
    private String evaluateId;

    /**
     * Created on the main thread, so uploadImg's callbacks can post results here, and the list and
     * adapter are touched only on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOAD_IMG_SUCCESS:
                    hideLoading();
                    LocalMedia localMedia = (LocalMedia) msg.obj;
                    // A picture joins the list only after its upload returns a URL, so a failed
                    // upload leaves no entry.
                    selectList.add(localMedia);
                    gridImageAdapter.setList(selectList);
                    gridImageAdapter.notifyDataSetChanged();
                    break;
                case UPLOAD_IMG_FAIL:
                    hideLoading();
                    toast(R.string.upload_img_fail_str);
                    break;
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.act_write_apprise;
    }

    @Override
    public void initParms(Bundle parms) {
        orderId = parms.getString("orderId");
        shopName = parms.getString("shopName");
        evaluateId = parms.getString("evaluateId");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        titleTv.setText(shopName);
        rightIv.setVisibility(View.GONE);
        rightTv.setText(R.string.send_str);
        rightTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff2422));
        rightTv.setOnClickListener(this);
        rightTv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        statusImg.setVisibility(View.GONE);
        // Four columns with 5 dp gaps; the grid itself is filled in doBusiness once the adapter
        // exists.
        GridLayoutManager glm = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        appriseImgRv.setLayoutManager(glm);
        appriseImgRv.addItemDecoration(new GridSpacingItemDecoration(4, Tools.dip2px(this, 5), true));
    }

    @Override
    public void doBusiness(Context mContext) {
        gridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                Tools.chooseMutiPhotoWithTakeIconAndMaxNum(TUpdateAppriseAct.this, maxSelectNum - selectList.size());
            }
        } ,true);
        gridImageAdapter.setDelImgClickListener(new GridImageAdapter.delImgClickListener() {
            @Override
            public void delImgClick(LocalMedia localMedia, int position) {
                // Removes by position from the same list the adapter shows, then tells the adapter
                // which row went away.
                selectList.remove(position);
                gridImageAdapter.setList(selectList);
                gridImageAdapter.notifyItemRemoved(position);
                // Rebinds every row from the removed position onward so their stored positions
                // shift down; removing row 1 of 4 rebinds rows 1 to 3.
                gridImageAdapter.notifyItemRangeChanged(position, selectList.size());
            }
        });
        appriseImgRv.setAdapter(gridImageAdapter);


        pfRb.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating below 1 is reset to 1, which fires this listener again with 1 and shows
                // the one-star image, so a score of 0 cannot be kept.
                if(rating<1){
                    ratingBar.setRating(1);
                    toast(R.string.min_score_str);
                    return;
                }
                // Whole-star ratings 1 to 5 each pick their own status image.
                if (rating == 1) {
                    statusImg.setVisibility(View.VISIBLE);
                    statusImg.setImageResource(R.drawable.yx);
                } else if (rating == 2) {
                    statusImg.setVisibility(View.VISIBLE);
                    statusImg.setImageResource(R.drawable.ex);
                } else if (rating == 3) {
                    statusImg.setVisibility(View.VISIBLE);
                    statusImg.setImageResource(R.drawable.sx);
                } else if (rating == 4) {
                    statusImg.setVisibility(View.VISIBLE);
                    statusImg.setImageResource(R.drawable.fx);
                } else if (rating == 5) {
                    statusImg.setVisibility(View.VISIBLE);
                    statusImg.setImageResource(R.drawable.wx);
                } else {
                    // Any other value, such as 2.5 if the bar allows half steps, hides the image.
                    statusImg.setVisibility(View.GONE);
                }
            }
        });
        // Runs after the adapter and rating listener exist, because setCommentDetail fills both
        // and setting the rating fires the listener.
        getCommentDetail();

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // Back goes through checkEdit so that pending edits are not dropped without a
                // prompt.
                checkEdit();
                break;
            case R.id.right_tv:
                updateApprise();
                break;
        }
    }



    private void checkEdit() {
        // Only an untouched form closes at once: zero rating, both text fields empty and no
        // pictures.
        if (pfRb.getRating() == 0 && TextUtils.isEmpty(appriseContentEt.getText().toString()) && TextUtils.isEmpty(rjEt.getText().toString()) && selectList.size() == 0) {
            finish();
        } else {
            showEditNoticeDialog("您有正在编辑的评论，返回后编辑的\n内容将清空", new NoticeDialog.DialogBtnClickListener() {
                @Override
                public void sureBtn() {

                }

                @Override
                public void cancelBtn() {
                    // Cancel leaves the screen and drops the edits.
                    finish();
                }
            });
        }
    }

    //相册或相机返回的图片，逐张上传
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Camera and gallery results are treated the same; a cancelled pick falls through and
        // changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.REQUEST_CAMERA:
                case PictureConfig.CHOOSE_REQUEST:
                    //获取PicKer传过来的图片集合
                    for (int i = 0; i < PictureSelector.obtainMultipleResult(intent).size(); i++) {
                        // A JSON round trip turns the picker's result object into the app's own
                        // LocalMedia type, field by field.
                        final LocalMedia localMedia = JSON.parseObject(JSON.toJSONString(PictureSelector.obtainMultipleResult(intent).get(i)), LocalMedia.class);
                        // Each image gets its own one-thread executor, and its task only hands
                        // uploadImg back to the UI thread.
                        MyThreadPoolExecutor executor = new MyThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                        executor.execute(new AbstractPriorityRunnable(android.R.attr.priority) {
                            @Override
                            public void doSth() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadImg(localMedia);

                                    }
                                });
                            }
                        });
                        // shutdown still lets the task already queued run, then frees the thread.
                        executor.shutdown();
                    }
                    break;
            }
        }
    }

    //文件上传
    private void uploadImg(final LocalMedia localMedia) {
        // Every image shows the loader, and each success or failure message hides it again.
        showLoading();
        // The compressed file is the one uploaded, so localMedia must carry a compress path.
        OkHttpUtils.getInstance().doFile("https://comm.example/xtwl_universal_interface/upload", localMedia.getCompressPath(), new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println(e.toString());
                mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response body is taken to be the stored file's URL; a failed status or an
                // empty body both count as a failed upload.
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    if (!TextUtils.isEmpty(body)) {
                        localMedia.setCloudUrl(body);
                        Message msg = mHandler.obtainMessage();
                        msg.what = UPLOAD_IMG_SUCCESS;
                        msg.obj = localMedia;
                        // obtainMessage binds the message to mHandler, so sendToTarget delivers it
                        // on the main thread.
                        msg.sendToTarget();
                    } else {
                        mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                    }
                } else {
                    mHandler.sendEmptyMessage(UPLOAD_IMG_FAIL);
                }
            }
        });
    }

    /**
     * 获取评价详情
     */
    private void getCommentDetail() {
        Map<String, String> params = new HashMap<>();
        // type "2" is sent with the order id so that the saved review for this order can be
        // fetched.
        params.put("type", "2");
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "commect", "queryCommentDetails", params, new OkHttpListener() {
            @Override
            public void logout() {

            }

            @Override
            public void start() {

            }

            @Override
            public void success(String data) {
                UpdateCommentResultBean obj = JSON.parseObject(data, UpdateCommentResultBean.class);
                // Only result code "0" with a non-null result fills the form; any other reply is
                // ignored without a message.
                if ("0".equals(obj.getResultcode())) {
                    if (obj.getResult() != null) {
                        setCommentDetail(obj);
                    }
                }
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                toast(errorMsg);

            }

            @Override
            public void connectFail(String errorMsg) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {

            }
        });
    }

    /**
     * 设置评价详情
     */
    private void setCommentDetail(UpdateCommentResultBean obj) {
        if (!TextUtils.isEmpty(obj.getResult().getShopScore())) {
            // The score arrives as text; an empty score leaves the bar as it is.
            float score = Float.parseFloat(obj.getResult().getShopScore());
            // Setting the rating fires the rating listener, so the status image also matches the
            // saved score.
            pfRb.setRating(score);
        }

        rjEt.setText(obj.getResult().getAvgPrice());
        appriseContentEt.setText(obj.getResult().getContent());
        if (obj.getResult().getPictureList() != null) {
            // Saved pictures are added to selectList as LocalMedia entries and, unlike new photos,
            // are not uploaded again.
            pictureList = obj.getResult().getPictureList();
            for (int i = 0; i < pictureList.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(pictureList.get(i).getPicture());
                // Path and cloud URL are both the server address, so the grid shows it and
                // updateApprise sends it back unchanged.
                localMedia.setCloudUrl(pictureList.get(i).getPicture());
                selectList.add(localMedia);
                gridImageAdapter.setList(selectList);
                gridImageAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 修改评价
     */
    private void updateApprise() {
        String content = appriseContentEt.getText().toString();
        String avgPrice = rjEt.getText().toString();

        float score = pfRb.getRating();
        // Checks run in order: empty text, text shorter than 3 characters, then a score of zero;
        // the first failing check shows its message and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            toast(R.string.apprise_error_str1);
        } else if (content.length() < 3) {
            toast(R.string.apprise_error_str2);
        } else if (score == 0) {
            toast(R.string.choose_score);
        } else {
            showLoading();
            // Each cloud URL is followed by a comma, so two pictures give "a,b," and an empty list
            // sends an empty string.
            StringBuffer sb = new StringBuffer();
            for (LocalMedia media : selectList) {
                sb.append(media.getCloudUrl());
                sb.append(",");
            }
            Map<String, String> params = new HashMap<>();
            params.put("evaluateId", evaluateId);
            params.put("content", appriseContentEt.getText().toString());
            // The float rating is sent as text, so 4 stars go as "4.0".
            params.put("shopScore", String.valueOf(pfRb.getRating()));
            params.put("picture", sb.toString());
            // An empty average price is sent as "0".
            params.put("avgPrice", TextUtils.isEmpty(avgPrice) ? "0" : avgPrice);
            OkHttpUtils.getInstance().doPost("https://write.example/xtwl_write_interface/cmd/", "commect", "updateTComment", params, new OkHttpListener() {
                @Override
                public void logout() {

                }

                @Override
                public void start() {
                    // The loader is shown again when the request starts, and end hides it whatever
                    // the result.
                    showLoading();
                }

                @Override
                public void success(String data) {
                    AppriseResult obj = JSON.parseObject(data, AppriseResult.class);
                    // Only result code "0" confirms the change and closes the screen; any other
                    // code leaves the form open without a message.
                    if ("0".equals(obj.getResultcode())) {
                        toast("修改评价成功");
                        finish();
                    }
                }

                @Override
                public void fail(String errorCode, String errorMsg) {
                    toast(errorMsg);
                }

                @Override
                public void connectFail(String errorMsg) {
                    toast(R.string.bad_network);
                }

                @Override
                public void end() {
                    hideLoading();
                }
            });
        }
    }


}
