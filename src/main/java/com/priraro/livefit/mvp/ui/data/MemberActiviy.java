/*
 * Builds a member-management screen entirely in code, with a title bar and three stacked cards:
 * pending friend requests (linearLayout), current friends (linearLayout2), and an invite row that
 * opens InviteActiviy. onCreate sends two token GET requests, and their responses return to the
 * main-thread handler tagged with valueReturn1 (pending list) or valueReturn2 (friend list).
 * Accepting a request posts to processFriendRequests with what code 3, and that response moves the
 * new friend into the friends card. A broadcast receiver adds requests (code 1) or friends (code
 * 2) as they arrive, while an EventBus subscriber removes friend rows through hashMap, which is
 * keyed by user id. The EventBus and receiver registrations made in onCreate are undone in
 * onDestroy.
 */
package com.priraro.livefit.mvp.ui.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.R;
import com.priraro.livefit.adapt.MessageEvent;
import com.priraro.livefit.util.HttpUtil;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.UiUtil;
import com.jieli.component.utils.ToastUtil;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberActiviy extends AppCompatActivity {

    /**
     * Holds the pending-request rows, or the textView23 placeholder when there are none; it sits
     * inside the first card.
     */
    private LinearLayout linearLayout;
    /**
     * Holds the friend rows, or the textView22 placeholder; it is wrapped by cardView2.
     */
    private LinearLayout linearLayout2;
    /**
     * Passed as Message.what to HttpUtil.getAndToken so handleMessage can tell the pending-list
     * response (1) from the friend-list response (2); the accept response uses the literal 3.
     */
    public int valueReturn1 = 1;
    public int valueReturn2 = 2;
    private CardView cardView2;
    /**
     * Empty-friends placeholder, created only when the friend-list response has at most one entry;
     * it is removed whenever a friend row is added.
     */
    private TextView textView22;
    /**
     * Maps a user id to that user's friend row, so setEvent can find the row to remove from an
     * event code alone.
     */
    private HashMap<Integer, LinearLayout> hashMap;
    /**
     * Current pending-list placeholder; the what-3 branch replaces this reference with a new view
     * so the receiver removes the one actually shown.
     */
    private TextView textView23;

    @Override
    protected void onDestroy() {
        System.out.println("开始销毁");
        // Both unregistrations stop EventBus and the broadcast from calling into this activity
        // after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        // These objects are read by the handler, setEvent and the receiver, so they must exist
        // before the requests below are sent.
        linearLayout2 = new LinearLayout(this);
        hashMap = new HashMap<>();
        textView23 = new TextView(this);

        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle(MemberActiviy.this.getString(R.string.Member_management));
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitleColor(Color.BLACK);
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberActiviy.this.finish();
            }
        });
        titleBar.setLeftVisible(true);


        // Fill-parent params for the invite row, so the whole 65dp card is the click target and
        // its content stays centered.
        LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 15dp side margins keep friend rows off the card's rounded edges.
        layoutParams12.setMargins(UiUtil.dip2px(MemberActiviy.this, 15f), 0, UiUtil.dip2px(MemberActiviy.this, 15f), 0);
        linearLayout2.setLayoutParams(layoutParams12);

        linearLayout = new LinearLayout(this);


        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView5 = new ImageView(this);
        imageView5.setImageResource(R.drawable.icon_invite_new_friend);
        TextView textView3 = new TextView(this);
        textView3.setText(MemberActiviy.this.getString(R.string.Invite_new_members));
        textView3.setTextColor(Color.parseColor("#FF8845"));


        // Invite row: the icon followed by the orange label, centered; a tap starts InviteActiviy.
        LinearLayout linearLayout5 = new LinearLayout(this);
        linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout5.addView(imageView5);
        linearLayout5.addView(textView3);
        linearLayout5.setGravity(Gravity.CENTER);

        linearLayout5.setLayoutParams(layoutParams0);
        linearLayout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberActiviy.this, InviteActiviy.class);
                MemberActiviy.this.startActivity(intent);

            }
        });

        // linearLayout11 stacks the three cards in order: pending (cardView), friends (cardView2),
        // invite (cardView3).
        LinearLayout linearLayout11 = new LinearLayout(this);
        linearLayout11.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(0, UiUtil.dip2px(this, 20f), 0, UiUtil.dip2px(this, 20f));
        CardView cardView = new CardView(MemberActiviy.this);
        cardView.setLayoutParams(layoutParams3);
        cardView.setCardBackgroundColor(Color.WHITE);
        cardView.setRadius(UiUtil.dip2px(MemberActiviy.this, 15f));

        cardView.setOutlineSpotShadowColor(Color.WHITE);
        cardView.addView(linearLayout);
        linearLayout11.addView(cardView);

        LinearLayout.LayoutParams layoutParams3s = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams3s.setMargins(0, UiUtil.dip2px(this, 20f), 0, UiUtil.dip2px(this, 20f));
        cardView2 = new CardView(MemberActiviy.this);
        cardView2.setLayoutParams(layoutParams3s);
        cardView2.setCardBackgroundColor(Color.WHITE);
        cardView2.setRadius(UiUtil.dip2px(MemberActiviy.this, 15f));
        cardView2.setOutlineSpotShadowColor(Color.WHITE);
        cardView2.addView(linearLayout2);
        linearLayout11.addView(cardView2);


        // The invite card has a fixed 65dp height, while the other two cards wrap their content.
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dip2px(this, 65f));
        layoutParams6.setMargins(0, UiUtil.dip2px(this, 20f), 0, UiUtil.dip2px(this, 20f));
        CardView cardView3 = new CardView(MemberActiviy.this);
        cardView3.addView(linearLayout5);
        cardView3.setLayoutParams(layoutParams6);
        cardView3.setCardBackgroundColor(Color.WHITE);
        cardView3.setRadius(UiUtil.dip2px(MemberActiviy.this, 15f));
        cardView3.setOutlineSpotShadowColor(Color.WHITE);

        linearLayout11.addView(cardView3);

        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams5.setMargins(UiUtil.dip2px(this, 15f), UiUtil.dip2px(this, 25f), UiUtil.dip2px(this, 15f), UiUtil.dip2px(this, 25f));
        linearLayout11.setLayoutParams(layoutParams5);


        LinearLayout linearLayout7 = new LinearLayout(MemberActiviy.this);
        linearLayout7.setOrientation(LinearLayout.VERTICAL);
        linearLayout7.addView(titleBar);
        linearLayout7.addView(linearLayout11);

        // The ScrollView wraps the title bar too, so long lists scroll the whole page.
        ScrollView scrollView0 = new ScrollView(MemberActiviy.this);
        scrollView0.addView(linearLayout7);
        setContentView(scrollView0);
        // The two requests are independent, and each response fills only its own card, so the
        // order in which they arrive does not matter.
        HttpUtil.getAndToken(MemberActiviy.this, "modelUserFriendApply/getModelUserFriendApplyList", handler, valueReturn1);


        HttpUtil.getAndToken(MemberActiviy.this, "userFriend/getModelUserFriendList", handler, valueReturn2);

        // The receiver is registered as not exported; its action string must match the sender's,
        // and the JSON payload arrives in the current_time extra.
        registerReceiver(receiver, new IntentFilter("com.example.timer.broadcast"), Context.RECEIVER_NOT_EXPORTED);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        handleScanResult(data);
        System.out.println("接收结果");
    }

    /**
     * 处理二维码扫描结果
     *
     * @param data
     */
    private void handleScanResult(Intent data) {
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        // On success the decoded text is only logged; other result types are ignored.
        if (bundle.getInt("result_type") == XQRCode.RESULT_SUCCESS) {
            String result = bundle.getString("result_data");
            System.out.println("解析结果:" + result);
        }
    }

    /**
     * Delivered on the main thread, so the subscriber can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEvent(MessageEvent messageEvent) {
        System.out.println("接收数据===" + messageEvent.getType());
        // Only typeEnum3 events act here, and their code is used as the user id key into hashMap.
        if (messageEvent.getType() == MessageEvent.typeEnum3) {
            Log.d("TAG", "onCreate: ===========执行" + messageEvent.getCode());
            linearLayout2.removeView(hashMap.get(messageEvent.getCode()));
        }
    }

    /**
     * Bound to the main looper so rows can be built inside handleMessage; msg.what picks the
     * branch, and msg.obj must be a JSONObject.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            System.out.println("msg===" + msg);
            if (msg.what == valueReturn2) {
                // The signed-in user stored under "user" in SPUtils; its id is used to skip the
                // user's own entry in the friend list.
                JSONObject object = JSONObject.parseObject(SPUtils.getString(MemberActiviy.this, "user"));
                JSONArray jsonArray = ((JSONObject) msg.obj).getJSONArray("data");
                System.out.println("data99===" + jsonArray);
                if (jsonArray != null) {
                    // A one-element or empty array shows the placeholder instead. For example,
                    // with ids [7, 12] and an own id of 7, only the row for 12 is added.
                    if (jsonArray.size() > 1) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Integer.equals compares the boxed ids by value rather than by
                            // reference.
                            if (!object.getInteger("id").equals(jsonObject.getJSONObject("modelUser").getInteger("id"))) {

                                LinearLayout linearLayout6 = UiUtil.getLinearLayout6(jsonObject.getJSONObject("modelUser"), MemberActiviy.this);
                                // Registering the row under the user id is what lets setEvent
                                // remove it later.
                                hashMap.put(jsonObject.getJSONObject("modelUser").getInteger("id"), linearLayout6);
                                linearLayout2.addView(linearLayout6);
                            }
                        }
                    } else {
                        textView22 = new TextView(MemberActiviy.this);
                        textView22.setText("暂无好友");
                        textView22.setTextColor(Color.parseColor("#626262"));
                        textView22.setGravity(Gravity.CENTER);
                        textView22.setHeight(UiUtil.dip2px(MemberActiviy.this, 75f));
                        linearLayout2.addView(textView22);
                    }
                }
            } else if (msg.what == valueReturn1) {
                JSONObject jsonObject6 = (JSONObject) msg.obj;
                JSONArray jsonArray = jsonObject6.getJSONArray("data");
                System.out.println("dddd====" + jsonArray);

                if (jsonArray != null && !jsonArray.isEmpty()) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                        // jsonObject3 and jsonObject4 are the same element; jsonObject4 is the one
                        // captured by the click listener, and its id is the request id, not the
                        // user's id.
                        JSONObject jsonObject4 = jsonArray.getJSONObject(i);
                        JSONObject jsonObject5 = jsonObject3.getJSONObject("modelUser");
                        Button button = new Button(MemberActiviy.this);
                        // The button is created first and handed to UiUtil.getLinearLayout5; its
                        // listener is attached here afterwards.
                        LinearLayout linearLayout11 = UiUtil.getLinearLayout5(jsonObject5, MemberActiviy.this, button);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                JSONObject jsonObject7 = new JSONObject();
                                jsonObject7.put("id", jsonObject4.getInteger("id"));
                                // The request body is {"id": requestId, "type2": 1}, and the
                                // response comes back to this handler as what 3.
                                jsonObject7.put("type2", 1);
                                System.out.println("jsonObject3=====" + jsonObject7);

                                HttpUtil.postJsonAndToken(MemberActiviy.this, "modelUserFriendApply/processFriendRequests", jsonObject7, handler, 3);

                                // The row is removed right away, without waiting for the server;
                                // the what-3 branch later checks whether the pending list is
                                // empty.
                                linearLayout.removeView(linearLayout11);

                            }
                        });
                        linearLayout.addView(linearLayout11);
                    }

                } else {
                    // Shown when "data" is missing or empty.
                    textView23.setText(MemberActiviy.this.getString(R.string.No_pending_process));
                    textView23.setTextColor(Color.parseColor("#626262"));
                    textView23.setGravity(Gravity.CENTER);
                    textView23.setHeight(UiUtil.dip2px(MemberActiviy.this, 75f));
                    // First use adds the TextView created in onCreate; later placeholders are new
                    // instances (see the what-3 branch).
                    linearLayout.addView(textView23);
                }
            } else if (msg.what == 3) {
                JSONObject jsonObject = (JSONObject) msg.obj;

                // On code 200, "data" describes the new friend: a row is built and mapped by id, a
                // typeEnum4 event is posted, the placeholder is removed, and the row is appended.
                if (jsonObject.getInteger("code") == 200) {
                    System.out.println("andtken====" + jsonObject);
                    LinearLayout linearLayout6 = UiUtil.getLinearLayout6(jsonObject.getJSONObject("data"), MemberActiviy.this);
                    hashMap.put(jsonObject.getJSONObject("data").getInteger("id"), linearLayout6);
                    // This activity's own setEvent ignores typeEnum4, so only other subscribers
                    // react to this event.
                    EventBus.getDefault().post(new MessageEvent(jsonObject.getJSONObject("data").toString(), 1, MessageEvent.typeEnum4));
                    System.out.println("index====" + linearLayout6.indexOfChild(textView22));
                    linearLayout2.removeView(textView22);
                    linearLayout2.addView(linearLayout6);

                } else {
                    ToastUtil.showToastShort("已是好友不能添加");
                }

                // Once the last pending row is accepted, a placeholder is added back. It is kept
                // in the textView23 field so the receiver can remove it.
                if (linearLayout.getChildCount() == 0) {
                    textView23 = new TextView(MemberActiviy.this);
                    textView23.setText(MemberActiviy.this.getString(R.string.No_pending_process));
                    textView23.setTextColor(Color.parseColor("#626262"));
                    textView23.setGravity(Gravity.CENTER);
                    textView23.setHeight(UiUtil.dip2px(MemberActiviy.this, 75f));
                    linearLayout.addView(textView23);
                }


            }
        }

    };

    /**
     * Runs on the main thread. Code 1 in the payload adds an incoming request row; code 2 adds a
     * friend row the same way as the what-3 success branch.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String content = intent.getStringExtra("current_time");
            System.out.println("处理接收到的数据===" + content);
            JSONObject jsonObject1 = JSONObject.parseObject(content);
            if (jsonObject1.getInteger("code") == 1) {
                if (jsonObject1.getJSONObject("data") != null && !TextUtils.isEmpty(jsonObject1.getJSONObject("data").toString())) {
                    // Clears the pending placeholder before the new row goes in; removing it again
                    // below has no effect once it is gone.
                    linearLayout.removeView(textView23);
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                    Button button = new Button(MemberActiviy.this);
                    LinearLayout linearLayout11 = UiUtil.getLinearLayout5(jsonObject2.getJSONObject("modelUser"), MemberActiviy.this, button);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            JSONObject jsonObject3 = new JSONObject();
                            // jsonObject2's id is the request id, sent with the same body as the
                            // buttons built from the pending-list response.
                            jsonObject3.put("id", jsonObject2.getInteger("id"));
                            jsonObject3.put("type2", 1);
                            System.out.println("jsonObject3=====" + jsonObject3);

                            HttpUtil.postJsonAndToken(MemberActiviy.this, "modelUserFriendApply/processFriendRequests", jsonObject3, handler, 3);

                            linearLayout.removeView(linearLayout11);

                        }
                    });
                    linearLayout.removeView(textView23);
                    linearLayout.addView(linearLayout11);
                }
            } else if (jsonObject1.getInteger("code") == 2) {
                LinearLayout linearLayout6 = UiUtil.getLinearLayout6(jsonObject1.getJSONObject("data"), MemberActiviy.this);
                // Mapping the new row by id lets a later typeEnum3 event remove it.
                hashMap.put(jsonObject1.getJSONObject("data").getInteger("id"), linearLayout6);
                EventBus.getDefault().post(new MessageEvent(jsonObject1.getJSONObject("data").toString(), 1, MessageEvent.typeEnum4));
                System.out.println("index====" + linearLayout6.indexOfChild(textView22));
                linearLayout2.removeView(textView22);
                linearLayout2.addView(linearLayout6);

            }

        }
    };
}
