/*
 * Runtime permission requests with the last request's code and listener kept in static fields.
 * requestPermissions records them and asks the system only for permissions not yet granted. The
 * activity's onRequestPermissionsResult must forward here so the listener hears the outcome. Only
 * one request is tracked at a time, and a newer request replaces the stored code and listener.
 */
package com.priraro.livefit.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: requests those not yet granted and reports the result to the listener of
 * the request code once the activity passes onRequestPermissionsResult on.
 */
public class PermissionUtils {

    private static int mRequestCode = -1;
    private static OnPermissionListener mOnPermissionListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions);
    }

    /**
     * True when the permission still has to be asked for.
     */
    public static boolean checkPermission(Context context, String permission) {
        // Inverted sense: true means the permission is not granted.
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Context context, int requestCode, String[] permissions, OnPermissionListener listener) {
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (checkPermission(context, permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            // When everything is already granted, the listener is told at once and no system
            // dialog appears.
            listener.onPermissionGranted();
        } else {
            // The cast needs an Activity context; any other context throws ClassCastException.
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        // Results for another request code, or arriving before any request, are ignored.
        if (requestCode != mRequestCode || mOnPermissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty result array, which the system delivers when the request is interrupted, counts
        // as denied with an empty list.
        if (denied.isEmpty() && grantResults.length > 0) {
            mOnPermissionListener.onPermissionGranted();
        } else {
            mOnPermissionListener.onPermissionDenied(denied.toArray(new String[0]));
        }
    }
}
