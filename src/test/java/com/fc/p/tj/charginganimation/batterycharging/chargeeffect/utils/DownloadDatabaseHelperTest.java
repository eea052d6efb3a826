/*
 * Covers DownloadDatabaseHelper's per-path records, each holding a finished flag and its
 * AnimationItem. A second record for the same path replaces both the flag and the item instead of
 * adding a row. getDownloadState is true only for a path recorded as finished, and
 * getRecordsByState returns the items in one state.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** DownloadDatabaseHelper: one row per file, its state and its item. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDatabaseHelperTest {
    private DownloadDatabaseHelper db;

    @Before
    public void setUp() {
        db = new DownloadDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void secondRecordOfAFileReplacesStateAndItem() {
        db.addDownloadState("/d/a.gif", true, new AnimationItem(false, null, "http://h/a.gif", "", "gif"));
        // Same path, so this overwrites the first record; afterwards exactly one pending row
        // remains.
        db.addDownloadState("/d/a.gif", false, new AnimationItem(true, null, "http://h/a2.mp4", "", "video"));
        assertFalse(db.getDownloadState("/d/a.gif"));
        assertTrue(db.getRecordsByState(true).isEmpty());
        List<AnimationItem> pending = db.getRecordsByState(false);
        assertEquals(1, pending.size());
        assertEquals("http://h/a2.mp4", pending.get(0).getMediaOriginal());
        // The first constructor argument comes back as isPremium, so the stored item is the
        // replacement.
        assertTrue(pending.get(0).isPremium());
    }

    @Test
    public void stateIsTrueOnlyForAFinishedRecord() {
        db.addDownloadState("/d/done.gif", true, new AnimationItem(false, null, "http://h/done.gif", "", "gif"));
        db.addDownloadState("/d/half.gif", false, new AnimationItem(false, null, "http://h/half.gif", "", "gif"));
        assertTrue(db.getDownloadState("/d/done.gif"));
        assertFalse(db.getDownloadState("/d/half.gif"));
        // A path with no record reads as not finished.
        assertFalse(db.getDownloadState("/d/unknown.gif"));
        List<AnimationItem> done = db.getRecordsByState(true);
        assertEquals(1, done.size());
        assertEquals("http://h/done.gif", done.get(0).getMediaOriginal());
    }
}
