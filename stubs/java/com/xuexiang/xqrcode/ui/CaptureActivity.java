/* Stand-in for XQRCode's CaptureActivity (com.xuexiang.xqrcode), which can't be had here: with no camera scanning, it lets the user pick an image of a QR code and returns the decoded text. */
package com.xuexiang.xqrcode.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import java.io.InputStream;

public class CaptureActivity extends Activity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (resultCode != RESULT_OK || uri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String text = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            text = QRCodeAnalyzeUtils.decode(bitmap);
        } catch (Exception ignored) {
            // An unreadable image counts as a failed scan.
        }
        Intent result = new Intent();
        result.putExtra(XQRCode.RESULT_TYPE, text != null ? XQRCode.RESULT_SUCCESS : XQRCode.RESULT_FAILED);
        result.putExtra(XQRCode.RESULT_DATA, text == null ? "" : text);
        setResult(RESULT_OK, result);
        finish();
    }
}
