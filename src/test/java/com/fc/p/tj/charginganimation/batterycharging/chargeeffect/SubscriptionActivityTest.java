/*
 * Covers two things. The first is the subscription screen's plan buttons, buy, privacy and close.
 * The second is premium state, reached through App.self().verifySubPurchase, which gets a Purchase
 * parsed from JSON and a stub BillingClient that answers acknowledgement with a fixed code. With
 * purchase state 0 and an OK acknowledgement, the user must become premium. That hides vipBtn in
 * MainActivity, makes AdMob.forceShowInterstitial call onNextAction without showing the ad, and
 * lets a premium animation reach the time-spinner dialog. A pending state of 4 or an ERROR
 * acknowledgement must leave the user unpaid.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdCallback;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdMob;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationItem;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.animationpreview.AnimationPreview;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.main.MainActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.DownloadDatabaseHelper;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.StorageHelper;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The subscription screen, and premium reached only through App's purchase verification. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    /**
     * The pending test turns this into a pending purchase by replacing "purchaseState":0 with 4.
     */
    private static final String PURCHASED = "{\"productId\":\"premium_weekly\",\"purchaseToken\":\"t\",\"purchaseState\":0,\"acknowledged\":false}";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Billing that answers each acknowledgement with a fixed code. */
    private static class TestBilling extends BillingClient {
        private final int ackCode;

        TestBilling(int ackCode) {
            this.ackCode = ackCode;
        }

        @Override public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {
            l.onAcknowledgePurchaseResponse(BillingResult.newBuilder().setResponseCode(ackCode).build());
        }
        /**
         * Reports a live, ready connection even though startConnection is never acted on.
         */
        @Override public int getConnectionState() { return ConnectionState.CONNECTED; }
        @Override public boolean isReady() { return true; }
        @Override public BillingResult isFeatureSupported(String f) { return null; }
        @Override public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) { return null; }
        @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) { return null; }
        @Override public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) { return null; }
        @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { return null; }
        @Override public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) { }
        @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) { }
        @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) { }
        @Override public void endConnection() { }
        @Override public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) { }
        @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) { }
        @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) { }
        @Override public void queryProductDetailsAsync(QueryProductDetailsParams p, ProductDetailsResponseListener l) { }
        @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { }
        @Override public void queryPurchaseHistoryAsync(String t, PurchaseHistoryResponseListener l) { }
        @Override public void queryPurchasesAsync(QueryPurchasesParams p, PurchasesResponseListener l) { }
        @Override public void queryPurchasesAsync(String t, PurchasesResponseListener l) { }
        @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { }
        @Override public void startConnection(BillingClientStateListener l) { }
    }

    /** An interstitial that only records whether it was shown. */
    private static class TestInterstitial extends InterstitialAd {
        boolean shown;

        @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { }
        @Override public void show(Activity activity) { shown = true; }
    }

    private void verify(String purchase, int ackCode) throws Exception {
        // The stub replaces App's billingClient field before verification, so the acknowledgement
        // goes to it.
        App.self().billingClient = new TestBilling(ackCode);
        // Purchase parses the JSON here and throws if it cannot, which is why callers declare
        // Exception.
        App.self().verifySubPurchase(new Purchase(purchase, "sig"));
    }

    private Intent nextStarted() {
        // Idling first lets starts posted by the last click reach the queue before it is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void plansBuyPrivacyAndClose() {
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        RadioButton weekly = screen.findViewById(R.id.radioWeekly);
        RadioButton monthly = screen.findViewById(R.id.radioMonthly);
        RadioButton yearly = screen.findViewById(R.id.radioYearly);
        // After each click exactly one of the three buttons is checked, whatever the previous
        // choice was.
        yearly.performClick();
        assertTrue(yearly.isChecked() && !weekly.isChecked() && !monthly.isChecked());
        weekly.performClick();
        assertTrue(weekly.isChecked() && !monthly.isChecked() && !yearly.isChecked());
        monthly.performClick();
        assertTrue(monthly.isChecked() && !weekly.isChecked() && !yearly.isChecked());

        screen.findViewById(R.id.buyBtn).performClick();
        // Monthly was the last plan chosen, so the buy attempt must log that it found no product
        // details for premium_monthly. It must also grant no premium and start no screen.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("No product details for premium_monthly")));
        assertFalse(App.self().IsPremium());
        assertNull(nextStarted());

        screen.findViewById(R.id.privacyBtn).performClick();
        // The privacy button must open a VIEW intent; the close button must finish the screen.
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        screen.findViewById(R.id.closeBtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void verifiedPurchaseHidesOffersAndSkipsAds() throws Exception {
        verify(PURCHASED, BillingClient.BillingResponseCode.OK);
        assertTrue(App.self().IsPremium());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No screen is started when MainActivity is set up for a premium user.
        assertNull(nextStarted());
        assertEquals(View.GONE, main.findViewById(R.id.vipBtn).getVisibility());
        TestInterstitial ad = new TestInterstitial();
        // A one-element array lets the anonymous callback record the call, because a local
        // variable it captures must be effectively final.
        boolean[] next = new boolean[1];
        AdMob.getInstance().forceShowInterstitial(main, ad, new AdCallback() {
            @Override
            public void onNextAction() {
                next[0] = true;
            }
        });
        // onNextAction must be called before forceShowInterstitial returns, and the ad must never
        // be shown.
        assertTrue(next[0]);
        assertFalse(ad.shown);
    }

    @Test
    public void verifiedPurchaseUnlocksPremiumItems() throws Exception {
        verify(PURCHASED, BillingClient.BillingResponseCode.OK);
        ShadowSettings.setCanDrawOverlays(true);
        // The test uses this item as a premium animation, with the same local URL for both media
        // fields and the type gif.
        AnimationItem item = new AnimationItem(true, null, "http://127.0.0.1/premium_test.gif", "http://127.0.0.1/premium_test.gif", "gif");
        // The media file is copied to the path StorageHelper gives for the original media. It is
        // also recorded as downloaded in a fresh DownloadDatabaseHelper set on MainActivity's
        // static dbHelper, so the preview has both the file and its record.
        File media = new File(StorageHelper.getFilePath(item.getMediaOriginal()));
        media.getParentFile().mkdirs();
        Files.copy(new File("stubs/media/neon_4.gif").toPath(), media.toPath(), StandardCopyOption.REPLACE_EXISTING);
        MainActivity.dbHelper = new DownloadDatabaseHelper(app);
        MainActivity.dbHelper.addDownloadState(media.getAbsolutePath(), true, item);

        AnimationPreview preview = Robolectric.buildActivity(AnimationPreview.class,
                new Intent(app, AnimationPreview.class).putExtra("animationItem", item)).setup().get();
        ShadowLooper.idleMainLooper();
        preview.findViewById(R.id.doneBtn).performClick();
        // The time-spinner dialog appearing after done shows the premium item was not blocked for
        // this user.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.timeSpinner));
    }

    @Test
    public void pendingPurchaseLeavesUserUnpaid() throws Exception {
        verify(PURCHASED.replace("\"purchaseState\":0", "\"purchaseState\":4"), BillingClient.BillingResponseCode.OK);
        assertFalse(App.self().IsPremium());
    }

    @Test
    public void failedAcknowledgementLeavesUserUnpaid() throws Exception {
        // The purchase itself is valid here; only the ERROR acknowledgement must keep the user
        // unpaid.
        verify(PURCHASED, BillingClient.BillingResponseCode.ERROR);
        assertFalse(App.self().IsPremium());
    }
}
