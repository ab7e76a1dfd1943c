/*
 * Splash screen that builds its layout in code (logo, tagline and title on a dark background) and
 * one second later opens LoginActivity when no "user" string is stored through SPUtils, otherwise
 * MainActivity, then finishes itself. The delay is carried by a Handler message whose what is
 * SKIP_ACT; onDestroy clears pending messages so a splash closed early does not start the next
 * screen.
 */
package com.priraro.livefit.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.apis.utils.core.api.AMapUtilCoreApi;
import com.priraro.livefit.R;
import com.priraro.livefit.mvp.ui.home.LoginActivity;
import com.priraro.livefit.mvp.ui.home.MainActivity;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.UiUtil;

public class WelcomeActivity extends Activity {
    /**
     * Built with the no-argument constructor on the thread that creates the activity, so
     * handleMessage runs on that thread's looper; as an anonymous class it keeps a reference to
     * the activity while a message is pending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SKIP_ACT) {
                // TextUtils.isEmpty treats both null and "" as empty, so either one sends the user
                // to the login screen.
                if(TextUtils.isEmpty(SPUtils.getString(WelcomeActivity.this,"user"))){
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                // Closing the splash keeps Back on the next screen from returning here.
                finish();
            }
        }
    };
    private static final int SKIP_ACT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Brought to front over an existing task: close instead of showing the splash again
        if ((Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT & getIntent().getFlags()) != 0) {
            Log.e("WelcomeActivity", "onCreate:1");
            // super.onCreate must still run before finishing, since Android rejects an onCreate
            // that skips it.
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        Log.e("WelcomeActivity", "onCreate:2");
        super.onCreate(savedInstanceState);
        LinearLayout linearLayout = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 246 value goes through UiUtil.dip2px before use as the top margin, placing the logo
        // well down the screen.
        layoutParams.setMargins(0,UiUtil.dip2px(this,246),0,0);
        layoutParams.weight = 60;
        // Replaces the WRAP_CONTENT height from the constructor with a fixed 60 pixels, not dp.
        layoutParams.height = 60;
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.alog);
        imageView.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TextView font = new TextView(this);
        font.setText(this.getString(R.string.Leave_traces_on_each_pulse));
        font.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        font.setTextColor(Color.parseColor("#FFFFFF"));
        font.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0,UiUtil.dip2px(this,58),0,0);
        font.setLayoutParams(layoutParams1);

        TextView title = new TextView(this);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0,UiUtil.dip2px(this,202),0,0);
        title.setText("Model Health");
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        title.setTextColor(Color.parseColor("#FFFFFF"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        title.setLayoutParams(layoutParams2);

        linearLayout.addView(imageView);
        linearLayout.addView(font);
        linearLayout.addView(title);
        linearLayout.setBackgroundColor(Color.parseColor("#222222"));
        setContentView(linearLayout);
        // Starts the one-second redirect; the early return above means a brought-to-front launch
        // never schedules it.
        handler.sendEmptyMessageDelayed(SKIP_ACT, 1000);
        AMapUtilCoreApi.setCollectInfoEnable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message and callback, cancelling the redirect when
        // the activity dies inside the one-second window and releasing the Handler's hold on it.
        handler.removeCallbacksAndMessages(null);
    }
}
