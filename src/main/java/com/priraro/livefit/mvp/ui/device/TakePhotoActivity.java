/*
 * Runs a camera screen that takes photos from its shutter button or from a TAKE_PHOTO EventBus
 * event, and saves each photo to the device gallery. On every resume it asks for the camera
 * permission through PermissionUtils. When the permission is granted, it opens the camera after a
 * delay and sends command 1 through CommandManager; when it is denied, the screen closes. onPause
 * sends command 2. Each captured picture goes through the CameraListener to savePicture, which
 * converts it to a Bitmap on one lazily created background thread. It then shows the Bitmap as a
 * thumbnail and inserts it into MediaStore. onDestroy unregisters from EventBus, stops that thread
 * and destroys the camera.
 */
package com.priraro.livefit.mvp.ui.device;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.priraro.livefit.R;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.util.PermissionUtils;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseActivity;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TakePhotoActivity extends BaseActivity {
    private static final String TAG = "TakePhotoActivity";
    private static final int REQUEST_CODE = 1;
    /**
     * Only the camera permission is requested; initPermissions passes this array to
     * PermissionUtils together with REQUEST_CODE.
     */
    private String[] permissions = {Manifest.permission.CAMERA};
    @BindView(R.id.camera)
    CameraView mCameraView;
    @BindView(R.id.iv_switch_flash)
    ImageView iv_switch_flash;
    @BindView(R.id.iv_picture)
    ImageView iv_picture;
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    /**
     * Index into FLASH_STATE and FLASH_ICONS. It starts at 0 (AUTO), and each tap on the flash
     * button moves it one step around the cycle.
     */
    private int mCurrentFlash;

    private Flash[] FLASH_STATE = {Flash.AUTO, Flash.OFF, Flash.ON};//闪光灯
    /**
     * Parallel to FLASH_STATE: the icon at index i is shown while FLASH_STATE[i] is active, so
     * both arrays must keep the same order and length.
     */
    private int[] FLASH_ICONS = {
            R.drawable.ic_flash_auto,
            R.drawable.ic_flash_off,
            R.drawable.ic_flash_on,
    };
    /**
     * Null until the first saved picture. It is created by getBackgroundHandler and set back to
     * null in onDestroy after its looper quits.
     */
    private Handler mBackgroundHandler;
    private Bitmap bitmap = null;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setContentView(R.layout.activity_take_photo);
        // The matching unregister is in onDestroy; registering twice without it would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        mCameraView.addCameraListener(new CameraListener() {
            public void onCameraOpened(@NonNull CameraOptions options) {
                super.onCameraOpened(options);

            }

            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                // The result and its raw bytes go to savePicture, which ignores empty captures.
                savePicture(result, result.getData());

            }
        });
        // Ties the CameraView to this activity's lifecycle, in addition to the explicit open()
        // done after the permission is granted.
        mCameraView.setLifecycleOwner(this);
    }

    @Override
    public void initTopbar() {
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setBackground(Color.BLACK);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so command 1 is sent again each time the screen returns, matching
        // the command 2 sent in onPause.
        initPermissions();
    }

    private void initPermissions() {
        PermissionUtils.requestPermissions(this, REQUEST_CODE, permissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                //开启相机
                mCameraView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The 500 ms delay can outlast the resume; this check skips opening the
                        // camera if the activity is no longer resumed when the runnable fires.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            mCameraView.open();
                        }
                    }
                }, 500);
                Log.e(TAG, "onPermissionGranted");
                CommandManager.getInstance(TakePhotoActivity.this).sendTakePhotoCommand(1);

            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                for (String deniedPermission : deniedPermissions) {
                    Log.e(TAG, "onPermissionDenied,deniedPermission:" + deniedPermission);
                }
                // Without the camera permission the screen has nothing to show, so it closes.
                finish();
            }
        });
    }


    /**
     * The picture is converted to a Bitmap through the background handler, so pictures taken in
     * quick succession are handled one at a time, in order.
     */
    private void savePicture(PictureResult result, final byte[] b) {
        if (b == null || b.length == 0) return;
        getBackgroundHandler().post(() -> result.toBitmap(new BitmapCallback() {
            @Override
            public void onBitmapReady(Bitmap bitmap) {
                // Glide must be driven from the UI thread. Errors here are ignored so that a
                // failed thumbnail does not stop the gallery insert below.
                runOnUiThread(() -> {
                    try {
                        Glide.with(mContext).load(bitmap).into(iv_picture);
                    } catch (Exception ignored) {

                    }
                });
                try {
                    //通知图库更新
                    Uri u = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, TimeUtils.getYYYYMMddHHmmss(System.currentTimeMillis()), null));
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, u));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * 将图片旋转指定角度，原图会被回收
     *
     * @param b      需要旋转的图片
     * @param rotate 图片旋转的角度
     * @return 旋转角度后的图片
     */
    public static Bitmap rotateBitmap(Bitmap b, int rotate) {
        // A rotation of 0, or a null bitmap, returns the input unchanged and leaves it unrecycled.
        // Only a real rotation produces a new bitmap.
        if (rotate != 0 && b != null) {
            Matrix m = new Matrix();
            m.setRotate(rotate, b.getWidth() / 2, b.getHeight() / 2);
            // createBitmap sizes the result to the rotated bounds. For example, a 400x300 bitmap
            // rotated by 90 comes back as 300x400, with filtering on.
            Bitmap b2 = Bitmap.createBitmap(
                    b, 0, 0, b.getWidth(), b.getHeight(), m, true);
            b.recycle();
            return b2;
        }
        return b;
    }

    /**
     * 根据图片路径获得图片的旋转角度，读取失败时返回0
     *
     * @param path 图片路径
     * @return 图片的旋转角度
     */
    public static int getBitmapDegree(String path) {
        int degree = 0;
        try {
            // 1、从指定路径下读取图片，并获取其EXIF信息
            final ExifInterface exifInterface = new ExifInterface(path);
            // 2、获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to an angle. Normal, flipped, transposed and
            // unknown orientations all fall through to 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Creates at most one "background" HandlerThread per activity instance and reuses it for every
     * later call until onDestroy clears it.
     */
    private Handler getBackgroundHandler() {
        if (mBackgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            mBackgroundHandler = new Handler(thread.getLooper());
        }
        return mBackgroundHandler;
    }

    @OnClick({R.id.iv_picture, R.id.take_picture, R.id.iv_switch_camera, R.id.iv_switch_flash})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.take_picture:
                if (mCameraView != null) {
                    mCameraView.takePicture();
                }
                break;
            case R.id.iv_picture:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                // Opens whichever app handles the gallery category, so the user can see the saved
                // photos.
                intent.addCategory(Intent.CATEGORY_APP_GALLERY);
                startActivity(intent);
                break;
            case R.id.iv_switch_camera:
                if (mCameraView != null) {
                    mCameraView.toggleFacing();

                    // The flash control is shown only for the back camera and hidden (GONE) for
                    // the front one. Visibility is checked first so it is set only when it
                    // actually changes.
                    if (mCameraView.getFacing() == Facing.BACK) {//后置摄像头
                        if (iv_switch_flash.getVisibility() != View.VISIBLE) {
                            iv_switch_flash.setVisibility(View.VISIBLE);
                        }
                    } else {//前置摄像头
                        if (iv_switch_flash.getVisibility() != View.GONE) {
                            iv_switch_flash.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.iv_switch_flash:

                if (mCameraView != null) {
                    // Cycles 0→1→2→0, that is AUTO → OFF → ON → AUTO. The camera setting and the
                    // icon are updated from the same index.
                    mCurrentFlash = (mCurrentFlash + 1) % FLASH_STATE.length;
                    mCameraView.setFlash(FLASH_STATE[mCurrentFlash]);
                    iv_switch_flash.setImageResource(FLASH_ICONS[mCurrentFlash]);
                }
                break;
            default:
                break;
        }
    }

    /**
     * No threadMode is given, so EventBus delivers this event on the thread that posted it.
     */
    @Subscribe
    public void onEventMainThread(BaseEvent event) {
        switch (event.getEventType()) {
            // A TAKE_PHOTO event triggers the same capture as the shutter button, and the result
            // reaches savePicture through the camera listener.
            case TAKE_PHOTO:
                if (mCameraView != null) {
                    mCameraView.takePicture();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Sent on every pause, balancing the command 1 sent when permission is granted on resume.
        CommandManager.getInstance(TakePhotoActivity.this).sendTakePhotoCommand(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mBackgroundHandler != null) {
            // From API 18, quitSafely lets messages that are already due finish before the looper
            // stops; older versions can only quit at once and drop pending work.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

                mBackgroundHandler.getLooper().quitSafely();

            } else {

                mBackgroundHandler.getLooper().quit();
            }
            // Cleared so that a later getBackgroundHandler call would start a fresh thread instead
            // of posting to a dead looper.
            mBackgroundHandler = null;
        }
        mCameraView.destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission outcome is handed to PermissionUtils along with the same REQUEST_CODE
        // used in initPermissions.
        PermissionUtils.onRequestPermissionsResult(this, REQUEST_CODE, permissions, grantResults);
    }

}
