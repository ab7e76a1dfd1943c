/*
 * Shows a scrollable list of the audio files found in the device's external MediaStore and hands
 * the chosen file name back to the calling activity as its result. onCreate builds the whole view
 * tree in code: it first calls getAllMusic for the file paths, then adds one clickable row per
 * path. A main-looper Handler on the same activity reads a JSON login reply, saves the token and
 * user data through SPUtils, and opens MainActivity.
 */
package com.priraro.livefit.mvp.ui.device;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.R;
import com.priraro.livefit.mvp.ui.home.MainActivity;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.util.UiUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.util.ArrayList;

public class AddMusicListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The back arrow only calls finish() without setting a result, so the caller receives
        // RESULT_CANCELED, the default.
        TitleBar titleBar = new TitleBar(this);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitleColor(Color.parseColor("#1A1A1A"));
        titleBar.setActionTextColor(Color.BLACK);
        titleBar.setLeftVisible(true);
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle("音乐列表");

        // The MediaStore query runs on the main thread while onCreate builds the screen.
        ArrayList<String> allMusic = getAllMusic();
        LinearLayout parentLayout = new LinearLayout(this);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        // Each path adds two children: a 50dp text row and a 1dp gray divider. With no audio files
        // the scroll area stays empty under the title bar.
        for (String s : allMusic) {
            LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(this,50));
            TextView textView = new TextView(this);
            textView.setLayoutParams(layoutParams0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // The row shows the last path segment, e.g. "/storage/emulated/0/Music/song.mp3" gives
            // "song.mp3". A path without "/" is shown whole.
            String[] split = s.split("/");
            textView.setText(split[split.length-1]);
            textView.setTextSize(18);

            textView.setLayoutParams(layoutParams0);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("点击");
                    Intent intent = new Intent();
                    // Only the file name goes back under "data_return", not the full path, so the
                    // caller cannot read the file from this value alone.
                    intent.putExtra("data_return", split[split.length-1]);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            parentLayout.addView(textView);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(this,1));
            LinearLayout l = new LinearLayout(this);
            l.setLayoutParams(layoutParams);
            l.setBackgroundColor(Color.GRAY);
            parentLayout.addView(l);
        }

        // The root layout stacks the title bar above a ScrollView that wraps the list, with 20dp
        // margins on both sides.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(titleBar);
        ScrollView scrollView = new ScrollView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(UiUtil.dip2px(this,20),0,UiUtil.dip2px(this,20),0);
        parentLayout.setLayoutParams(layoutParams);
        scrollView.addView(parentLayout);
        linearLayout.addView(scrollView);
        linearLayout.setBackgroundColor(Color.WHITE);
        setContentView(linearLayout);
    }

    /**
     * Reads only the DATA column, the file path, for every external audio row. The rows come in
     * the provider's own order because no sort order is given. A null cursor yields an empty list.
     */
    public ArrayList<String> getAllMusic(){
        final String[] audioColumns = {MediaStore.Audio.Media.DATA};
        ArrayList<String> list = new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = contentResolver.query(uri, audioColumns, null, null, null);
        if (cursor!=null) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            // close() is reached only when the loop ends normally. An exception thrown inside the
            // loop leaves the cursor open.
            cursor.close();
        }
        return list;
    }


    /**
     * Bound to the main looper, so handleMessage runs on the UI thread. msg.obj must be a fastjson
     * JSONObject, or the cast throws.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {

            JSONObject obj = (JSONObject) msg.obj;
            // getInteger returns an Integer that is unboxed for the == comparison, so a reply with
            // no "code" field throws a NullPointerException. Code 666 shows the
            // account-or-password error toast.
            if (obj.getInteger("code") == 666) {
                System.out.println("haha===");
                ToastUtils.showSingleToast(AddMusicListActivity.this, getString(R.string.Account_or_password_error));
            } else {
                // Any other code is treated as success. The "data" object must be present, or
                // these calls throw.
                String token = obj.getJSONObject("data").getString("token");
                String nickname = obj.getJSONObject("data").getString("nickname");
                // The token is stored under "authori-zation", and the whole data object is stored
                // as a JSON string under "user".
                SPUtils.putString(AddMusicListActivity.this, "authori-zation", token);
                SPUtils.putString(AddMusicListActivity.this, "user", obj.getJSONObject("data").toString());

                ToastUtils.showSingleToast(AddMusicListActivity.this, getString(R.string.login_successful));
                // Opens MainActivity but leaves this activity on the back stack.
                Intent intent = new Intent(AddMusicListActivity.this, MainActivity.class);
                startActivity(intent);
            }


        }
    };


}
