/*
 * Login screen that lets the user in only after they accept the user agreement and privacy policy.
 * onCreate shows a consent dialog until it has been accepted once, restores and persists the
 * agreement checkbox, and builds the tappable agreement text. onClick handles skip, register and
 * login. Login checks the inputs and posts them with HttpUtil, passing the main-looper handler,
 * which accepts either a JSON response or an error string. A successful response stores the token
 * and user data through SPUtils and opens MainActivity.
 */
package com.priraro.livefit.mvp.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.R;
import com.priraro.livefit.mvp.ui.mine.PrivacyPolicyActivity;
import com.priraro.livefit.util.AppUtils;
import com.priraro.livefit.util.HttpUtil;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.dialog.CommDialog;
import com.priraro.themvp.base.BaseActivity;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_username)
    ClearEditText et_username;
    @BindView(R.id.et_pwd)
    PasswordEditText et_pwd;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.tv_privacy)
    TextView tv_privacy;
    /**
     * Runs on the main looper, so toasts and navigation happen on the UI thread whichever thread
     * sends the message. The type of msg.obj picks the branch: a JSONObject is a server response,
     * a String is an error text, and any other object is ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.obj instanceof JSONObject) {        // http响应
                JSONObject obj = (JSONObject) msg.obj;
                // Code 666 is shown as a wrong account or password. Every other code is taken as
                // success, and its data object is read.
                if (obj.getInteger("code") == 666) {
                    ToastUtils.showSingleToast(LoginActivity.this, getString(R.string.Account_or_password_error));
                } else {
                    // 解析响应体
                    JSONObject data = obj.getJSONObject("data");
                    String token = data.getString("token");
                    String nickname = data.getString("nickname");
                    // The token is stored under the key "authori-zation" exactly as spelled here,
                    // the whole data object as JSON text under "user", and the id under "USER_ID".
                    // Any reader of these values must use the same key strings.
                    SPUtils.putString(LoginActivity.this, "authori-zation", token);
                    SPUtils.putString(LoginActivity.this, "user", obj.getJSONObject("data").toString());
                    SPUtils.putString(LoginActivity.this, "USER_ID", data.getString("id"));
                    ToastUtils.showSingleToast(LoginActivity.this, getString(R.string.login_successful));

                    // 跳转主界面
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    // 登录finish
                    finish();
                }
            } else if (msg.obj instanceof String) {     // 请求错误
                ToastUtils.showSingleToast(LoginActivity.this, (String) msg.obj);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The consent dialog appears on every creation until its agree button has stored
        // "reminder_privacy_policy" as true.
        if (!SPUtils.getBoolean(this, "reminder_privacy_policy", false)) {
            showPrivacyPolicyDialog();
        }

        // 设置全面屏 状态栏透明
        AppUtils.setTransparentStatusBar(this, getColor(R.color.white));

        // 获取 是否阅读 选中状态
        boolean agree = SPUtils.getBoolean(this, "agree");
        // The checkbox is restored before its listener is attached, so restoring does not write
        // the value back. After that, every change is persisted under "agree", including the
        // consent dialog's setChecked(true).
        cb_agree.setChecked(agree);
        cb_agree.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtils.putBoolean(this, "agree", isChecked));
        SpannableStringBuilder selectedTextConf = getSelectedTextConf();
        // LinkMovementMethod is what lets the ClickableSpans receive taps. Without it the links
        // are drawn but do nothing.
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy.setText(selectedTextConf);
    }

    @NonNull
    private SpannableStringBuilder getSelectedTextConf() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(R.string.I_have_read_and_agree));

        String serviceStr = getString(R.string.user_agreement_);
        SpannableString serviceSpanStr = new SpannableString(serviceStr);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text placed right after this string, such as the "and"
        // part, from taking on its color, underline and click spans.
        serviceSpanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#46B6FF")), 0,
                serviceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        serviceSpanStr.setSpan(new UnderlineSpan(), 0, serviceStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        serviceSpanStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.themeColor));
            }

            @Override
            public void onClick(@NonNull View widget) {
                //跳转 用户协议界面
                Intent intent = new Intent(LoginActivity.this, PrivacyPolicyActivity.class)
                        .putExtra("type", 1);
                // PrivacyPolicyActivity gets type 1 for the agreement and 0 for the policy. The
                // consent dialog's links use the same values.
                LoginActivity.this.startActivity(intent);
            }
        }, 0, serviceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(serviceSpanStr);

        // Plain text between the two links, so tapping it opens nothing.
        spannableStringBuilder.append(getString(R.string.and));

        String privacy = getString(R.string.privacy_policy_);
        SpannableString privacyStr = new SpannableString(privacy);
        privacyStr.setSpan(new ForegroundColorSpan(Color.parseColor("#46B6FF")), 0,
                privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyStr.setSpan(new UnderlineSpan(), 0, privacy.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.themeColor));
            }

            @Override
            public void onClick(@NonNull View widget) {
                //跳转 隐私政策界面
                Intent intent = new Intent(LoginActivity.this, PrivacyPolicyActivity.class)
                        .putExtra("type", 0);
                LoginActivity.this.startActivity(intent);
            }
        }, 0, privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(privacyStr);

        return spannableStringBuilder;
    }


    @OnClick({R.id.tv_skip_login,R.id.tv_register,R.id.tv_login})
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.tv_skip_login) {
            if (!cb_agree.isChecked()) {
                ToastUtils.showSingleToast(this, getString(R.string.Please_check_the_user_agreement_and_privacy_policy_first));
                return;
            }
            // Skipping opens MainActivity without storing any token, then finishes this screen.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }else if (viewId == R.id.tv_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        }else if (viewId == R.id.tv_login) {
            // Both inputs are trimmed, so " bob " is sent as "bob" and a field of only spaces
            // counts as empty. The checks run in order (agreement, account, password), and the
            // first failure shows its toast and stops.
            String username = et_username.getText().toString().trim();
            String pwd = et_pwd.getText().toString().trim();

            // 检查用户 是否阅读并且同意协议和隐私政策
            if (!cb_agree.isChecked()) {
                ToastUtils.showSingleToast(this, getString(R.string.Please_check_the_user_agreement_and_privacy_policy_first));
                return;
            }
            if (TextUtils.isEmpty(username)) {
                ToastUtils.showSingleToast(this, getString(R.string.Account_cannot_be_empty));
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showSingleToast(this, getString(R.string.Password_cannot_be_empty));
                return;
            }

            // The username is saved before the request, so it is kept even if login fails. The
            // stored password is set to an empty string, and the typed one goes only into the
            // request body.
            SPUtils.putString(this, "username", username);
            SPUtils.putString(this, "password", "");
            JSONObject data = new JSONObject();
            data.put("username", username);
            data.put("password", pwd);
            // Nothing more happens here. handler takes over when it receives either a JSONObject
            // response or a String error.
            HttpUtil.postJson(this, "modelUser/login1", data, handler, 2);

        }
    }

    /**
     * Shown after the user declines consent. It is built non-cancelable, so its two buttons are
     * the exits: tv_disagree finishes this activity, and tv_view_privacy goes back to the consent
     * dialog.
     */
    private void showDisagreeDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_disagree_privacy_policy, null);
        CommDialog dialog = new CommDialog.Builder(this).setContentView(dialogView).setCancelable(false).setDialogGravity(Gravity.CENTER).create();
        View.OnClickListener listener = v -> {
            if (v.getId() == R.id.tv_disagree) {
                dialog.dismiss();
                LoginActivity.this.finish();
            } else if (v.getId() == R.id.tv_view_privacy) {
                dialog.dismiss();
                showPrivacyPolicyDialog();
            }
        };
        dialogView.findViewById(R.id.tv_disagree).setOnClickListener(listener);
        dialogView.findViewById(R.id.tv_view_privacy).setOnClickListener(listener);
        dialog.show();
    }
    /**
     * Consent dialog. Declining opens the disagree dialog, and the two can alternate until the
     * user agrees or the activity finishes. Each call inflates a fresh view and dialog.
     */
    private void showPrivacyPolicyDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_privacy_policy, null);
        CommDialog dialog = new CommDialog.Builder(this).setContentView(dialogView).setCancelable(false).setDialogGravity(Gravity.CENTER).create();
        dialogView.findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            showDisagreeDialog();
        });
        // The agreement and policy links open PrivacyPolicyActivity without dismissing the dialog,
        // so it is still showing when the user comes back.
        dialogView.findViewById(R.id.tv_user_agreement).setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, PrivacyPolicyActivity.class)
                    .putExtra("type", 1);
            LoginActivity.this.startActivity(intent);
        });
        dialogView.findViewById(R.id.tv_privacy_policy).setOnClickListener(v -> {
            Intent intent = new Intent(LoginActivity.this, PrivacyPolicyActivity.class)
                    .putExtra("type", 0);
            LoginActivity.this.startActivity(intent);
        });
        dialogView.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // Agreeing stores the flag that stops onCreate from showing this dialog again. It also
            // ticks the checkbox, whose listener then saves "agree" as true.
            SPUtils.putBoolean(this, "reminder_privacy_policy", true);
            cb_agree.setChecked(true);
            dialog.dismiss();
        });
        dialog.show();
    }
}
