/*
 * Builds the e-book entry screen entirely in code, without a layout resource. It stacks a title
 * bar, a circle-cropped illustration, a welcome line and two tappable rows in a vertical
 * LinearLayout. The rows come from getLinearLayout and open LocalBookActivity and
 * OnlineBookActivity. The whole stack sits in a white ScrollView so it can scroll when the screen
 * is too short to show it all.
 */
package com.priraro.livefit.mvp.ui.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.priraro.livefit.R;
import com.priraro.livefit.util.UiUtil;
import com.priraro.themvp.base.BaseActivity;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import timber.log.Timber;

public class AddBookActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The TitleBar is created and styled by hand here, because the screen has no XML layout
        // that could declare it.
        TitleBar titleBar = new TitleBar(this);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitleColor(Color.parseColor("#1A1A1A"));
        titleBar.setActionTextColor(Color.BLACK);
        titleBar.setLeftVisible(true);
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setTitle(getString(R.string.e_book));

        // The back arrow only finishes this activity, so the user returns to whichever screen
        // started it.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.i("finish==");
                finish();
            }
        });

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView image = new ImageView(this);

        TextView textView = new TextView(this);
        textView.setText(getString(R.string.Welcome_to_the_ebook_feature));
        textView.setTextSize(18);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(Color.parseColor("#000000"));

        // Margins are given in dp and converted with UiUtil.dip2px, so the spacing scales with
        // screen density: 87dp on each side and 40dp above and below the picture.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(UiUtil.dip2px(this, 87), UiUtil.dip2px(this, 40), UiUtil.dip2px(this, 87), UiUtil.dip2px(this, 40));
        // Glide loads the drawable asynchronously, fits it inside a 198x181dp box and then crops
        // it to a circle, so the picture can appear a moment after the rest of the layout.
        Glide.with(this).load(R.drawable.pic_book).override(UiUtil.dip2px(this, 198), UiUtil.dip2px(this, 181)).fitCenter().apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into(image);
        image.setLayoutParams(layoutParams);

        // Each row carries the activity class it opens, so both rows share the same builder and
        // differ only in icon, texts and target.
        LinearLayout localLinearLayout = getLinearLayout(R.drawable.icon_bendi, getString(R.string.Local_books), getString(R.string.Including_books_downloaded_from_mobile_phones), LocalBookActivity.class);

        LinearLayout webLinearLayout = getLinearLayout(R.drawable.icon_zaixian, getString(R.string.Online_Books), getString(R.string.Waiting_for_you_to_choose), OnlineBookActivity.class);

        LinearLayout countDown = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        countDown.setLayoutParams(lp);

        // The order of these addView calls sets the top-to-bottom order on screen.
        linearLayout.addView(titleBar);
        linearLayout.addView(image);
        linearLayout.addView(textView);
        linearLayout.addView(localLinearLayout);
        linearLayout.addView(webLinearLayout);
        // A ScrollView accepts a single direct child, which is why everything is first collected
        // in one vertical LinearLayout.
        ScrollView scrollView = new ScrollView(this);
        scrollView.setBackgroundColor(Color.WHITE);
        scrollView.addView(linearLayout);
        setContentView(scrollView);
    }

    /**
     * Builds one horizontal row of icon, title, grey description and arrow, and makes the whole
     * row start clazz when tapped. clazz has to be an activity declared in the manifest, or
     * startActivity fails.
     */
    public LinearLayout getLinearLayout(int id, String title, String content, final Class<?> clazz) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        ImageView image = new ImageView(this);
        // The row icon is scaled to fit 25x26dp and circle-cropped, the same way as the large
        // picture.
        Glide.with(this).load(id).override(UiUtil.dip2px(this, 25), UiUtil.dip2px(this, 26)).fitCenter().apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into(image);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(UiUtil.dip2px(this, 4), 0, 0, 0);

        TextView textView = new TextView(this);
        textView.setText(title);
        textView.setLayoutParams(params);
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#333333"));


        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins(UiUtil.dip2px(this, 5), 0, 0, 0);
        params3.gravity = Gravity.CENTER_VERTICAL;

        TextView textView1 = new TextView(this);
        // Both the description and the arrow have weight 1 with wrap-content widths, so the width
        // left after the icon and title is shared equally between them, which pushes the arrow
        // toward the right edge.
        params3.weight = 1;
        textView1.setLayoutParams(params3);
        textView1.setGravity(Gravity.CENTER_VERTICAL);
        textView1.setText(content);
        textView1.setTextColor(Color.parseColor("#939393"));
        textView1.setTextSize(10);


        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(UiUtil.dip2px(this, 5), 0, 0, 0);
        params2.gravity = Gravity.CENTER_VERTICAL;
        params2.weight = 1;
        ImageView icon = new ImageView(this);
        icon.setLayoutParams(params2);
        icon.setImageResource(R.drawable.icon1_next);

        linearLayout.addView(image);
        linearLayout.addView(textView);
        linearLayout.addView(textView1);
        linearLayout.addView(icon);
        LinearLayout.LayoutParams layYoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Row margins are 17dp at the sides, 45dp on top and 14dp below. LinearLayout margins do
        // not collapse, so the two stacked rows end up 59dp apart.
        layYoutParams.setMargins(UiUtil.dip2px(this, 17), UiUtil.dip2px(this, 45), UiUtil.dip2px(this, 17), UiUtil.dip2px(this, 14));
        linearLayout.setLayoutParams(layYoutParams);
        // The listener sits on the whole row, so tapping the text or the icon works as well as
        // tapping the arrow.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddBookActivity.this, clazz);
                startActivity(intent);
            }
        });
        return linearLayout;
    }
}
