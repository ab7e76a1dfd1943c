/*
 * Builds a registration screen mostly in code: a title bar, a heading, username and password
 * fields, an agreement checkbox whose text links to the user agreement and privacy policy, and a
 * next-step button. The button checks, in order, that the box is ticked, the username is non-empty
 * and the password is non-empty. It stops with a toast at the first failure; otherwise it posts
 * both values as JSON to "modelUser/register" through HttpUtil with handler. handler runs on the
 * main looper and reads the "code" field of the response. A code of 666 shows an account-exists
 * toast, 300 does nothing, and any other code opens LoginActivity and closes this screen.
 */
package com.priraro.livefit.mvp.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.R;
import com.priraro.livefit.mvp.ui.mine.PrivacyPolicyActivity;
import com.priraro.livefit.util.AppUtils;
import com.priraro.livefit.util.HttpUtil;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.themvp.base.BaseMvpFragment;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

import java.util.List;

import javax.inject.Inject;

/**
    注册界面
 */
public class RegisterActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSIONS_CODE = 1;
    /**
     * Assigned by RegisterActivity_MembersInjector.injectMFragmentList.
     */
    @Inject
    List<BaseMvpFragment> mFragmentList;
    /**
     * Assigned by RegisterActivity_MembersInjector.injectMFragmentManager.
     */
    @Inject
    FragmentManager mFragmentManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated first so that layout_register can be found and have the views
        // below added to it.
        setContentView(R.layout.activity_register2);
        AppUtils.setTransparentStatusBar(this, getColor(R.color.white));
        TitleBar titleBar = new TitleBar(this);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setTitleColor(Color.parseColor("#1A1A1A"));
        // The listener is set on the whole title bar, not on its back image, so a tap anywhere on
        // the bar finishes the activity.
        titleBar.setOnClickListener(v -> {
            finish();
        });

        LinearLayout layoutRegister = findViewById(R.id.layout_register);
        layoutRegister.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams paramsRegister = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsRegister.setMargins(0, UiUtil.dip2px(this, 112), 0, 0 );

        TextView registerText = new TextView(this);

        registerText.setText(R.string.Register_an_account);
        // Bold is applied twice on the paint: once as synthetic fake bold and once through the
        // bold typeface.
        TextPaint tp = registerText.getPaint();
        tp.setFakeBoldText(true);
        tp.setTypeface(Typeface.DEFAULT_BOLD);
        registerText.setGravity(Gravity.CENTER_HORIZONTAL);
        registerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        registerText.setLayoutParams(paramsRegister);

        // The add order sets the vertical order of the screen: title bar, heading, username,
        // password, agreement row, then button.
        layoutRegister.addView(titleBar);
        layoutRegister.addView(registerText);

        LinearLayout.LayoutParams params_username = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params_username.setMargins(UiUtil.dip2px(this, 30),UiUtil.dip2px(this, 53) , UiUtil.dip2px(this, 30) , 0 );

        ClearEditText et_username = new ClearEditText(this);
        et_username.setHint(R.string.Please_input_Username);
        et_username.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        et_username.setLayoutParams(params_username);
        layoutRegister.addView(et_username);

        LinearLayout.LayoutParams paramsPassword = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsPassword.setMargins(UiUtil.dip2px(this, 30), UiUtil.dip2px(this, 26), UiUtil.dip2px(this, 30), UiUtil.dip2px(this, 10));
        PasswordEditText passwordEditText = new PasswordEditText(this);
        passwordEditText.setHint(R.string.please_enter_password);
        passwordEditText.setLayoutParams(paramsRegister);
        passwordEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        passwordEditText.setLayoutParams(paramsPassword);
        layoutRegister.addView(passwordEditText);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0,UiUtil.dip2px(this, 19), UiUtil.dip2px(this, 30), 0 );
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(UiUtil.dip2px(this, 37) , UiUtil.dip2px(this, 62), 0, 0);

        LinearLayout agreementLayout = new LinearLayout(this);
        agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dip2px(RegisterActivity.this, 60));
        // These top and bottom margins are plain pixel values. The other margins in this method
        // pass through UiUtil.dip2px first.
        layoutParams.setMargins(0,10,0, 5);
        agreementLayout.setLayoutParams(layoutParams);

        CheckBox checkbox = new CheckBox(this);

        LinearLayout.LayoutParams checkbox_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left margin of 30 matches the side margins of the input fields above, so the
        // checkbox lines up with them.
        checkbox_params.setMargins(UiUtil.dip2px(RegisterActivity.this, 30),0 , 0, 0);
        checkbox.setLayoutParams(checkbox_params);

        TextView textView = new TextView(this);
        // The one-argument setTextSize takes the value in sp, so this is 11sp.
        textView.setTextSize(11);
        LinearLayout.LayoutParams checkbox_params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        checkbox_params1.setMargins(0, 0 , UiUtil.dip2px(RegisterActivity.this, 30), 0);
        textView.setLayoutParams(checkbox_params1);
        //添加之前的SpannableStringBuilder对象
        SpannableStringBuilder spannable = getSelectedTextConf();
        //设置textview可点击（实现文本内容中的可点击部分）
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable);

        agreementLayout.addView(checkbox);
        agreementLayout.addView(textView);

        layoutRegister.addView(agreementLayout);
        RoundButton roundButton = new RoundButton(this);
        roundButton.setBackgroundResource(R.drawable.bg_2);
        roundButton.setLayoutParams(paramsRegister);
        LinearLayout.LayoutParams paramsButton = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsButton.setMargins(UiUtil.dip2px(this, 30), UiUtil.dip2px(this, 12), UiUtil.dip2px(this, 30), 0 );
        roundButton.setText(getString(R.string.next_step));
        roundButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        roundButton.setLayoutParams(paramsButton);
        roundButton.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             // The order matters: an unticked box is reported
                                             // before empty fields, and only the first failing
                                             // check shows a toast.
                                             if (!checkbox.isChecked()) {
                                                 ToastUtils.showSingleToast(RegisterActivity.this, RegisterActivity.this.getString(R.string.Please_check_the_user_agreement_and_privacy_policy_first));
                                                 return;
                                             }
                                             // TextUtils.isEmpty is true only for null or zero
                                             // length. A username made only of spaces passes and
                                             // is sent as typed.
                                             if (TextUtils.isEmpty(et_username.getText())) {
                                                 ToastUtils.showSingleToast(RegisterActivity.this, RegisterActivity.this.getString(R.string.Account_cannot_be_empty));
                                                 return;
                                             }

                                             if (TextUtils.isEmpty(passwordEditText.getText())) {
                                                 ToastUtils.showSingleToast(RegisterActivity.this, RegisterActivity.this.getString(R.string.Password_cannot_be_empty));
                                                 return;
                                             }

                                             // The field values are copied as plain strings at
                                             // click time, so later edits do not change a request
                                             // already posted.
                                             JSONObject jsonObject = new JSONObject();
                                             jsonObject.put("username", et_username.getText().toString());
                                             jsonObject.put("password", passwordEditText.getText().toString());
                                             // handler receives the response. It casts msg.obj to
                                             // JSONObject and does not look at the 2 passed here.
                                             HttpUtil.postJson(RegisterActivity.this, "modelUser/register", jsonObject, handler, 2);
                                         }
                                     }

        );

        layoutRegister.addView(roundButton);

        layoutRegister.setBackgroundColor(Color.parseColor("#FFFFFF"));

        // The content view is replaced by layoutRegister itself, which now holds every view built
        // above.
        setContentView(layoutRegister);


    };
    /**
     * Bound to the main looper, so the toasts and activity start below run on the UI thread
     * whichever thread sends the message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                // A message whose obj is not a JSONObject, or a response with no "code", fails
                // here. Any such failure is rethrown as a RuntimeException by the catch below.
                JSONObject jsonObject = (JSONObject) msg.obj;
                if(jsonObject.getInteger("code") == 666) {
                    ToastUtils.showSingleToast(RegisterActivity.this, RegisterActivity.this.getString(R.string.Account_already_exists));
                    return;
                }
                // A code of 300 returns quietly: no toast, and the user stays on this screen.
                if(jsonObject.getInteger("code") == 300) {
                    return;
                }
                // Every code other than 666 and 300, such as 200 or 0, is treated as a successful
                // registration.
                ToastUtils.showSingleToast(RegisterActivity.this, RegisterActivity.this.getString(R.string.registration_success));
                RegisterActivity.this.startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                // Finishing after starting LoginActivity keeps this screen out of the back stack.
                RegisterActivity.this.finish();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };

    /**
     * Returns the intro text followed by the user agreement link, the joining word and the privacy
     * policy link. Each link is colored, underlined and clickable over its own full length. The
     * spans are set on each piece from 0 to its length before it is appended, and the builder
     * moves them to their new offsets. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after a link
     * from taking on its styling.
     */
    private SpannableStringBuilder getSelectedTextConf() {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(RegisterActivity.this.getString(R.string.I_have_read_and_agree));
        //设置部分文字点击事件
        String userAgreement = RegisterActivity.this.getString(R.string.user_agreement_);
        SpannableString concern1 = new SpannableString(userAgreement);
        concern1.setSpan(new ForegroundColorSpan(Color.parseColor("#46B6FF")), 0, userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //显示下划线
        concern1.setSpan(new UnderlineSpan(), 0, userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, PrivacyPolicyActivity.class);
                // The "type" extra tells PrivacyPolicyActivity which document was tapped: 1 for
                // this user agreement link and 0 for the privacy policy link below.
                intent.putExtra("type", 1);
                RegisterActivity.this.startActivity(intent);

            }

            //修改样式，比如颜色等
            @Override
            public void updateDrawState(TextPaint ds) {
                // Setting the paint color here replaces ClickableSpan's default link styling. The
                // underline still shows because the separate UnderlineSpan supplies it.
                ds.setColor(RegisterActivity.this.getResources().getColor(R.color.themeColor));
            }
        };
        concern1.setSpan(clickableSpan1, 0, userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(concern1);
        spannable.append(RegisterActivity.this.getString(R.string.and));
        //设置部分文字点击事件
        String privacyPolicy = RegisterActivity.this.getString(R.string.privacy_policy_);
        SpannableString concern2 = new SpannableString(privacyPolicy);
        concern2.setSpan(new ForegroundColorSpan(Color.parseColor("#46B6FF")), 0, privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //显示下划线
        concern2.setSpan(new UnderlineSpan(), 0, privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(RegisterActivity.this, PrivacyPolicyActivity.class);
                intent.putExtra("type", 0);
                RegisterActivity.this.startActivity(intent);
            }

            //修改样式，比如颜色等
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(RegisterActivity.this.getResources().getColor(R.color.themeColor));
            }
        };
        concern2.setSpan(clickableSpan2, 0, privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(concern2);
        return spannable;
    }

}
