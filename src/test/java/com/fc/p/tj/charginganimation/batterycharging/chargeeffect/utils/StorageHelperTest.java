/*
 * Runs under Robolectric so that Environment and the application context work on the JVM. Each
 * test writes a one-byte file into the shared folder, then checks StorageHelper's lookup or delete
 * against that file.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** StorageHelper: finding and removing an item's copy in Downloads/BatteryChargingAnimations. */
@RunWith(RobolectricTestRunner.class)
public class StorageHelperTest {
    private File folder;

    @Before
    public void setUp() {
        // mkdirs makes the folder exist before any file is written into it, and does no harm when
        // the folder is already there.
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "BatteryChargingAnimations");
        folder.mkdirs();
    }

    @Test
    public void downloadedCopyIsFoundByTheUrlsFileName() throws Exception {
        File copy = new File(folder, "a.gif");
        Files.write(copy.toPath(), new byte[]{1});
        // Only the URL's last segment, a.gif, has to match the file name; the host and path before
        // it play no part.
        AnimationItem item = new AnimationItem(false, null, "http://h/x/a.gif", "", "gif");
        assertEquals(copy.getAbsolutePath(), StorageHelper.checkLocalStorage(RuntimeEnvironment.getApplication(), item));
    }

    @Test
    public void removeFileTakesAFullPathAndDeletesOnce() throws Exception {
        File copy = new File(folder, "b.mp4");
        Files.write(copy.toPath(), new byte[]{1});
        assertTrue(StorageHelper.removeFile(copy.getPath()));
        assertFalse(copy.exists());
        // Once the file is gone, a second call must report false rather than throw.
        assertFalse(StorageHelper.removeFile(copy.getPath()));
    }

    @Test
    public void emptyUrlNeverMatchesTheFolderItself() {
        // An empty URL must not resolve to the folder itself: the lookup yields "" and
        // removeFile("") leaves the directory standing.
        AnimationItem item = new AnimationItem(false, null, "", "", "gif");
        assertEquals("", StorageHelper.checkLocalStorage(RuntimeEnvironment.getApplication(), item));
        assertFalse(StorageHelper.removeFile(""));
        assertTrue(folder.isDirectory());
    }
}
