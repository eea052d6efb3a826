/*
 * Exercises the home page inside a fully built MainActivity. This covers the battery wave and
 * percent, the category rows and their cards, the full category grid, the preview screen, the
 * custom GIF tile and the alarm dialog. setUp initialises RemoteConfigUtils and idles the main
 * looper, because the rows and the adapter test read the "animations" value from remote config.
 * Helpers find the HomeFragment view, take card views from laid-out RecyclerViews, pull a started
 * intent by target class and set the write-settings app-op. Results are checked through started
 * intents, dialogs and the app's "TrueJoy" SharedPreferences.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.fragment;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.LayoutPass;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.adapter.AnimationCategoryAdapter;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.utils.RemoteConfigUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.loader.AnimationLoader;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationItem;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.animationcategory.AnimationCategoryView;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.animationpreview.AnimationPreview;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main.MainActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.yangp.ypwaveview.YPWaveView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Home page as MainActivity hosts it: battery, catalogue, opening items, custom animation, alarm. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Idling runs anything init posted to the main thread, so config values are ready before a
        // test builds MainActivity.
        RemoteConfigUtils.getInstance().init(() -> { });
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void waveAndPercentFollowBatteryChanged() {
        View home = home(main());
        // Level 90 over scale 200 is 45 percent. Here the text has no decimal place, unlike the
        // battery page's "45.0%".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 200));
        ShadowLooper.idleMainLooper();
        assertEquals("45%", ((TextView) home.findViewById(R.id.batteryLevelTxt)).getText().toString());
        assertEquals(45, ((YPWaveView) home.findViewById(R.id.waveView)).getProgress());
    }

    @Test
    public void rowsShowFirstThreeItemsAndViewAllOpensWholeCategory() throws Exception {
        // A one-byte file named neon_2.gif in Downloads/BatteryChargingAnimations is enough to
        // mark that item as present locally.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "BatteryChargingAnimations");
        folder.mkdirs();
        Files.write(new File(folder, "neon_2.gif").toPath(), new byte[]{1});
        RecyclerView rows = home(main()).findViewById(R.id.recyclerViewCategories);
        // Remote config yields two category rows; Neon comes first.
        assertEquals(2, rows.getAdapter().getItemCount());
        View neon = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("Neon", ((TextView) neon.findViewById(R.id.categoryName)).getText().toString());
        RecyclerView neonCards = neon.findViewById(R.id.recyclerViewCategory);
        assertEquals(4, neonCards.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, card(neonCards, 0).findViewById(R.id.downloadBtn).getVisibility());
        // The second Neon card, whose file now exists, hides its download button, while the first
        // card still shows it.
        assertEquals(View.INVISIBLE, card(neonCards, 1).findViewById(R.id.downloadBtn).getVisibility());
        RecyclerView natureCards = rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.recyclerViewCategory);
        assertEquals(View.INVISIBLE, card(natureCards, 0).findViewById(R.id.lockBtn).getVisibility());
        // In the second row the first card is unlocked and the second is locked.
        assertEquals(View.VISIBLE, card(natureCards, 1).findViewById(R.id.lockBtn).getVisibility());

        neon.findViewById(R.id.viewAllBtn).performClick();
        // Robolectric only records the started intent, so the category screen is built here from
        // that intent by hand.
        AnimationCategoryView category = Robolectric.buildActivity(AnimationCategoryView.class,
                started(AnimationCategoryView.class)).setup().get();
        // findViewHolderForAdapterPosition returns null until the grid has been laid out, so
        // card() needs this pass first.
        LayoutPass.run(category);
        RecyclerView grid = category.findViewById(R.id.recyclerView);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The full Neon category holds five items in two columns, and the fifth is locked.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, card(grid, 4).findViewById(R.id.lockBtn).getVisibility());
    }

    @Test
    public void tappingACardOpensPreviewWithItsItem() {
        // With both media permissions already granted, tapping a card goes straight to the preview
        // and no permission prompt appears.
        shadowOf(app).grantPermissions(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO);
        RecyclerView rows = home(main()).findViewById(R.id.recyclerViewCategories);
        RecyclerView neonCards = rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.recyclerViewCategory);
        card(neonCards, 2).performClick();
        ShadowLooper.idleMainLooper();
        AnimationItem item = (AnimationItem) started(AnimationPreview.class).getSerializableExtra("animationItem");
        // The card at position 2 carries the neon_3 item.
        assertTrue(item.getMediaOriginal().endsWith("/neon_3.png"));
    }

    @Test
    public void tappingACardWithoutReadPermissionAsksForImagesAndVideoInOneRequest() {
        MainActivity main = main();
        RecyclerView rows = home(main).findViewById(R.id.recyclerViewCategories);
        card(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.recyclerViewCategory), 2).performClick();
        // Without the grants, a single request asks for both permissions, images first and then
        // video.
        assertArrayEquals(new String[]{READ_MEDIA_IMAGES, READ_MEDIA_VIDEO},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void categoryAdapterWithoutAListCountsNoneUntilAdded() {
        // A null list counts as zero items. addMore then adds the two categories parsed from the
        // remote config JSON.
        AnimationCategoryAdapter adapter = new AnimationCategoryAdapter(app, null, 3);
        assertEquals(0, adapter.getItemCount());
        adapter.addMore(new AnimationLoader().loadAnimationsFromJson(FirebaseRemoteConfig.getInstance().getString("animations")));
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void customTileOpensPickedGifInPreviewAndAppliesIt() throws Exception {
        File gif = new File(app.getCacheDir(), "mine.gif");
        // Copies a real GIF from the stubs folder so that the preview has an actual image to load.
        Files.copy(Paths.get("stubs/media/neon_1.gif"), gif.toPath());
        MainActivity main = main();
        home(main).findViewById(R.id.customAnim).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Returns the file URI as if the content picker had chosen it.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gif)));
        ShadowLooper.idleMainLooper();
        Intent open = started(AnimationPreview.class);
        // The preview receives a plain file path, not a URI, together with the "gif" type.
        assertEquals(gif.getPath(), open.getStringExtra("animationMedia"));
        assertEquals("gif", open.getStringExtra("animationType"));

        AnimationPreview preview = Robolectric.buildActivity(AnimationPreview.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.gifImage).getVisibility());
        // Overlay drawing is granted before Done is tapped. The confirm dialog's Yes button then
        // saves the media path and type.
        ShadowSettings.setCanDrawOverlays(true);
        preview.findViewById(R.id.doneBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(gif.getPath(), prefs().getString("mediaUri", null));
        assertEquals("gif", prefs().getString("mediaType", null));
    }

    @Test
    public void alarmAsksForWriteSettingsWhenNotGranted() {
        // Write-settings denied, so the alarm button must ask for the grant first.
        canWrite(false);
        MainActivity main = main();
        home(main).findViewById(R.id.alarmBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.modify_system_settings), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.yesBtn).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void alarmDialogWritesSwitchesAndSavesPickedTone() {
        // Write-settings allowed, so the alarm button opens the alarm dialog directly.
        canWrite(true);
        MainActivity main = main();
        home(main).findViewById(R.id.alarmBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.enableAlarmSwitch).performClick();
        dialog.findViewById(R.id.ringWhenVisibleAnimSwitch).performClick();
        // Each switch starts off, so one click turns on the key it controls.
        assertTrue(prefs().getBoolean("enableAlarm", false));
        assertTrue(prefs().getBoolean("ringWhenVisibleAnim", false));

        dialog.findViewById(R.id.pickRingtoneBtn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, pick.intent.getAction());
        // The ringtone picker is started with request code 125, and the result below is matched on
        // that code.
        assertEquals(125, pick.requestCode);
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        // The picked tone is stored as the string form of its URI.
        assertEquals(tone.toString(), prefs().getString("ringTone", null));
    }

    /**
     * Runs two passes because the card lists sit inside row views that exist only after the first
     * pass.
     */
    private MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LayoutPass.run(main);
        LayoutPass.run(main);
        return main;
    }

    /**
     * Finds the home page by fragment type rather than by tag, and fails the test if there is
     * none.
     */
    private static View home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return fragment.requireView();
            }
        }
        throw new AssertionError("no HomeFragment");
    }

    /**
     * Returns the bound card view. This fails with a NullPointerException if that position has not
     * been laid out.
     */
    private static View card(RecyclerView cards, int position) {
        return cards.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Drains the started-activity queue until an intent for the given screen turns up. Intents for
     * other screens are consumed along the way, so a second call never sees them.
     */
    private Intent started(Class<?> screen) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not opened");
    }

    /**
     * Sets the WRITE_SETTINGS app-op for this app's uid; MODE_ERRORED stands for refusal.
     */
    private void canWrite(boolean allowed) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * The same preferences file the app writes its settings to.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("TrueJoy", Context.MODE_PRIVATE);
    }
}
