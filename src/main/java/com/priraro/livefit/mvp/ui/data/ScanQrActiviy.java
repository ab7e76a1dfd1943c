package com.priraro.livefit.mvp.ui.data;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * Screen whose only fixed content is a title bar with a back arrow that finishes this activity.
 */
public class ScanQrActiviy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar topbar = new TitleBar(this);
        topbar.setTitle("扫码关注");
        topbar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScanQrActiviy.this.finish();
            }
        });
        topbar.setLeftVisible(true);

        LinearLayout main = new LinearLayout(this);
        main.setOrientation(LinearLayout.VERTICAL);
        main.addView(topbar);
        // Starts the scanner before the content view is set. The scan result comes back to this
        // activity under request code 11.
        XQRCode.startScan(this,11);
        setContentView(main);
    }
}
