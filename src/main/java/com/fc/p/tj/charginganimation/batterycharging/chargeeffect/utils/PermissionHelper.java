/*
 * Checks and requests the permissions and settings access the app uses: drawing over other apps,
 * reading and writing shared storage, and modifying system settings. Checks return booleans from
 * the platform, and requests either show the permission dialog or open a Settings screen, with the
 * result delivered to the Activity under one of the request codes defined here.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class PermissionHelper {
    /**
     * The Activity compares these codes against incoming results; STORAGE_PERMISSION_REQUEST_CODE
     * is shared by the read, write and write-settings requests.
     */
    public static final int OVERLAY_PERMISSION_REQUEST_CODE = 123;
    public static final int KEEP_SERVICE_ALIVE_PERMISSION_REQUEST_CODE = 124;
    public static final int STORAGE_PERMISSION_REQUEST_CODE = 100;
    public static final int RINGTONE_REQUEST_CODE = 125;

    // Check if the overlay permission is granted
    public static boolean isOverlayPermissionGranted(Context context) {
        return Settings.canDrawOverlays(context);
    }

    // Request the overlay permission
    public static void requestOverlayPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        // Opens the system overlay screen for this package; that screen returns no answer, so the
        // grant has to be checked again when the result arrives with code 123.
        activity.startActivityForResult(intent, OVERLAY_PERMISSION_REQUEST_CODE);
    }

    public static boolean hasWritePermission(Context context) {
        // From Android 11 (R) on this is always true, matching requestWritePermission, which asks
        // for nothing there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || context.checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // Request the write permission
    public static void requestWritePermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity.requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE);
        }
    }

    public static boolean hasReadPermission(Context context) {
        // Below Android 13 one storage permission covers reading; from 13 on, both the image and
        // the video media permissions must be granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return context.checkSelfPermission(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return context.checkSelfPermission(READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                    & context.checkSelfPermission(READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
        }
    }

    // Request the read permission
    public static void requestReadPermission(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            activity.requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE);
        } else {
            // One request for both: a second request made while the first is pending is cancelled.
            activity.requestPermissions(new String[]{READ_MEDIA_IMAGES, READ_MEDIA_VIDEO}, STORAGE_PERMISSION_REQUEST_CODE);
        }
    }

    public static void requestManageWriteSettingsGranted(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        // Shares the storage request code, so the result handler has to call
        // isManageWriteSettingsGranted to tell this outcome apart from a storage permission
        // result.
        activity.startActivityForResult(intent, STORAGE_PERMISSION_REQUEST_CODE);
    }

    public static boolean isManageWriteSettingsGranted(Context context) {
        return android.provider.Settings.System.canWrite(context);
    }
}
