/*
 * Loads an existing review by order and type, lets the user edit its text, score and up to nine
 * pictures, then saves it through the command the subclass names. doBusiness builds the picture
 * grid over selectList and fills the form from the server. New pictures come back through
 * onActivityResult, are uploaded one at a time, and join selectList only once an upload returns a
 * URL. selectList is shared by the grid adapter, the picker limit and the save step, which builds
 * its picture field from each item's cloud URL. Subclasses supply the views, the score, extra
 * parameters and how the loaded review is shown.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.norsalia.users.R;
import com.norsalia.users.adapters.GridImageAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.LocalMedia;
import com.norsalia.users.beans.PictureListBean;
import com.norsalia.users.beans.UpdateCommentResultBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 修改评价（外卖、拼团，同团购的编辑评价）：读出原评价；图片最多 9 张，选好后逐张上传，可删除；
 * 发送前检查：有内容、不少于3个字、已评分
 */
public abstract class BaseUpdateAppriseAct extends BaseActivity {
    /**
     * Upper bound that countLength shows after the typed count, e.g. "12/200".
     */
    protected static final int MAX_LENGTH = 200;
    private static final int MAX_PICTURES = 9;

    /**
     * orderId is used to read the review and evaluateId to save it; both come from the launching
     * extras in initParms.
     */
    protected String orderId;
    protected String evaluateId;
    /**
     * Holds both the pictures from the loaded review and newly uploaded ones; the grid adapter is
     * given this same list, so every change is followed by notifyDataSetChanged.
     */
    private final List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter imageAdapter;
    /**
     * Upload callbacks run off the main thread, so their results are posted through this
     * main-looper handler before they touch views or selectList.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** 评价的种类：1 外卖，3 拼团 */
    protected abstract String type();

    /** 保存评价的接口 */
    protected abstract String updateCmd();

    protected abstract RecyclerView imageRv();

    protected abstract EditText contentEt();

    /** 总体评分 */
    protected abstract float score();

    /** 显示原评价的各项 */
    protected abstract void show(UpdateCommentResultBean.ResultBean comment);

    /** 各项评分等，放进保存的参数 */
    protected abstract void putParams(Map<String, String> params);

    @Override
    public void initParms(Bundle parms) {
        orderId = parms.getString("orderId");
        evaluateId = parms.getString("evaluateId");
    }

    @Override
    public void doBusiness(Context mContext) {
        // The grid has four columns. The add button asks the picker only for the free slots: with
        // 6 pictures already in the list it allows 3 more.
        imageRv().setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                Tools.chooseMutiPhotoWithTakeIconAndMaxNum(BaseUpdateAppriseAct.this, MAX_PICTURES - selectList.size());
            }
        }, true);
        imageAdapter.setList(selectList);
        imageAdapter.setDelImgClickListener(new GridImageAdapter.delImgClickListener() {
            @Override
            public void delImgClick(LocalMedia localMedia, int position) {
                // Removes by adapter position, which matches the index in selectList because the
                // adapter shows that list directly.
                selectList.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
        imageRv().setAdapter(imageAdapter);
        Map<String, String> params = new HashMap<>();
        params.put("type", type());
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://read.example/xtwl_read_interface/cmd/", "commect", "queryCommentDetails", params, new Listener() {
            @Override
            public void success(String data) {
                UpdateCommentResultBean.ResultBean comment = JSON.parseObject(data, UpdateCommentResultBean.class).getResult();
                contentEt().setText(comment.getContent());
                if (comment.getPictureList() != null) {
                    for (PictureListBean picture : comment.getPictureList()) {
                        // Path and cloud URL are both set to the server address, so an unchanged
                        // picture is sent back as-is on save without being uploaded again.
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(picture.getPicture());
                        localMedia.setCloudUrl(picture.getPicture());
                        selectList.add(localMedia);
                    }
                }
                imageAdapter.notifyDataSetChanged();
                show(comment);
            }
        });
    }

    /** 输入框下显示已输入的字数 */
    protected void countLength(EditText editText, final TextView lengthTv) {
        lengthTv.setText("0/" + MAX_LENGTH);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                lengthTv.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
    }

    /**
     * Null or empty text counts as 0, meaning not rated; text that is not a number makes
     * parseFloat throw.
     */
    protected static float score(String score) {
        return TextUtils.isEmpty(score) ? 0 : Float.parseFloat(score);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA)) {
            // Each picked item is copied into the app's own LocalMedia by a JSON round trip, which
            // carries over the fields whose names match, and is then uploaded on its own.
            for (com.luck.picture.lib.entity.LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                uploadImg(JSON.parseObject(JSON.toJSONString(media), LocalMedia.class));
            }
        }
    }

    /** 上传一张图片，成功后加入列表 */
    private void uploadImg(final LocalMedia localMedia) {
        // Every picture starts its own upload and its own loading indicator, and each indicator is
        // closed in uploaded.
        showLoading();
        OkHttpUtils.getInstance().doFile("https://comm.example/xtwl_universal_interface/upload", localMedia.getCompressPath(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                uploaded(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A failed status or an empty body is handled like a network failure:
                // uploaded(null) shows the failure toast and the picture is not added.
                String body = response.isSuccessful() ? response.body().string() : null;
                if (TextUtils.isEmpty(body)) {
                    uploaded(null);
                } else {
                    // The response body itself is stored as the picture's cloud URL.
                    localMedia.setCloudUrl(body);
                    uploaded(localMedia);
                }
            }
        });
    }

    private void uploaded(final LocalMedia localMedia) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (localMedia == null) {
                    toast(R.string.upload_img_fail_str);
                } else {
                    selectList.add(localMedia);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /** 发送：检查后保存 */
    protected void updateApprise() {
        // Checks run in this order and stop at the first failure: empty text, then fewer than 3
        // characters (spaces count), then a score of 0. For example, "ok" with a score of 4 fails
        // on length.
        String content = contentEt().getText().toString();
        if (TextUtils.isEmpty(content)) {
            toast(R.string.apprise_error_str1);
        } else if (content.length() < 3) {
            toast(R.string.apprise_error_str2);
        } else if (score() == 0) {
            toast(R.string.choose_score);
        } else {
            // Cloud URLs are joined with a comma after each one, so two pictures give "u1,u2," and
            // no pictures give an empty string.
            StringBuilder pictures = new StringBuilder();
            for (LocalMedia media : selectList) {
                pictures.append(media.getCloudUrl()).append(",");
            }
            Map<String, String> params = new HashMap<>();
            params.put("evaluateId", evaluateId);
            params.put("content", content);
            params.put("shopScore", String.valueOf(score()));
            params.put("picture", pictures.toString());
            // Called after the shared keys are set, so a subclass can add its own scores or
            // replace any of these entries.
            putParams(params);
            OkHttpUtils.getInstance().doPost("https://write.example/xtwl_write_interface/cmd/", "commect", updateCmd(), params, new Listener() {
                @Override
                public void start() {
                    showLoading();
                }

                @Override
                public void success(String data) {
                    toast("修改评价成功");
                    finish();
                }

                @Override
                public void end() {
                    hideLoading();
                }
            });
        }
    }

    /**
     * Default callback for this screen's requests. Server errors toast the returned message and
     * connection errors toast the network message; start, end and logout do nothing unless
     * overridden.
     */
    private abstract class Listener implements OkHttpListener {
        @Override
        public void start() {

        }

        @Override
        public void fail(String code, String msg) {
            toast(msg);
        }

        @Override
        public void logout() {

        }

        @Override
        public void connectFail(String msg) {
            toast(R.string.bad_network);
        }

        @Override
        public void end() {

        }
    }
}
