/*
 * Builds the screen in onCreate without a layout file: a vertical white column holding a title bar
 * and, below it, a scroll view that takes all remaining height and wraps one text view. Title and
 * body are chosen by the same flag, so they always belong to the same text.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.priraro.livefit.R;
import com.priraro.livefit.util.UiUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Static text page built in code: the user agreement when the int extra "type" is 1, otherwise
 * the privacy policy.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    /**
     * Both texts are fixed English literals in the class, so changing them needs a new build and
     * they are not localised through string resources.
     */
    private static final String AGREEMENT_TITLE = "User Agreement";
    /**
     * Sections are split by double newlines; the text view shows them exactly as written, with no
     * further formatting.
     */
    private static final String AGREEMENT = "Welcome to LiveFit.\n\n"
            + "1. The service\nLiveFit connects your smart watch to your phone. It shows the steps, sport, heart rate, "
            + "blood oxygen, blood pressure, sleep and other data that the watch measures, sets up the watch "
            + "(dials, alarms, reminders, contacts, music and books) and, if you wish, shares data with family "
            + "members you invite.\n\n"
            + "2. Your account\nYou register with a phone number or e-mail address and a password. Keep the "
            + "password to yourself; what is done with your account is done in your name. You may close the "
            + "account at any time in Settings.\n\n"
            + "3. Health data\nThe values shown are for reference in daily life and sport only. They are not a "
            + "medical diagnosis and do not replace a doctor. If you feel unwell, see a doctor.\n\n"
            + "4. Fair use\nDo not use the app to harm others, to break the law, or to interfere with the service.\n\n"
            + "5. Changes\nWe may update the app and this agreement. The current text is always shown here. "
            + "Using the app after a change means you accept it.\n\n"
            + "6. Contact\nQuestions about this agreement can be sent through Mine > Suggestions and feedback.";

    private static final String POLICY_TITLE = "Privacy Policy";
    private static final String POLICY = "This policy explains what LiveFit collects, why, and what you can do about it.\n\n"
            + "1. What we collect\n"
            + "- Account: phone number or e-mail address, nickname, avatar, gender, birthday, height and weight.\n"
            + "- Watch data: steps, distance, calories, sport records, heart rate, blood oxygen, blood pressure, "
            + "sleep, stress and temperature, and the watch's name and address.\n"
            + "- Location: while you record an outdoor sport, to draw the track, and to fetch the weather; in the "
            + "family feature, to show your place to members you invited.\n"
            + "- Contacts, calls, messages and notifications: only when you turn on the matching reminder or pick "
            + "contacts for the watch, so that the watch can show them. They are sent to the watch, not kept by us.\n"
            + "- Camera, photos, microphone and files: only when you take a photo with the watch, set an avatar or "
            + "dial picture, record audio, or send music and books to the watch.\n\n"
            + "2. How we use it\nTo show your data, to keep it in sync with your account, to set up your watch, "
            + "and to share it with the family members you choose. We do not sell your data.\n\n"
            + "3. Permissions\nEach permission is asked for when a feature needs it. You can refuse or withdraw it "
            + "in the system settings; only that feature stops working.\n\n"
            + "4. Storage and deletion\nYour data is kept while your account exists. Closing the account in "
            + "Settings deletes it. Clearing the cache removes the copies on this phone.\n\n"
            + "5. Children\nChildren should use the app with a parent's consent.\n\n"
            + "6. Contact\nQuestions about privacy can be sent through Mine > Suggestions and feedback.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields the default 0, so an intent without "type" shows the policy, as
        // does any value other than 1, for example 2.
        boolean agreement = getIntent().getIntExtra("type", 0) == 1;

        LinearLayout main = new LinearLayout(this);
        main.setOrientation(LinearLayout.VERTICAL);
        main.setBackgroundColor(Color.WHITE);

        // The title bar is styled in code to black on white to match the column; its left slot
        // shows the back drawable and closes the screen.
        TitleBar topbar = new TitleBar(this);
        topbar.setTitle(agreement ? AGREEMENT_TITLE : POLICY_TITLE);
        topbar.setTitleColor(Color.BLACK);
        topbar.setBackgroundColor(Color.WHITE);
        topbar.setLeftTextColor(Color.BLACK);
        topbar.setLeftVisible(true);
        topbar.setLeftImageResource(R.drawable.ic_back_black);
        // Back just finishes the activity; no result is set for the caller.
        topbar.setLeftClickListener(v -> finish());
        main.addView(topbar);

        TextView content = new TextView(this);
        content.setText(agreement ? AGREEMENT : POLICY);
        content.setTextSize(14);
        // Near-black body text with 1.2 times line spacing; setTextSize with a bare number uses
        // sp.
        content.setTextColor(Color.parseColor("#ff222222"));
        content.setLineSpacing(0, 1.2f);
        // 18 dp, converted to pixels by UiUtil.dip2px, on all four sides keeps the text off the
        // screen edges.
        int pad = UiUtil.dip2px(this, 18);
        content.setPadding(pad, pad, pad, pad);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        // Height 0 with weight 1 lets the scroll view fill whatever the title bar leaves, so long
        // text scrolls under a fixed title instead of pushing it off screen.
        main.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        // The tree is set as content only once it is complete.
        setContentView(main);
    }
}
