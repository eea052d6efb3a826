/*
 * Drives AnimationPreview under Robolectric against a local HTTP server that setUp starts on a
 * free port. The server sends the GIF bytes only for /served.gif and answers 404 to every other
 * path. setUp also installs a fresh static FileDownloader and DownloadDatabaseHelper on
 * MainActivity for each test. item() builds URLs on that server, and downloaded() writes the file
 * and records it first, so the activity opens without a download dialog. local() computes the same
 * path the downloader uses, so tests can compare against it. Downloads are awaited by polling the
 * main looper, and applied settings are read back from the "TrueJoy" preferences.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.animationpreview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.config.AdConfig;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationItem;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main.MainActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.DownloadDatabaseHelper;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.FileDownloader;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** AnimationPreview: downloading and showing an item, unlocking and applying it. */
@RunWith(RobolectricTestRunner.class)
public class AnimationPreviewTest {
    private Application app;
    private HttpServer server;
    /**
     * Bytes of neon_1.gif: they are served over HTTP and also written for pre-downloaded items, so
     * file contents can be compared byte for byte.
     */
    private byte[] gif;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        gif = Files.readAllBytes(Paths.get("stubs/media/neon_1.gif"));
        // Per-test instances bound to this application; tearDown closes the downloader.
        MainActivity.fileDownloader = new FileDownloader(app, null);
        MainActivity.dbHelper = new DownloadDatabaseHelper(app);
        // Port 0 lets the OS choose a free port, and item() reads the real port back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/served.gif");
            // For a 404 the length -1 means no body, so nothing is written before close.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? gif.length : -1);
            if (found) {
                exchange.getResponseBody().write(gif);
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        // stop(0) shuts the server down without waiting for open exchanges.
        server.stop(0);
        MainActivity.fileDownloader.Close();
    }

