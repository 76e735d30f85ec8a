/*
 * Signs the user in with a phone number and a verification code, and returns to the calling screen
 * once the server accepts them. The back icon and the login button both route through widgetClick.
 * The login button checks the phone field and then calls login, which posts both fields. On
 * success, the returned user key, nickname and avatar are written to the static ContactUtils
 * fields and to SPreUtils. The activity then finishes with RESULT_OK, so the caller can tell that
 * a login happened.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.db.SPreUtils;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;

import java.util.HashMap;

/**
 * 验证码登录：记下用户标识、昵称和头像后返回
 */
public class LoginByCodeAct extends BaseActivity {

    private EditText phoneEt;
    private EditText codeEt;

    @Override
    public int getLayout() {
        return R.layout.act_login_by_code;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.title_tv)).setText("登录");
        phoneEt = (EditText) findViewById(R.id.phone_et);
        codeEt = (EditText) findViewById(R.id.code_et);
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.login_btn:
                // Only the phone field is checked for emptiness; whatever is in the code field,
                // even an empty string, is sent as typed after trimming.
                if (TextUtils.isEmpty(phoneEt.getText().toString().trim())) {
                    toast("请输入手机号");
                    return;
                }
                login();
                break;
        }
    }

    private void login() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phoneEt.getText().toString().trim());
        params.put("code", codeEt.getText().toString().trim());
        // The request goes through OkHttpUtils with the module "user" and the command
        // "loginByCode". The listener's start and end wrap the call in the loading indicator.
        OkHttpUtils.getInstance().doPost("https://write.api.example/xtwl_write_interface/cmd/", "user", "loginByCode", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                // The fields are read from the "result" object inside the response JSON.
                JSONObject result = JSON.parseObject(json).getJSONObject("result");
                ContactUtils.USERKEY = result.getString("userKey");
                ContactUtils.NICKNAME = result.getString("nickName");
                ContactUtils.HEADPIC = result.getString("headPic");
                // The same three values are stored under the keys "userKey", "nickName" and
                // "headPic", so they can be read back after the in-memory ContactUtils fields are
                // gone.
                SPreUtils.setParam(getApplicationContext(), "userKey", ContactUtils.USERKEY);
                SPreUtils.setParam(getApplicationContext(), "nickName", ContactUtils.NICKNAME);
                SPreUtils.setParam(getApplicationContext(), "headPic", ContactUtils.HEADPIC);
                // RESULT_OK is only set on this path. Going back or a failed request leaves the
                // result at the activity's default.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void fail(String code, String msg) {
                // A server-side failure shows the server's own message. A network failure shows
                // the fixed bad_network string instead.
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
                hideLoading();
            }
        });
    }
}
