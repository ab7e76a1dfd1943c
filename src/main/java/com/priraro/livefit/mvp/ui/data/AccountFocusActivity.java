/*
 * Builds a screen in code with a title bar, an ID field and a button. When the button is pressed
 * with a non-blank ID, it starts the member screen with that ID.
 */
package com.priraro.livefit.mvp.ui.data;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.priraro.livefit.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Looks a contact up by account ID: the ID typed here opens that member's card in Member1Activity.
 */
public class AccountFocusActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No XML layout is used; children appear top to bottom in the order they are added.
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle(getString(R.string.Account_following));
        titleBar.setTitleColor(Color.BLACK);
        titleBar.setLeftClickListener(v -> finish());
        rootLayout.addView(titleBar);

        EditText username = new EditText(this);
        username.setHint(getString(R.string.Search_for_contact_ID_attention));
        username.setSingleLine(true);
        rootLayout.addView(username);

        Button search = new Button(this);
        search.setText(getString(R.string.Account_following));
        // Surrounding spaces are trimmed. An empty or all-space entry does nothing and shows no
        // message.
        search.setOnClickListener(v -> {
            String id = username.getText().toString().trim();
            if (TextUtils.isEmpty(id)) {
                return;
            }
            Intent intent = new Intent(this, Member1Activity.class);
            // The ID is passed under the extra key "username".
            intent.putExtra("username", id);
            // This screen is not finished, so Back returns to it with the ID still typed.
            startActivity(intent);
        });
        rootLayout.addView(search);
        setContentView(rootLayout);
    }
}