    @Test
    public void downloadsRecordsAndShowsGif() throws Exception {
        AnimationItem item = item("/served.gif", false, "gif");
        AnimationPreview preview = open(item);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The download runs off the main thread, so waitFor polls until the done icon shows or the
        // wait runs out.
        waitFor(() -> dialog.findViewById(R.id.iconDone).getVisibility() == View.VISIBLE);
        File file = local(item);
        assertArrayEquals(gif, Files.readAllBytes(file.toPath()));
        // A true state shows that the downloader recorded the finished file under its local path.
        assertTrue(MainActivity.dbHelper.getDownloadState(file.getPath()));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.downloadedText).getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.gifImage).getVisibility());
    }

    @Test
    public void downloadedVideoOpensWithoutDownloadInExoPlayerReleasedOnClose() throws Exception {
        // The file already exists and is recorded, so opening goes straight to playback and no
        // dialog is shown.
        AnimationItem item = downloaded("/clip.mp4", false, "video");
        ActivityController<AnimationPreview> controller = Robolectric.buildActivity(AnimationPreview.class,
                new Intent(app, AnimationPreview.class).putExtra("animationItem", item)).setup();
        AnimationPreview preview = controller.get();
        assertNull(ShadowDialog.getLatestDialog());
        PlayerView video = preview.findViewById(R.id.videoImage);
        // The player is given the local file path, not the server URL.
        assertEquals(local(item).getPath(), video.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(View.INVISIBLE, preview.findViewById(R.id.gifImage).getVisibility());
        ExoPlayer player = (ExoPlayer) video.getPlayer();
        // Taking the activity through destroy must release the ExoPlayer.
        controller.pause().stop().destroy();
        assertTrue(player.isReleased());
    }

    @Test
    public void failedDownloadShowsFailureAndClosingFinishes() throws Exception {
        // The server answers /gone.mp4 with 404, so this download fails.
        AnimationPreview preview = open(item("/gone.mp4", false, "video"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> dialog.findViewById(R.id.downloadFailed).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iconError).getVisibility());
        dialog.findViewById(R.id.closeBtn).performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void doneWithoutOverlayPermissionAsksForIt() throws Exception {
        // Without overlay permission, Done shows a permission prompt instead of the apply dialog,
        // which is why there is no time spinner.
        ShadowSettings.setCanDrawOverlays(false);
        AnimationPreview preview = open(downloaded("/free.gif", false, "gif"));
        preview.findViewById(R.id.doneBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNull(dialog.findViewById(R.id.timeSpinner));
        dialog.findViewById(R.id.yesBtn).performClick();
        // Yes must start the overlay-permission settings screen for a result.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(preview).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void premiumItemAppliesOnlyAfterTwoRewards() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        AnimationItem item = downloaded("/vip.gif", true, "gif");
        AnimationPreview preview = open(item);
        // Rewarding grants the reward as soon as it is shown, so each watch click counts as one
        // view.
        AdConfig.getInstance().rewardedAd = new Rewarding();
        preview.findViewById(R.id.doneBtn).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        TextView content = popup.findViewById(R.id.contentText);
        assertEquals(app.getString(R.string.watch_2_videos_or_unlock_premium_to_use_premium_theme) + " (0/2)", content.getText().toString());
        popup.findViewById(R.id.watchRvBtn).performClick();
        // After one reward nothing is applied yet, so mediaUri has not been written.
        assertFalse(prefs().contains("mediaUri"));
        popup.findViewById(R.id.watchRvBtn).performClick();
        // The second reward reaches (2/2) and applies the item, which stores its local path.
        assertTrue(content.getText().toString().endsWith("(2/2)"));
        assertEquals(local(item).getPath(), prefs().getString("mediaUri", null));
    }

    @Test
    public void applySavesEverySettingAndConfirms() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        AnimationItem item = downloaded("/free.gif", false, "gif");
        AnimationPreview preview = open(item);
        // Zoom switches the GIF to CENTER_CROP, and below this is saved as isAnimationFit false.
        preview.findViewById(R.id.zoomBtn).performClick();
        assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) preview.findViewById(R.id.gifImage)).getScaleType());
        preview.findViewById(R.id.doneBtn).performClick();
        Dialog apply = ShadowDialog.getLatestDialog();
        ((Spinner) apply.findViewById(R.id.timeSpinner)).setSelection(0);
        ((Spinner) apply.findViewById(R.id.closingSpinner)).setSelection(1);
        // Idling 100 ms lets the spinner selection callbacks run, and nothing may be saved before
        // Yes; time position 0 is later stored as "10 seconds" and closing position 1 as 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(prefs().contains("isAnimationFit"));
        apply.findViewById(R.id.yesBtn).performClick();
        ShadowLooper.idleMainLooper();
        SharedPreferences saved = prefs();
        assertEquals(local(item).getPath(), saved.getString("mediaUri", null));
        assertEquals("gif", saved.getString("mediaType", null));
        assertEquals("10 seconds", saved.getString("timeSelected", null));
        assertEquals(1, saved.getInt("closingMethodSelected", -1));
        assertFalse(saved.getBoolean("isAnimationFit", true));
        // The text color is never set in this test and is saved as white.
        assertEquals(Color.WHITE, saved.getInt("textColor", 0));
        assertEquals("Animation applied", ShadowToast.getTextOfLatestToast());
        // After the toast, a dialog holding the VIP icon is shown.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iconVip));
    }

    private AnimationItem item(String path, boolean premium, String type) {
        // Both media URLs point at the local server, and the thumbnail is empty.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        return new AnimationItem(premium, url, url, "", type);
    }

    private AnimationItem downloaded(String path, boolean premium, String type) throws IOException {
        AnimationItem item = item(path, premium, type);
        File file = local(item);
        // Creates the BatteryChargingAnimations folder first, because Files.write fails when the
        // parent is missing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), gif);
        // Passing true marks the record complete, as a finished download would.
        MainActivity.dbHelper.addDownloadState(file.getPath(), true, item);
        return item;
    }

    private static File local(AnimationItem item) {
        // The name is the text after the last slash, so a URL ending in /vip.gif gives vip.gif.
        String name = item.getMediaOriginal().substring(item.getMediaOriginal().lastIndexOf('/') + 1);
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "BatteryChargingAnimations/" + name);
    }

    private AnimationPreview open(AnimationItem item) {
        Intent intent = new Intent(app, AnimationPreview.class).putExtra("animationItem", item);
        // setup runs create, start and resume; idling afterwards runs work that was posted during
        // startup.
        AnimationPreview preview = Robolectric.buildActivity(AnimationPreview.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return preview;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 polls 20 ms apart, about 5 s in all; each poll runs queued main-looper tasks
        // so that results posted from the download thread reach the views.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Fails the test if the condition still does not hold after the last poll.
        assertTrue(condition.getAsBoolean());
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("TrueJoy", Context.MODE_PRIVATE);
    }

    /** A rewarded ad that rewards at once. */
    private static class Rewarding extends RewardedAd {
        /**
         * Does nothing, because no full-screen callbacks are needed here.
         */
        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener listener) {
            // Rewards synchronously inside show, using an empty anonymous RewardItem.
            listener.onUserEarnedReward(new RewardItem() { });
        }
    }
}
