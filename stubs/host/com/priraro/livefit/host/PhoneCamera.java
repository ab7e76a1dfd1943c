/* Host stand-in: the phone's camera on Robolectric. Robolectric's camera answers only the three-callback takePicture;
 * this one also takes the four-callback one that camera libraries call, and hands back a JPEG of what the camera sees
 * (a plain scene, of the picture size set), as the camera's driver would. */
package com.priraro.livefit.host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {

    @RealObject
    private Camera camera;

    /** The phone's cameras: one at the back and one at the front, each recording video at 720p (its high) and QCIF (its low). */
    public static void install() {
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = 90;
            addCameraInfo(facing, info);
            for (int[] q : new int[][]{{CamcorderProfile.QUALITY_LOW, 176, 144}, {CamcorderProfile.QUALITY_HIGH, 1280, 720}, {CamcorderProfile.QUALITY_720P, 1280, 720}}) {
                ShadowCamcorderProfile.addProfile(facing, q[0], ShadowCamcorderProfile.createProfile(30, q[0], MediaRecorder.OutputFormat.MPEG_4,
                        MediaRecorder.VideoEncoder.H264, q[1] * q[2] * 4, 30, q[1], q[2], MediaRecorder.AudioEncoder.AAC, 128000, 44100, 2));
            }
        }
    }

    /** The shutter, then the JPEG, each on the looper of the thread that asked, as the camera service calls back. */
    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postView, Camera.PictureCallback jpeg) {
        Camera.Size size = camera.getParameters().getPictureSize();
        Bitmap scene = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        scene.eraseColor(Color.rgb(0x5B, 0x8D, 0xB8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scene.compress(Bitmap.CompressFormat.JPEG, 90, out);
        Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        handler.post(() -> {
            if (shutter != null) shutter.onShutter();
            if (jpeg != null) jpeg.onPictureTaken(out.toByteArray(), camera);
        });
    }
}
