/*
 * Starts a QR scan as soon as the screen is created and handles its outcome when the scanner
 * returns. Request code 11 links the scan started in onCreate to the check in onActivityResult. A
 * successful scan either opens Member1Activity with a username taken from the scanned text, or
 * shows a toast.
 */
package com.priraro.livefit.mvp.ui.data;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.priraro.livefit.R;
import com.priraro.livefit.util.ToastUtils;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.widget.actionbar.TitleBar;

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

        // The layout holds only the title bar. The scanner is started before the layout is set as
        // the content view.
        LinearLayout main = new LinearLayout(this);
        main.setOrientation(LinearLayout.VERTICAL);
        main.addView(topbar);
        // The request code 11 must match the check in onActivityResult, or the scan result is
        // ignored.
        XQRCode.startScan(this,11);
        setContentView(main);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // As in InviteActiviy, a scanned ModelHealth://<username> code opens that member's page
        // and any other scanned text only shows a toast.
        if (requestCode == 11 && data != null && data.getIntExtra("result_type", 0) == XQRCode.RESULT_SUCCESS) {
            String result = data.getStringExtra("result_data");
            if (result.startsWith("ModelHealth://") && result.split("ModelHealth://").length > 1) {
                Intent intent = new Intent(this, Member1Activity.class);
                intent.putExtra("username", result.split("ModelHealth://")[1]);
                startActivity(intent);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.tip));
            }
        }
    }
}
