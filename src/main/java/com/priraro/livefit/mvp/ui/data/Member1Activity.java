/*
 * Shows one user's member card and an invite button, built in code. onCreate sets up a title bar
 * with a back action and requests the user named by the username intent extra. The reply arrives
 * as message 2 on the main-thread handler, which fills the content column. Tapping the invite card
 * sends a follow request for that user's id as message 1, which the handler ignores.
 */
package com.priraro.livefit.mvp.ui.data;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.R;
import com.priraro.livefit.util.HttpUtil;
import com.priraro.livefit.util.UiUtil;
import com.jieli.component.utils.ToastUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class Member1Activity extends AppCompatActivity {

    /**
     * Content column under the title bar. It stays empty until a message 2 reply adds the card and
     * button, and each further reply adds another pair.
     */
    private LinearLayout linearLayout;//内容层布局

    /**
     * Bound to the main looper, so views can be added directly when HTTP replies arrive; only what
     * == 2 is acted on.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // The cast expects a fastjson JSONObject in msg.obj, and any other type throws
                // ClassCastException. The user record sits under data.
                JSONObject jsonObject = (JSONObject) msg.obj;
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                CardView personalInfoCardView = UiUtil.getLinearLayout7(jsonObject1, Member1Activity.this);

                // 创建 LinearLayout 作为主容器
                LinearLayout dataAddActivity = new LinearLayout(Member1Activity.this);
                // 设置 LinearLayout 的权重
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Weight 1 lets this container take the height left over after the invite card
                // added below it.
                layoutParams.weight = 1;
                dataAddActivity.setLayoutParams(layoutParams);
                // 添加个人信息卡片到 LinearLayout
                dataAddActivity.addView(personalInfoCardView);


                linearLayout.addView(dataAddActivity);
                TextView textView = new TextView(Member1Activity.this);
                textView.setText(getString(R.string.Invite_the_member));
                textView.setTextColor(Color.WHITE);
                textView.setGravity(Gravity.CENTER);
                CardView cardView1 = new CardView(Member1Activity.this);
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dip2px(Member1Activity.this, 55)
                );
                // The invite card is 55dp tall with a 25dp bottom gap and sits after the member
                // card.
                layoutParams1.setMargins(0, 0, 0, UiUtil.dip2px(Member1Activity.this, 25));
                layoutParams1.gravity = Gravity.BOTTOM;

                cardView1.addView(textView);
                cardView1.setLayoutParams(layoutParams1);
                cardView1.setCardBackgroundColor(Color.parseColor("#FF8845"));
                cardView1.setRadius(UiUtil.dip2px(Member1Activity.this, 15));
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        200);
                // 为 cardView 设置点击事件
                cardView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        System.out.println("发起关注");
                        System.out.println("data5=====" + jsonObject.toString());
                        // The id is read from the captured reply at click time. The success toast
                        // shows right after the request is issued, without waiting for its reply.
                        HttpUtil.getAndToken(Member1Activity.this, "modelUserFriendApply/gz?fid=" + jsonObject.getJSONObject("data").getInteger("id"), handler, 1);
                        ToastUtil.showToastShort(getString(R.string.Invite_successful));
                    }
                });
                layoutParams2.setMargins(20, 20, 20, 0);
                linearLayout.addView(cardView1);

                System.out.println("msg===" + msg);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        linearLayout = new LinearLayout(Member1Activity.this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        TitleBar titleBar = new TitleBar(Member1Activity.this);
        titleBar.setTitle(getString(R.string.Member_management));
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitleColor(Color.BLACK);
        titleBar.setLeftImageResource(R.drawable.ic_back);

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setLeftVisible(true);

        // getStringExtra returns null when the extra is absent, and concatenation turns that into
        // the text null in the query.
        HttpUtil.getAndToken(Member1Activity.this, "modelUser/getModelUserOne?username=" + getIntent().getStringExtra("username"), handler, 2);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                200);
        layoutParams2.setMargins(20, 20, 20, 0);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // 15dp side margins; these params stay with linearLayout when it is added to
        // new2Linearlayout below.
        layoutParams.setMargins(UiUtil.dip2px(Member1Activity.this, 15), 0, UiUtil.dip2px(Member1Activity.this, 15), 0
        );
        linearLayout.setLayoutParams(layoutParams);

        //让Linearlayout 占满全屏
        LinearLayout new2Linearlayout = new LinearLayout(Member1Activity.this);
        LinearLayout.LayoutParams new2Layoutparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        new2Linearlayout.setOrientation(LinearLayout.VERTICAL);
        new2Linearlayout.setLayoutParams(new2Layoutparams);
        new2Linearlayout.addView(titleBar);
        new2Linearlayout.addView(linearLayout);
        setContentView(new2Linearlayout);
    }
}
