/*
 * Opens OverlayLayout and checks how it closes, what it shows, and when it plays the full-charge
 * alarm. Before each open, each test writes the settings it needs into the TrueJoy preferences;
 * setUp stores image media there first. Each test then drives the overlay with battery broadcasts,
 * touch events, looper time and SharedPreferencesManager announcements. The overlay's views are
 * reached through the static MainActivity.overlayView, which a closed overlay must leave null. A
 * closed overlay must also start MainActivity. Ringing is observed through a ShadowMediaPlayer
 * create listener that collects every player made during the test.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Plugging in opens OverlayLayout; then its closing, display and alarm rules. */
@RunWith(RobolectricTestRunner.class)
public class OverlayLayoutTest {
    /**
     * setUp registers this URI with ShadowMediaPlayer, with a 1000 ms duration and no preparation
     * delay, so a player given it can be prepared and started.
     */
    private static final Uri TONE = Uri.parse("content://media/internal/audio/media/7");
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("TrueJoy", 0);
    /**
     * Filled by the create listener in setUp, so ringing() can inspect every MediaPlayer made
     * during the test.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** Listeners of activities left by other tests would otherwise hear these announcements. */
    @Before
    @After
    public void forgetListeners() throws Exception {
        // Clearing the singleton's static field makes the next getInstance build a fresh manager
        // with no listeners. This runs both before and after each test.
        Field instance = SharedPreferencesManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void setUp() {
        // Robolectric's requestDismissKeyguard throws on the null callback unless the keyguard is locked.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        // The ring stream is given volume 5, so the alarm tests do not run with the ring stream
        // silenced.
        app.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, TONE), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // commit writes synchronously, so these values are in place before the activity reads
        // them.
        prefs.edit().putString("mediaType", "image")
                .putString("mediaUri", new File("stubs/media/neon_3.png").getAbsolutePath()).commit();
    }

    private OverlayLayout open() {
        // setup runs create, start and resume; idling the main looper then runs any work the
        // overlay posted while starting.
        OverlayLayout overlay = Robolectric.buildActivity(OverlayLayout.class).setup().get();
        ShadowLooper.idleMainLooper();
        return overlay;
    }

    private static View view(int id) {
        return MainActivity.overlayView.findViewById(id);
    }

    /** Not sticky: Robolectric hands a sticky intent to OverlayLayout's receiver inside registerReceiver, before its views exist. */
    private void battery(int level, int scale, int plugged) {
        // Level and scale are sent separately; with 50 of 100 the overlay is expected to show the
        // text "50".
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        ShadowLooper.idleMainLooper();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Only a down event is dispatched. The closing rules are checked against bare touches, one
        // or two of them.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    private static void assertClosed(OverlayLayout overlay) {
        assertTrue(overlay.isFinishing());
        assertNull(MainActivity.overlayView);
        // Besides finishing, a close must clear the shared view and start MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(overlay).getNextStartedActivity().getComponent().getClassName());
    }

    private void alarmOn() {
        // All three settings are needed for the alarm. doesNotRingWithoutEveryAlarmSetting removes
        // each in turn.
        prefs.edit().putBoolean("enableAlarm", true).putBoolean("ringWhenVisibleAnim", true)
                .putString("ringTone", TONE.toString()).commit();
    }

