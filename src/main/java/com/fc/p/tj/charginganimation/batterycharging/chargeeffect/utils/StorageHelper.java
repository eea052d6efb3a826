/*
 * Finds, deletes and builds paths for files in the BatteryChargingAnimations folder under the
 * public Downloads directory, naming each file by the part of its URL after the last slash.
 * FileDownloader saves into the same folder under the same names, so a finished download is found
 * here by its URL.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils;

import android.content.Context;
import android.os.Environment;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationItem;

import java.io.File;

public class StorageHelper {

    /**
     * Returns the absolute path of the item's downloaded file, or an empty string when
     * mediaOriginal is empty or the file is not there.
     */
    public static String checkLocalStorage(Context context, AnimationItem item) {
        var downloadedPath = findFileInLocalStorage(context, item.getMediaOriginal());
        if (!downloadedPath.isEmpty()) {
            return downloadedPath;
        }
        return "";
    }

    private static String findFileInLocalStorage(Context context, String mediaUrl) {
        if (!mediaUrl.isEmpty()) {
            String fileName = getFileNameFromUrl(mediaUrl);
            String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/BatteryChargingAnimations";
            File file = new File(directory, fileName);
            if (file.exists()) {
                return file.getAbsolutePath();
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Accepts a URL or a full path, since only the last segment is used; returns true only when an
     * existing file was deleted.
     */
    public static boolean removeFile(String mediaUrl) {
        if (!mediaUrl.isEmpty()) {
            String fileName = getFileNameFromUrl(mediaUrl);
            String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/BatteryChargingAnimations";
            File file = new File(directory, fileName);
            if (file.exists()) {
                return file.delete();
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private static String getFileNameFromUrl(String url) {
        // With no slash lastIndexOf gives -1, so the substring starts at 0 and the whole string is
        // kept.
        int lastSlashIndex = url.lastIndexOf('/');
        return url.substring(lastSlashIndex + 1);
    }

    public static String getFilePath(String fileUrl) {
        String fileName = getFileNameFromUrl(fileUrl);
        // Only builds the path; it neither checks that the file exists nor creates the folder.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/BatteryChargingAnimations/" + fileName;
    }

}
