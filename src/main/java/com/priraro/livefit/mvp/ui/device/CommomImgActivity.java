/*
 * Lets the user pick an image, decodes a QR code from it, shows the image, and sends the decoded
 * text through CommandManager when the bind button is tapped. The "str" intent extra sets the
 * mode. It picks the title and hint text in initTopbar, picks the substring the decoded text must
 * contain, and becomes the numeric type sent with the bytes. Tapping the image asks for read
 * permission, and a grant opens an image chooser. Its result arrives in onActivityResult, where
 * decoding fills qrcode for the bind handler to read.
 */
package com.priraro.livefit.mvp.ui.device;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.priraro.livefit.R;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.util.PathUtils;
import com.priraro.livefit.util.PermissionUtils;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;

public class CommomImgActivity extends BaseMvpActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.tv_erweima)
    TextView tvCode;
    @BindView(R.id.tv_bind)
    TextView tv_bind;

    @BindView(R.id.tv_image)
    ImageView image;
    /**
     * Request code matched in onActivityResult to recognise the result of the image chooser.
     */
    private static final int LOCAL_PICTURE_CODE = 2;
    private String imgUrl;

    /**
     * Request code passed to PermissionUtils for the image-read permission request.
     */
    private int REQUEST_PERMISSION_CODE = 1;
    /**
     * Decoded text of the most recently picked image, and the only route by which that text
     * reaches the bind handler.
     */
    private String qrcode;
    /**
     * Mode from the intent extra, read once in initTopbar and parsed as an int when sending; only
     * "1" to "8" have branches.
     */
    private String str;


    @Override
    public void initTopbar() {
        commonTopBar.setBackground(Color.WHITE);
       // When the extra is absent, str is null and TextUtils.isEmpty takes the first branch below.
       str = getIntent().getStringExtra("str");//区分页面

        // With no mode only the title changes and tvCode keeps its layout text; a value outside
        // "1" to "8" leaves both title and hint unchanged.
        if (TextUtils.isEmpty(str)) {
            commonTopBar.setTvTitle(getString(R.string.card_package));
        } else if (str.equals("1")) {
            // erweima1 takes two format arguments, filled here with the same name twice; modes "1"
            // and "6" produce the same hint but different titles.
            String text = String.format(getResources().getString(R.string.erweima1), "WeChat", "WeChat");
            tvCode.setText(text);
            commonTopBar.setTvTitle(getString(R.string.WeChat_Card));
        } else if (str.equals("2")) {
            commonTopBar.setTvTitle(getString(R.string.QQ_Card));
            String text = String.format(getResources().getString(R.string.erweima1), "QQ", "QQ");
            tvCode.setText(text);
        } else if (str.equals("3")) {
            commonTopBar.setTvTitle(getString(R.string.Facebook_Card));
            String text = String.format(getResources().getString(R.string.erweima1), "Facebook", "Facebook");
            tvCode.setText(text);
        } else if (str.equals("4")) {
            commonTopBar.setTvTitle(getString(R.string.WhatsApp_Card));
            String text = String.format(getResources().getString(R.string.erweima1), "WhatsApp", "WhatsApp");
            tvCode.setText(text);
        } else if (str.equals("5")) {
            commonTopBar.setTvTitle(getString(R.string.Twitter_Card));
            String text = String.format(getResources().getString(R.string.erweima1), "Twitter", "Twitter");
            tvCode.setText(text);
        }else if (str.equals("6")) {
            commonTopBar.setTvTitle("WeChat");
            String text = String.format(getResources().getString(R.string.erweima1), "WeChat", "WeChat");
            tvCode.setText(text);
        }else if (str.equals("7")) {
            commonTopBar.setTvTitle("Paypal");
            String text = String.format(getResources().getString(R.string.erweima1), "Paypal", "Paypal");
            tvCode.setText(text);
        }else if (str.equals("8")) {
            commonTopBar.setTvTitle(getString(R.string.Alipay));
            String text = String.format(getResources().getString(R.string.erweima1), getString(R.string.Alipay),getString(R.string.Alipay));
            tvCode.setText(text);
        }

        commonTopBar.setUpNavigateMode(R.drawable.ic_back);

    }


    /**
     * Decoding reports through a callback. qrcode is assigned on success and cleared on failure,
     * so a failed decode does not keep what an earlier image produced.
     */
    private void getAnalyzeQRCodeResult(Uri uri) {
        System.out.println("image==" + imgUrl);
        Log.d("", "getAnalyzeQRCodeResult: "+PathUtils.getFilePathByUri(CommomImgActivity.this, uri));
        // analyzeQRCode is given a file path, so the content uri is first resolved through
        // PathUtils.
        XQRCode.analyzeQRCode(PathUtils.getFilePathByUri(CommomImgActivity.this, uri), new QRCodeAnalyzeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                System.out.println("解析结果" + result);
                qrcode = result;

                Log.d("", "onAnalyzeSuccess: "+qrcode);
            }

            @Override
            public void onAnalyzeFailed() {
                System.out.println("解析失败");
                qrcode = null;
            }
        });
    }

    //business realization
    @Override
    public void init() {
        tv_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
System.out.println("qr==="+qrcode+":str=="+str);
                // Stops with a toast while no decode has succeeded, either because no image was
                // picked yet or because the last decode failed.
                if(TextUtils.isEmpty(qrcode)){
                    ToastUtils.showSingleToast(CommomImgActivity.this,"请先上传图片");
                    return;
                }
                // Modes 1, 2, 4, 6 and 8 require a mode-specific substring in the decoded text.
                // Modes 3, 5 and 7 have no branch and send whatever was decoded. For example, mode
                // "4" with text lacking its substring shows a toast and returns without sending.
                if(str.equals("1")){
                    if (!qrcode.contains("wechat")){
                    ToastUtils.showSingleToast(CommomImgActivity.this,"不能发送非微信名片");
                    return;
                    }
                }else if(str.equals("2")){
                    if (!qrcode.contains("qm.qq.com")){
                        ToastUtils.showSingleToast(CommomImgActivity.this,"不能发送非qq名片");
                        return;
                    }
                }else if(str.equals("4")){
                    if (!qrcode.contains("wa.me")){
                        ToastUtils.showSingleToast(CommomImgActivity.this,"不能发送非whatsapp名片");

                        return;
                    }
                }else if(str.equals("6")){
                    if (!qrcode.contains("wxp")){
                        ToastUtils.showSingleToast(CommomImgActivity.this,"不能发送非微信收款码");

                        return;
                    }
                }else if(str.equals("8")){
                    if (!qrcode.contains("alipay")){
                        ToastUtils.showSingleToast(CommomImgActivity.this,"不能发送非支付宝支付码");

                        return;
                    }
                }
                // The success toast is shown before sendMsg2 is called and does not depend on what
                // the send does.
                ToastUtils.showSingleToast(CommomImgActivity.this, "绑定成功");
                // The length passed is the UTF-8 byte count, not the character count. For example,
                // str "7" with decoded text encoding to 20 bytes calls sendMsg2(bytes, 7, 20).
                byte[] bytes = qrcode.getBytes(StandardCharsets.UTF_8);
                CommandManager.getInstance(CommomImgActivity.this).sendMsg2(bytes, Integer.parseInt(str),bytes.length);

            }
        });
        // Starts the chain: permission request, then image chooser, then onActivityResult, then
        // decode.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK and a non-null data uri is handled; a cancelled
        // pick leaves qrcode and the displayed image as they were.
        if (requestCode == LOCAL_PICTURE_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    System.out.println("data===" + uri);
                    if (uri != null) {
                        // The uri string is kept for Glide loading and logging.
                        imgUrl = uri.toString();
                        getAnalyzeQRCodeResult(uri);

                        // Display runs whether or not decoding succeeds; icon_head is shown if
                        // Glide cannot load the uri.
                        Glide.with(this).load(imgUrl).error(R.drawable.icon_head).into(image);
                    }
                }
            }
        }
    }

    private void requestPermission() {
        // Picks the permission by API level. Below API 33 (TIRAMISU) it asks for
        // READ_EXTERNAL_STORAGE; on API 33 and above it asks for READ_MEDIA_IMAGES.
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"} : new String[]{"android.permission.READ_MEDIA_IMAGES"};
        PermissionUtils.requestPermissions(this, REQUEST_PERMISSION_CODE, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
                getAlbum.setType("image/*");
                Intent pickAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pickAlbum.setType("image/*");
                // ACTION_GET_CONTENT is the chooser's main intent and the ACTION_PICK gallery
                // intent is added as an extra initial option; both are limited to image types.
                Intent chooserIntent = Intent.createChooser(getAlbum, "Select Image");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickAlbum});
                // The chooser is started only if an activity resolves for it, so otherwise the tap
                // has no visible effect; an exception from starting it is only printed.
                if (getPackageManager().resolveActivity(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    try {
                        System.out.println("选择了照片===");
                        startActivityForResult(chooserIntent, LOCAL_PICTURE_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermission) {
                // Denied permission names are stored as a JSON array string under the key
                // "CommomImgActivity", for example ["android.permission.READ_MEDIA_IMAGES"].
                JSONArray jsonArray = new JSONArray();
                for (String permission : deniedPermission) {
                    jsonArray.put(permission);
                    System.out.println("拒绝" + permission);
                }
                SPUtils.putString(CommomImgActivity.this, "CommomImgActivity", jsonArray.toString());
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so PermissionUtils can call the listener given in requestPermission, which opens the picker.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        // Layout that must contain the four ids bound in CommomImgActivity_ViewBinding.
        return R.layout.activity_commom_img;
    }


    /**
     * Left empty, so this activity takes nothing from AppComponent.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


}
