package com.priraro.livefit.mvp.ui.data;

import com.xuexiang.xqrcode.ui.CaptureActivity;

/**
 * The app's QR scanner for contact cards; returns result_type and result_data to InviteActiviy.
 */
public class CustomCaptureActivity extends CaptureActivity {
}
