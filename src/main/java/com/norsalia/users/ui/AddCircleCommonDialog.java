/*
 * A comment-entry dialog that sits at the bottom of the screen. init inflates the layout, binds
 * reply_et and send_tv through ButterKnife, stretches the window to full width and wires two
 * submit paths. Tapping send, or pressing the keyboard's send action, hands non-empty text to the
 * AddCommonListener and clears the field. Empty text shows a toast instead. Both cases then
 * dismiss the dialog. A listener has to be set before submitting, or the text is dropped.
 */
package com.norsalia.users.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;
import com.norsalia.users.tools.ToastUtils;
import com.norsalia.users.tools.Tools;

public class AddCircleCommonDialog extends CustomDialog {


    private LayoutInflater mInflater;

    @BindView(R.id.reply_et)
    EditText replyEt;
    @BindView(R.id.send_tv)
    TextView sendTv;

    private AddCommonListener addCommonListener;


    String beReplyUserId,beReplyUserName,beReplyId;

    /**
     * Both constructors run init after super, so the window and context are ready before the
     * layout is inflated and sized.
     */
    public AddCircleCommonDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context,themeResId);
        init();
    }

    public AddCircleCommonDialog(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * 初始化Dialog
     */
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private void init() {
        mInflater = LayoutInflater.from(getContext());
        View contentView = mInflater.inflate(R.layout.dialog_add_common, null);
        // The annotated fields stay null until this bind, so it must come before any listener
        // below touches replyEt or sendTv.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);


        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width plus bottom gravity makes the dialog a sheet along the screen's bottom edge,
        // and its height follows the inflated content.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);

        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 需要把此对话框消失了
                if (!TextUtils.isEmpty(replyEt.getText().toString())){
                    // With no listener set, the text is discarded, but the field is still cleared
                    // on the next line.
                    if (getAddCommonListener() != null)
                        getAddCommonListener().addCommon(replyEt.getText().toString());
                    // Clearing here means a reopened dialog starts empty instead of showing the
                    // text that was already sent.
                    replyEt.setText("");
                }else {
                    ToastUtils.getInstance(getContext()).showMessage("请输入评论内容");
                }
                // Dismissal happens whether or not text was entered, so the toast appears after
                // the dialog closes.
                dismiss();
            }
        });

        replyEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the send action submits; other editor actions fall through, and returning
                // false leaves the default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // 需要把此对话框消失了
                    if (!TextUtils.isEmpty(replyEt.getText().toString())){
                        if (getAddCommonListener() != null)
                            getAddCommonListener().addCommon(replyEt.getText().toString());
                        replyEt.setText("");
                    }else {
                        ToastUtils.getInstance(getContext()).showMessage("请输入评论内容");
                    }
                    dismiss();
                }
                return false;
            }
        });
    }

    public AddCommonListener getAddCommonListener() {
        return addCommonListener;
    }

    public void setAddCommonListener(AddCommonListener addCommonListener) {
        this.addCommonListener = addCommonListener;
    }

    public void setData(){
    }

    /**
     * Pops up the soft keyboard on the input field and sets its hint text.
     */
    public void setData(String beReplyUserId,String beReplyUserName,String beReplyId){
        Tools.showSoftInputFromWindow(replyEt);
        replyEt.setHint("评论");
    }

    /**
     * Receives the entered text, which is never empty because blank input is stopped before this
     * is called.
     */
    public interface AddCommonListener{
        void addCommon(String content);
    }
}
