/*
 * Builds an album screen from activity_view_album with a white TitleBar, a dark title taken from
 * R.string.tape, and a back icon that finishes the activity. It also reads an optional "name"
 * string extra from the launching intent.
 */
package com.priraro.livefit.mvp.ui.device;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.priraro.livefit.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class ViewAlbumActivity extends AppCompatActivity {
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_album);
        TitleBar tb_view_album = (TitleBar)findViewById(R.id.tb_view_album);
        tb_view_album.setBackgroundColor(Color.WHITE);
        // The title color is parsed from a hex string; Color.parseColor throws on a malformed
        // value.
        tb_view_album.setTitleColor(Color.parseColor("#1A1A1A"));
        tb_view_album.setActionTextColor(Color.BLACK);
        tb_view_album.setLeftVisible(true);
        tb_view_album.setLeftImageResource(R.drawable.ic_back);
        tb_view_album.setTitle(getString(R.string.tape));
        tb_view_album.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Checks first that the intent carries a "name" extra, so the value read below is never
        // null.
        if (getIntent() != null && getIntent().getStringExtra("name") != null) {
            String name = getIntent().getStringExtra("name");
        }

    }

}
