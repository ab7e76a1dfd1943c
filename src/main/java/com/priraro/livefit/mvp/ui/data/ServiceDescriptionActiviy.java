/*
 * Builds a static, scrollable help page entirely in code. A title bar sits above a margined column
 * holding an image, a welcome line, a "how to use" section, a Q&A section and a closing line, all
 * taken from string resources. Three shared LayoutParams objects set the spacing: params1 for
 * section headings, params2 for body lines and params3 for the closing line. Everything is wrapped
 * in one vertical LinearLayout, because a ScrollView takes a single child.
 */
package com.priraro.livefit.mvp.ui.data;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.priraro.livefit.R;
import com.priraro.livefit.util.UiUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class ServiceDescriptionActiviy extends AppCompatActivity {

    public static final int requestCode = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout main = new LinearLayout(this);
        main.setOrientation(LinearLayout.VERTICAL);
        // The title bar is added to the outer container rather than to main, so it spans the full
        // width, outside main's 16dp side margins.
        TitleBar topbar = new TitleBar(this);
        topbar.setTitle(getString(R.string.Service_description));
        topbar.setTitleColor(Color.BLACK);
        // The back arrow closes this screen.
        topbar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceDescriptionActiviy.this.finish();
            }
        });
        topbar.setBackgroundColor(Color.WHITE);
        topbar.setLeftTextColor(Color.BLACK);
        topbar.setLeftVisible(true);
        topbar.setLeftImageResource(R.drawable.ic_back_black);

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.pic_welcome);
        main.addView(imageView);

        TextView welcome = new TextView(this);
        welcome.setText(getString(R.string.ta_and_I_no_matter_how_far_away_there_is_love));
        welcome.setTextSize(20);
        welcome.setGravity(Gravity.CENTER_HORIZONTAL);
        welcome.setTextColor(Color.parseColor("#ff222222"));
        main.addView(welcome);

        // The intro text spans the full width with 18dp side margins and a 24dp top gap.
        // UiUtil.dip2px converts each dp margin before it is applied.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(UiUtil.dip2px(this, 18), UiUtil.dip2px(this, 24), UiUtil.dip2px(this, 18), 0);
        TextView sub = new TextView(this);
        sub.setText(getString(R.string.is_a_service_that_realizes));
        sub.setTextSize(12);
        sub.setGravity(Gravity.CENTER_HORIZONTAL);
        sub.setLayoutParams(params);
        main.addView(sub);


        // The height of 200 is passed as a raw pixel value, while the top margin goes through
        // dip2px. This params object is shared by the "How to use" and Q&A headings.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 200);
        params1.setMargins(0, UiUtil.dip2px(this, 24), 0, 0);

        TextView how_to_use = new TextView(this);
        how_to_use.setText(getString(R.string.How_to_use));
        how_to_use.setTextSize(20);
        how_to_use.setTextColor(Color.parseColor("#ff222222"));
        how_to_use.setLayoutParams(params1);
        main.addView(how_to_use);

        // This params object gives an 8dp top gap and is reused for the first, third and fourth
        // body lines.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, UiUtil.dip2px(this, 8), 0, 0);
        TextView first = new TextView(this);
        first.setText(getString(R.string.Open_the_Model_Health));
        first.setTextSize(12);
        first.setLayoutParams(params2);
        main.addView(first);


        TextView Q_A = new TextView(this);
        Q_A.setText(getString(R.string.Q_A));
        Q_A.setTextColor(Color.parseColor("#ff222222"));
        Q_A.setTextSize(20);
        Q_A.setLayoutParams(params1);

        main.addView(Q_A);
        // No layout params are set on this line, so it gets the container's default params and no
        // top gap under the Q&A heading.
        TextView second = new TextView(this);
        second.setText(getString(R.string.After_I_successfully_associate));
        second.setTextSize(12);
        main.addView(second);

        TextView third = new TextView(this);
        third.setLayoutParams(params2);
        third.setText(getString(R.string.The_sports_health_data));
        third.setTextSize(12);
        main.addView(third);

        TextView fourth = new TextView(this);
        fourth.setLayoutParams(params2);
        fourth.setText(getString(R.string.location_information));
        fourth.setTextSize(12);
        main.addView(fourth);

        // A 32dp top gap separates the closing line from the Q&A text.
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params3.setMargins(0, UiUtil.dip2px(this, 32), 0, 0);
        TextView end = new TextView(this);
        end.setText(getString(R.string.Always_allow_ModelHeath));
        end.setTextSize(16);
        end.setLayoutParams(params3);
        end.setGravity(Gravity.CENTER_HORIZONTAL);
        main.addView(end);
        main.setBackgroundColor(Color.WHITE);
        // main fills its parent with 16dp side margins. The margins apply because main is then
        // added to a LinearLayout.
        LinearLayout.LayoutParams end2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        end2.setMargins(UiUtil.dip2px(this, 16), 0, UiUtil.dip2px(this, 16), 0);
        main.setLayoutParams(end2);

        LinearLayout all = new LinearLayout(this);
        all.setOrientation(LinearLayout.VERTICAL);
        all.addView(topbar);
        all.addView(main);

        // The background is white so that area not covered by the content matches the page.
        ScrollView scrollView = new ScrollView(this);
        scrollView.setBackgroundColor(Color.WHITE);
        scrollView.addView(all);
        setContentView(scrollView);
    }
}
