/*
 * Calls OverlayService.onStartCommand directly with intents that carry or lack EXTRA_SHOW_OVERLAY.
 * A listener on the SharedPreferencesManager singleton records every announcement as "key=value".
 * The tests compare those records with the isOverlayVisible value stored in the TrueJoy
 * preferences. The expected rule is that a show or hide is stored and announced only when it
 * changes the visibility. A repeated show, a hide while hidden, and an intent without the extra
 * therefore produce nothing.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** OverlayService: stores and announces only real changes of overlay visibility. */
@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * JUnit makes a new test instance for each test, so every test gets its own service and its
     * own empty record list.
     */
    private final OverlayService service = Robolectric.buildService(OverlayService.class).create().get();
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("TrueJoy", 0);

    @Before
    public void listen() throws Exception {
        // The singleton is reset before the listener is added, so only this test's listener hears
        // announcements.
        forgetListeners();
        SharedPreferencesManager.getInstance().addListener((key, value) -> heard.add(key + "=" + value));
    }

    /** Listeners of activities left by other tests would otherwise hear these announcements. */
    @After
    public void forgetListeners() throws Exception {
        Field instance = SharedPreferencesManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void send(Boolean show) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OverlayService.class);
        // Passing null leaves the extra out entirely, which differs from sending false.
        if (show != null) {
            intent.putExtra(OverlayService.EXTRA_SHOW_OVERLAY, show);
        }
        service.onStartCommand(intent, 0, 1);
    }

    @Test
    public void showIsAnnouncedOnceAndStored() {
        send(true);
        send(true);
        assertEquals(List.of("isOverlayVisible=true"), heard);
        assertTrue(prefs.getBoolean("isOverlayVisible", false));
    }

    @Test
    public void hideAfterShowIsAnnouncedAndStored() {
        send(true);
        send(false);
        assertEquals(List.of("isOverlayVisible=true", "isOverlayVisible=false"), heard);
        assertFalse(prefs.getBoolean("isOverlayVisible", true));
    }

    @Test
    public void hideToAServiceCreatedAgainStillCloses() {
        send(true);
        // A new instance keeps none of the first one's fields, yet the hide must still be
        // announced. The earlier show therefore has to be visible to it through stored state.
        OverlayService again = Robolectric.buildService(OverlayService.class).create().get();
        again.onStartCommand(new Intent(RuntimeEnvironment.getApplication(), OverlayService.class)
                .putExtra(OverlayService.EXTRA_SHOW_OVERLAY, false), 0, 1);
        assertEquals(List.of("isOverlayVisible=true", "isOverlayVisible=false"), heard);
        assertFalse(prefs.getBoolean("isOverlayVisible", true));
    }

    @Test
    public void hideWhileHiddenDoesNothing() {
        send(false);
        assertEquals(List.of(), heard);
        // contains is false only if the key was never written, which proves the hide stored
        // nothing, not even false.
        assertFalse(prefs.contains("isOverlayVisible"));
    }

    @Test
    public void intentWithoutTheExtraIsIgnored() {
        send(true);
        send(null);
        assertEquals(List.of("isOverlayVisible=true"), heard);
    }
}
