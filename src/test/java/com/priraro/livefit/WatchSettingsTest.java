package com.priraro.livefit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priraro.livefit.host.Phone;
import com.priraro.livefit.host.PhoneCamera;
import com.priraro.livefit.host.PhoneStore;
import com.priraro.livefit.mvp.model.entity.WeatherEntry;
import com.priraro.livefit.mvp.ui.data.WeatherInfoActivity;
import com.priraro.livefit.mvp.ui.device.AddContactActivity;
import com.priraro.livefit.mvp.ui.device.CommomImgActivity;
import com.priraro.livefit.mvp.ui.device.TakePhotoActivity;
import com.otaliastudios.cameraview.CameraView;
import com.xuexiang.xqrcode.XQRCode;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Watch settings checked by what the watch keeps. */
@Config(shadows = PhoneCamera.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchSettingsTest extends PhoneTest {

    @Before
    public void connect() {
        connected(System.currentTimeMillis());
    }

    /** Two contacts picked from the phone's contacts and ticked by a tap on their rows, then send: both reach the watch. */
    @Test
    public void pickedContactsReachTheWatch() {
        PhoneStore.install();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        AddContactActivity screen = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        for (String[] person : new String[][]{{"Alice", "+15550001"}, {"Bob", "+15550002"}}) {
            screen.findViewById(R.id.tv_right).performClick();
            Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Phone.contact(app, person[0], person[1])));
        }
        RecyclerView list = screen.findViewById(R.id.swipeRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (String name : new String[]{"Alice", "Bob"}) {
            android.view.View row = find(list, name);
            while (!row.isClickable()) row = (android.view.View) row.getParent();
            row.performClick();
        }
        screen.findViewById(R.id.tv_send_to_device).performClick();
        Waits.until(() -> watch.contacts().size() == 2);
        assertEquals("+15550001 Alice", String.join(" ", watch.contacts().get(0)));
        assertEquals("+15550002 Bob", String.join(" ", watch.contacts().get(1)));
    }

    /** The weather screen's day list reads its dates as the app's screens do (yyyy-MM-dd), not as weatherList keeps them. */
    @Test
    public void weatherDaysReadAsTheAppsDates() {
        ArrayList<WeatherEntry> days = new ArrayList<>();
        for (String date : new String[]{"20261217", "20261218"}) {
            WeatherEntry day = new WeatherEntry();
            day.setCity("Shenzhen");
            day.setDate(date);
            day.setWeatherCode(1);
            days.add(day);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("weatherInfoList", days);
        WeatherInfoActivity screen = Robolectric.buildActivity(WeatherInfoActivity.class,
                new Intent(app, WeatherInfoActivity.class).putExtra("bundle", bundle)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("2026-12-17", ((TextView) list.getChildAt(0).findViewWithTag("title")).getText().toString());
        assertEquals("2026-12-18", ((TextView) list.getChildAt(1).findViewWithTag("title")).getText().toString());
    }

    /** A business card: once reading pictures is allowed, the picked image of a WeChat card's QR code is read, and bind sends its text to the watch (0x30, type 1). */
    @Test
    public void businessCardQrTextReachesTheWatch() throws Exception {
        // The phone's system chooser, which the card screen asks for before it starts the picker.
        android.content.pm.ResolveInfo chooser = new android.content.pm.ResolveInfo();
        chooser.activityInfo = new android.content.pm.ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        java.io.File image = new java.io.File(app.getCacheDir(), "card.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            XQRCode.createQRCodeWithLogo("https://u.wechat.com/kAbc123", 300, 300, null).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        CommomImgActivity card = Robolectric.buildActivity(CommomImgActivity.class, new Intent(app, CommomImgActivity.class).putExtra("str", "1")).setup().get();
        card.findViewById(R.id.tv_image).performClick();
        // The person allows the screen to read pictures.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(card).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        card.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Intent picker = shadowOf(card).getNextStartedActivityForResult().intent;
        shadowOf(card).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        card.findViewById(R.id.tv_bind).performClick();
        Waits.until(() -> !watch.qrCodes.isEmpty());
        assertEquals("https://u.wechat.com/kAbc123", watch.qrCodes.get(1));
    }

    /** The camera remote: the watch's photo button takes a picture on the open camera screen, and it lands in the phone's gallery. */
    @Test
    public void watchPhotoButtonTakesAPicture() {
        PhoneCamera.install();
        PhoneStore.install();
        // The camera screen's view also asks for the microphone, for videos.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        TakePhotoActivity screen = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        CameraView camera = screen.findViewById(R.id.camera);
        // The screen's camera opens as it resumes; once it has its preview surface it is bound, with its picture size.
        Waits.until(() -> {
            Phone.surfaces(screen.getWindow().getDecorView());
            return camera.getPictureSize() != null;
        });
        watch.takePhoto();
        Waits.until(() -> {
            try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, null, null, null)) {
                return c.moveToFirst() && BitmapFactory.decodeFile(c.getString(0)) != null;
            }
        });
    }
}

