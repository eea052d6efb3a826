/*
 * Starts MainActivity and checks that its ViewPager2 of three fragment pages and its
 * BottomNavigationView stay in step in both directions. setUp runs RemoteConfigUtils.init and
 * idles the looper, so config values are loaded before each test. Pages are found by the tags "f0"
 * to "f2" that ViewPager2's fragment adapter gives them, and LayoutPass.run makes the pages exist.
 * The navigation interstitial depends on the TIME_ADS_INTER_NAVIGATION time in SharedPrefs:
 * noNavigationAd sets it to now so no ad is shown, and 0 takes the ad branch. Download records are
 * added straight to MainActivity.dbHelper, and only records marked done appear on the Downloaded
 * page.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.LayoutPass;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.SubscriptionActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.utils.RemoteConfigUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationItem;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.fragment.DownloadedFragment;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.fragment.HomeFragment;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.fragment.SettingsFragment;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.SharedPrefs;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** Pages in step with the navigation, subscription offer, and the Downloaded page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private ViewPager2 pager;
    private BottomNavigationView nav;

    @Before
    public void setUp() {
        RemoteConfigUtils.getInstance().init(() -> { });
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pagesFollowNavigationBothWaysAndSubscriptionIsOffered() {
        noNavigationAd();
        start();
        // started() takes intents off the queue until it finds a match.
        assertTrue(started(SubscriptionActivity.class));
        assertTrue(page(0) instanceof HomeFragment);
        assertTrue(page(1) instanceof DownloadedFragment);
        assertTrue(page(2) instanceof SettingsFragment);

        // Clicking a navigation item moves the pager, and moving the pager selects the navigation
        // item.
        nav.findViewById(R.id.settings_fragment).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(0);
        assertEquals(R.id.home_fragment, nav.getSelectedItemId());
    }

    @Test
    public void downloadedPageListsRecordsAndRefreshesFromTabAndHomeTile() {
        noNavigationAd();
        start();
        // One record is done and one is not, so a count of 1 shows that only completed records are
        // listed.
        record("a", true);
        record("b", false);
        nav.findViewById(R.id.downloaded_fragment).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, downloadedCount());

        pager.setCurrentItem(0);
        LayoutPass.run(main);
        // "c" is added after the Downloaded page was built, so a count of 2 shows the page reloads
        // when opened from Home's tile.
        record("c", true);
        // Home's downloaded tile switches to page 1 and selects that page's navigation item.
        page(0).requireView().findViewById(R.id.downloaded).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.downloaded_fragment, nav.getSelectedItemId());
        assertEquals(2, downloadedCount());
    }

    @Test
    public void navigationAdBranchSwitchesRefreshedPageAndRecordsAdTime() {
        start();
        // A count of 0 before any record is added shows the database starts empty for this test.
        assertEquals(0, downloadedCount());
        record("a", true);
        // A last-ad time of 0 takes the ad branch, which must still switch and refresh the page
        // and store a new time above 0.
        SharedPrefs.getInstance().put("TIME_ADS_INTER_NAVIGATION", 0L);
        nav.findViewById(R.id.downloaded_fragment).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(SharedPrefs.getInstance().get("TIME_ADS_INTER_NAVIGATION", Long.class) > 0);
        assertEquals(1, downloadedCount());
    }

    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = main.findViewById(R.id.view_pager2);
        nav = main.findViewById(R.id.activity_main_bottom_navigation_view);
        // The layout pass creates the pager's fragments so that page() can find them.
        LayoutPass.run(main);
    }

    private static void noNavigationAd() {
        // Storing the current time as the last ad time keeps the navigation ad from showing.
        SharedPrefs.getInstance().put("TIME_ADS_INTER_NAVIGATION", System.currentTimeMillis());
    }

    private static void record(String name, boolean done) {
        // Every record uses the same local media path; only the name and the done flag differ.
        String media = new File("stubs/media/neon_1.gif").getAbsolutePath();
        MainActivity.dbHelper.addDownloadState(name, done, new AnimationItem(false, media, media, media, "gif"));
    }

    private Fragment page(int position) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag("f" + position);
        // Fails with a clear message when the page has not been created.
        assertNotNull(fragment);
        return fragment;
    }

    private int downloadedCount() {
        return ((RecyclerView) page(1).requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private boolean started(Class<?> screen) {
        // Takes each started intent off the queue, skipping those without a component; it returns
        // true at the first class match and false once the queue is empty.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return true;
            }
        }
        return false;
    }
}