    private boolean ringing() {
        // A tone counts as ringing only while its player is in the STARTED state; a prepared or
        // stopped player does not count.
        return players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED);
    }

    @Test
    public void pluggingInOpensTheOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO);
        prefs.edit().putInt("textColor", Color.RED).commit();
        // The overlay permission, the media read permissions and a red text colour are all set
        // before MainActivity is built. The colour is checked on hourText once the overlay is
        // open.
        Robolectric.buildActivity(MainActivity.class).setup();
        battery(50, 100, BatteryManager.BATTERY_PLUGGED_AC);

        // The plugged-in broadcast must have produced a show request for OverlayService.
        Intent show = shadowOf(app).getNextStartedService();
        assertTrue(show.getBooleanExtra(OverlayService.EXTRA_SHOW_OVERLAY, false));
        Robolectric.buildService(OverlayService.class, show).create().startCommand(0, 1);
        // Starting the service may queue other activities before OverlayLayout, so earlier entries
        // are skipped. The test fails if the queue runs out first.
        Intent started;
        do {
            started = shadowOf(app).getNextStartedActivity();
            assertNotNull("OverlayLayout was not opened", started);
        } while (!started.getComponent().getClassName().equals(OverlayLayout.class.getName()));

        Robolectric.buildActivity(OverlayLayout.class, started).setup();
        // A second broadcast is needed because the first arrived before this overlay existed; 50
        // of 100 must now read "50".
        battery(50, 100, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(View.VISIBLE, view(R.id.gifImage).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.batteryText).getVisibility());
        assertEquals("50", ((TextView) view(R.id.batteryText)).getText().toString());
        assertEquals(Color.RED, ((TextView) view(R.id.hourText)).getCurrentTextColor());
    }

    @Test
    public void closesAfterTheChosenTime() {
        // The strings are paired by index with 10, 30 and 60 seconds, so the test depends on the
        // array keeping that order.
        String[] times = app.getResources().getStringArray(R.array.time_spinner);
        int[] seconds = {10, 30, 60};
        for (int i = 0; i < times.length; i++) {
            prefs.edit().putString("timeSelected", times[i]).commit();
            long start = SystemClock.uptimeMillis();
            OverlayLayout overlay = open();
            // Idles until 500 ms before the deadline, measured from before open(). For the 10 s
            // entry, the main clock reaches start + 9500 ms and the overlay must still be open.
            // One more second then passes the deadline at start + 10500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + seconds[i] * 1000L - 500 - SystemClock.uptimeMillis()));
            assertFalse(times[i], overlay.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertClosed(overlay);
        }
    }

    @Test
    public void singleTapClosesWithMethod0() {
        // Method 0 closes on a single touch, method 1 only on a second touch, and 2 never closes
        // on touch.
        prefs.edit().putInt("closingMethodSelected", 0).commit();
        OverlayLayout overlay = open();
        tap(view(R.id.videoImage));
        assertClosed(overlay);
    }

    @Test
    public void onlyDoubleTapClosesWithMethod1() {
        prefs.edit().putInt("closingMethodSelected", 1).commit();
        OverlayLayout overlay = open();
        View video = view(R.id.videoImage);
        tap(video);
        assertFalse(overlay.isFinishing());
        // The second down event follows the first with almost no time passing, so it falls inside
        // any double-tap window.
        tap(video);
        assertClosed(overlay);
    }

    @Test
    public void touchNeverClosesWithOtherMethod() {
        prefs.edit().putInt("closingMethodSelected", 2).commit();
        OverlayLayout overlay = open();
        tap(view(R.id.videoImage));
        tap(view(R.id.videoImage));
        assertFalse(overlay.isFinishing());
    }

    @Test
    public void hidesBatteryWhenSet() {
        prefs.edit().putBoolean("hideBatteryPercentage", true).commit();
        open();
        // INVISIBLE rather than GONE, so the hidden battery views still keep their space in the
        // layout.
        assertEquals(View.INVISIBLE, view(R.id.batteryText).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.batteryIcon).getVisibility());
    }

    @Test
    public void backClosesAndReleasesThePlayer() {
        ActivityController<OverlayLayout> controller = Robolectric.buildActivity(OverlayLayout.class).setup();
        // The player is taken before closing, so its release can still be checked after the
        // activity is gone.
        ExoPlayer player = (ExoPlayer) ((PlayerView) view(R.id.videoImage)).getPlayer();
        controller.get().onBackPressed();
        assertClosed(controller.get());
        // The release is checked only after the lifecycle runs through destroy; pressing back
        // alone is not asserted to release it.
        controller.pause().stop().destroy();
        assertTrue(player.isReleased());
    }

    @Test
    public void playbackErrorClosesTheWindow() throws InterruptedException {
        // Points the overlay at a video file the player cannot play, so that a playback error
        // occurs.
        prefs.edit().putString("mediaType", "video").putString("mediaUri", new File("stubs/media/none.mp4").getAbsolutePath()).commit();
        OverlayLayout overlay = open();
        // ExoPlayer's playback thread waits on the clock, which moves only when the main looper idles for time.
        for (int i = 0; i < 250 && !overlay.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(overlay.isFinishing());
        assertNull(MainActivity.overlayView);
    }

    @Test
    public void closesWhenReportedHidden() {
        OverlayLayout overlay = open();
        // A visible report must leave the overlay open; only false closes it.
        SharedPreferencesManager.getInstance().notifyListeners("isOverlayVisible", true);
        assertFalse(overlay.isFinishing());
        SharedPreferencesManager.getInstance().notifyListeners("isOverlayVisible", false);
        assertClosed(overlay);
    }

    @Test
    public void ringsAtFullChargeWithTheAlarmOn() {
        alarmOn();
        open();
        battery(100, 100, BatteryManager.BATTERY_PLUGGED_AC);
        assertTrue(ringing());
    }

    @Test
    public void doesNotRingBelowExactlyFull() {
        alarmOn();
        open();
        // 199 of 200 is 99.5 percent, which would round to 100. The test expects no ring there, so
        // the check must be for an exactly full charge.
        battery(199, 200, BatteryManager.BATTERY_PLUGGED_AC);
        assertFalse(ringing());
    }

    @Test
    public void doesNotRingWithoutEveryAlarmSetting() {
        // One overlay stays open across all three rounds. Each round restores all three settings
        // and then removes one before the full-charge broadcast.
        open();
        for (String off : new String[]{"enableAlarm", "ringWhenVisibleAnim", "ringTone"}) {
            alarmOn();
            prefs.edit().remove(off).commit();
            battery(100, 100, BatteryManager.BATTERY_PLUGGED_AC);
            assertFalse(off, ringing());
        }
    }
}
