/*
 * Shows the signed-in user's profile card: avatar, name, username, a QR code, three stat cells and
 * a joined line, all built in code. onCreate reads the user JSON stored under "user" in SPUtils
 * and takes every displayed value from it. getBitmap turns the app logo drawable into a Bitmap so
 * XQRCode can place it in the generated code. The views nest as content column → linearLayout3
 * (inner margins) → CardView → root column under a TitleBar.
 */
package com.priraro.livefit.mvp.ui.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.UiUtil;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MyQrActiviy extends AppCompatActivity {
    /**
     * Draws the drawable at its intrinsic size onto a new ARGB_8888 bitmap, using the application
     * context so no activity is needed. It returns null when the resource cannot be loaded. A
     * drawable with no intrinsic size (-1) makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    public  static Bitmap getBitmap(final int resId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(AppApplication.getInstance().getApplicationContext(), resId);
        if (vectorDrawable == null) {
            return null;
        }

        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(
                vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        // Bounds must be set before drawing; a drawable's default bounds are empty, which would
        // draw nothing.
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields read from this object are name, username, avatarUrl, step, quantityOfHeat,
        // mileage and createTime.
        JSONObject object1 = JSONObject.parseObject(SPUtils.getString(this, "user"));
        System.out.println("data===" + object1);
        String name = object1.getString("name");
        TextView textView = new TextView(MyQrActiviy.this);
        textView.setText(name);
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#000000"));
        TextView textView2 = new TextView(MyQrActiviy.this);
        textView2.setText("ID:" + object1.getString("username"));
        textView2.setTextSize(14);
        textView2.setTextColor(Color.parseColor("#626262"));
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The top margin of 28 is in raw pixels, unlike the dp-converted left margin.
        layoutParams1.setMargins(UiUtil.dip2px(MyQrActiviy.this, 13f), 28, 0, 0);

        LinearLayout linearLayout1 = new LinearLayout(MyQrActiviy.this);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        linearLayout1.addView(textView);
        linearLayout1.addView(textView2);
        linearLayout1.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams5.setMargins(UiUtil.dip2px(MyQrActiviy.this, 10f), 28, 0, 0);
        LinearLayout linearLayout5 = new LinearLayout(MyQrActiviy.this);
        linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
        ImageView imageView = new ImageView(MyQrActiviy.this);

        // adjustViewBounds keeps the avatar's aspect ratio, while the min and max values hold its
        // height at 64dp.
        imageView.setAdjustViewBounds(true);
        imageView.setMinimumWidth(UiUtil.dip2px(MyQrActiviy.this, 64f));
        imageView.setMinimumHeight(UiUtil.dip2px(MyQrActiviy.this, 64f));
        imageView.setMaxHeight(UiUtil.dip2px(MyQrActiviy.this, 64f));
        imageView.setMinimumWidth(UiUtil.dip2px(MyQrActiviy.this, 64f));
        // Glide loads the avatar asynchronously and crops it to a circle; icon_head is shown if
        // loading fails.
        Glide.with(this).load(object1.getString("avatarUrl")).error(R.drawable.icon_head).apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into(imageView);
        linearLayout5.setLayoutParams(layoutParams5);
        linearLayout5.addView(imageView);
        linearLayout5.addView(linearLayout1);
        LinearLayout linearLayout = new LinearLayout(MyQrActiviy.this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(linearLayout5);
        String string1 = SPUtils.getString(this, "headimage");

        Bitmap logo = getBitmap(R.drawable.logo);
        String content = "ModelHealth://" + object1.getString("username");

        // The QR code is generated synchronously on the main thread as a 168dp square bitmap, with
        // the logo from getBitmap.
        Bitmap bitmap = XQRCode.createQRCodeWithLogo(content, UiUtil.dip2px(MyQrActiviy.this, 168f), UiUtil.dip2px(MyQrActiviy.this, 168f), logo);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams2.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centers the QR image horizontally, 47dp below the avatar row.
        layoutParams3.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams3.setMargins(0, UiUtil.dip2px(MyQrActiviy.this, 47f), 0, 0);
        ImageView imageView2 = new ImageView(MyQrActiviy.this);
        imageView2.setImageBitmap(bitmap);
        imageView2.setLayoutParams(layoutParams3);

        linearLayout.addView(imageView2);


        TextView textView4 = new TextView(MyQrActiviy.this);
        TextView textView5 = new TextView(MyQrActiviy.this);
        TextView textView6 = new TextView(MyQrActiviy.this);
        textView4.setText(object1.getString("step"));
        textView5.setText(object1.getString("quantityOfHeat"));
        textView6.setText(object1.getString("mileage"));
        // Each stat cell pairs a localized label with its value view, built by
        // UiUtil.getLinearLayout33.
        LinearLayout linearLayout14 = UiUtil.getLinearLayout33(MyQrActiviy.this.getString(R.string.step), textView4, MyQrActiviy.this);
        LinearLayout linearLayout15 = UiUtil.getLinearLayout33(MyQrActiviy.this.getString(R.string.heat), textView5, MyQrActiviy.this);
        LinearLayout linearLayout16 = UiUtil.getLinearLayout33(MyQrActiviy.this.getString(R.string.mileage), textView6, MyQrActiviy.this);


        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMargins(0, UiUtil.dip2px(MyQrActiviy.this, 41f), 0, 0);
        // One row of three columns, so the cells appear in the order they are added: step, heat,
        // mileage.
        GridLayout gridLayout = UiUtil.getGridLayout(MyQrActiviy.this, 1, 3);
        gridLayout.setColumnCount(3);
        gridLayout.addView(linearLayout14);
        gridLayout.addView(linearLayout15);
        gridLayout.addView(linearLayout16);
        gridLayout.setLayoutParams(layoutParams4);

        linearLayout.addView(gridLayout);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams6.setMargins(0, UiUtil.dip2px(MyQrActiviy.this, 35f), 0, 22);
        TextView textView1 = new TextView(MyQrActiviy.this);
        // Splitting on "T" keeps the date part of an ISO-style timestamp: "YYYY-MM-DDThh:mm:ss"
        // becomes "YYYY-MM-DD", which is followed by the localized join text.
        textView1.setText(object1.getString("createTime").split("T")[0] + MyQrActiviy.this.getString(R.string.join) + " modelhealth");
        textView1.setGravity(Gravity.CENTER_HORIZONTAL);
        textView1.setLayoutParams(layoutParams6);
        linearLayout.addView(textView1);
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 8 raw pixels above, and 22dp below, the invitation text.
        layoutParams7.setMargins(0, 8, 0, UiUtil.dip2px(MyQrActiviy.this, 22f));
        TextView textView3 = new TextView(MyQrActiviy.this);
        textView3.setText(MyQrActiviy.this.getString(R.string.Scan_the_QR_code_above_and_join_me));

        textView3.setLayoutParams(layoutParams7);
        textView3.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.addView(textView3);

        LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 13dp side margins inside the card, with 28dp above and 22dp below the content.
        layoutParams8.setMargins(UiUtil.dip2px(MyQrActiviy.this, 13f), UiUtil.dip2px(MyQrActiviy.this, 28f), UiUtil.dip2px(MyQrActiviy.this, 13f), UiUtil.dip2px(MyQrActiviy.this, 22f));
        LinearLayout linearLayout3 = new LinearLayout(MyQrActiviy.this);
        linearLayout3.setOrientation(LinearLayout.VERTICAL);
        linearLayout3.setLayoutParams(layoutParams8);

        linearLayout3.addView(linearLayout);


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outer card margins of 15dp on the sides, 48dp at the top and 15dp at the bottom,
        // centered.
        layoutParams.setMargins(UiUtil.dip2px(MyQrActiviy.this, 15f), UiUtil.dip2px(MyQrActiviy.this, 48f), UiUtil.dip2px(MyQrActiviy.this, 15f), UiUtil.dip2px(MyQrActiviy.this, 15f));
        layoutParams.gravity = Gravity.CENTER;
        CardView cardView = new CardView(MyQrActiviy.this);
        cardView.addView(linearLayout3);
        cardView.setBackgroundColor(Color.WHITE);
        cardView.setLayoutParams(layoutParams);


        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle(MyQrActiviy.this.getString(R.string.My_QR_code));
        // The same #F6F6F6 as the root background, so the title bar blends into the page.
        titleBar.setBackgroundColor(Color.parseColor("#F6F6F6"));
        titleBar.setTitleColor(Color.BLACK);
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyQrActiviy.this.finish();
            }
        });
        titleBar.setLeftVisible(true);

        LinearLayout linearLayout9 = new LinearLayout(this);
        linearLayout9.setOrientation(LinearLayout.VERTICAL);
        linearLayout9.addView(titleBar);
        linearLayout9.addView(cardView);
        linearLayout9.setBackgroundColor(Color.parseColor("#F6F6F6"));
        setContentView(linearLayout9);
    }

}
