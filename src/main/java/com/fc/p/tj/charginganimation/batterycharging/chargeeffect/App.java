/*
 * Sets up the app's shared services at startup and handles subscription billing. onCreate starts
 * the libraries and registers a lifecycle counter that offers the app open ad when the app comes
 * back to the foreground. It then connects the billing client; once setup succeeds, it fetches the
 * three subscription products and replays purchases the account already owns. Both the purchases
 * listener and the owned-purchases query go through verifySubPurchase, which is the only place
 * that sets isPremium. ShowSubscriptionUI and BuySubscription read that flag and the fetched
 * product list, so a purchase can start only after queryProductDetails has filled the list.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AdMob;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.AppOpenManager;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.GoogleMobileAdsConsentManager;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob.utils.RemoteConfigUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.tracking.AdjustManager;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.listener.ItemClickListener;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationItem;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The application: holds the billing client with the subscription products and the premium
 * state, the consent manager, the catalogue click listener and the app open ad's load time.
 */
public class App extends Application {

    /**
     * In the order SubscriptionActivity reads them: weekly, monthly, yearly.
     */
    private static final List<String> PRODUCT_IDS = Arrays.asList("premium_weekly", "premium_monthly", "premium_yearly");
    /**
     * SubscriptionActivity's plan code (0 monthly, 1 weekly, 2 yearly) to its index in PRODUCT_IDS.
     */
    private static final int[] PLAN_INDEX = {1, 0, 2};

    /**
     * Set in onCreate and null before then, so callers of self() must run after the Application
     * has been created.
     */
    private static App self;

    public BillingClient billingClient;
    public GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    public ItemClickListener<AnimationItem> itemClickListener;
    public long LoadTime;

    /**
     * Written from billing callbacks and read through IsPremium; volatile makes each write visible
     * to other threads without locking. It is only ever set to true, by verifySubPurchase; nothing
     * in this class clears it.
     */
    private volatile boolean isPremium = false;
    /**
     * queryProductDetails replaces this list as a whole instead of editing it, so code iterating
     * an earlier list is unaffected. It stays empty until a product query succeeds.
     */
    private volatile List<ProductDetails> productDetails = Collections.emptyList();
    /**
     * Counts activities between onStart and onStop and is changed only by ForegroundCallbacks;
     * zero means no activity is started.
     */
    private int startedActivities = 0;

    public static App self() {
        return self;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initialisations below so they, and anything they call, can reach the
        // application through self().
        self = this;
        Utils.init(this);
        FirebaseApp.initializeApp(this);
        AdjustManager.getInstance().init(this);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        // Registered before any activity can start, so the started-activity count begins at zero
        // and its increments and decrements stay paired.
        registerActivityLifecycleCallbacks(new ForegroundCallbacks());

        // Purchases finished through launchBillingFlow arrive here. A non-OK code, such as a
        // cancelled or failed flow, or a null list is ignored.
        billingClient = BillingClient.newBuilder(this)
                .setListener((billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                        for (Purchase purchase : purchases) {
                            verifySubPurchase(purchase);
                        }
                    }
                })
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        // The connection is asynchronous and the queries below run only on an OK setup. If setup
        // fails, the product list stays empty and premium stays false.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                LogUtils.d("Billing setup: " + billingResult.getResponseCode());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails();
                    queryOwnedPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                LogUtils.d("Billing service disconnected");
            }
        });
    }

    /**
     * Requests every id in PRODUCT_IDS as a subscription in a single query, then stores the
     * results in PRODUCT_IDS order.
     */
    private void queryProductDetails() {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : PRODUCT_IDS) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build());
        }
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (billingResult, list) -> {
                    // If the query fails, the earlier list is kept, which at startup is the empty
                    // one.
                    if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        return;
                    }
                    // The list is rebuilt in PRODUCT_IDS order whatever order billing returns. An
                    // id billing did not return is simply absent: if only monthly and yearly come
                    // back, the list is [monthly, yearly] and positions shift.
                    List<ProductDetails> ordered = new ArrayList<>();
                    for (String id : PRODUCT_IDS) {
                        for (ProductDetails details : list) {
                            if (details.getProductId().equals(id)) {
                                ordered.add(details);
                            }
                        }
                    }
                    // A single volatile write publishes the finished list.
                    productDetails = ordered;
                });
    }

    /**
     * Replays the subscriptions the account already holds, so premium is restored on each launch
     * without a new purchase.
     */
    private void queryOwnedPurchases() {
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (billingResult, list) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (Purchase purchase : list) {
                            verifySubPurchase(purchase);
                        }
                    }
                });
    }

    /**
     * Premium only once billing confirms the subscription: an acknowledged purchase, or one
     * acknowledged now with an OK answer. Pending purchases are left alone.
     */
    public void verifySubPurchase(Purchase purchase) {
        // Any state other than PURCHASED, such as PENDING, returns here without changing premium.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        if (purchase.isAcknowledged()) {
            isPremium = true;
            return;
        }
        // An unacknowledged purchase is acknowledged with its token first. Premium is granted only
        // in the OK callback, so a failed acknowledgement leaves it false until a later query
        // replays the purchase.
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.acknowledgePurchase(params, billingResult -> {
            LogUtils.d("Acknowledge purchase: " + billingResult.getResponseCode());
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                isPremium = true;
            }
        });
    }

    /**
     * Returns the flag without waiting for billing, so early in startup it reads false even for a
     * subscriber.
     */
    public boolean IsPremium() {
        return isPremium;
    }

    /**
     * Weekly, monthly and yearly, in that order, as far as billing has reported them.
     */
    public List<ProductDetails> getProductDetails() {
        return productDetails;
    }

    public void ShowSubscriptionUI(Activity activity) {
        // The screen is never opened for subscribers, or whenever the remote HIDE_SUBSCRIPTION
        // flag is on.
        if (IsPremium() || RemoteConfigUtils.getInstance().get("HIDE_SUBSCRIPTION")) {
            return;
        }
        activity.startActivity(new Intent(activity, SubscriptionActivity.class));
    }

    /**
     * Launches the purchase of plan code 1 (weekly), 0 (monthly) or 2 (yearly) once its product
     * details are known; otherwise does nothing.
     */
    public void BuySubscription(Activity activity, int code) {
        // Example: code 1 gives PLAN_INDEX[1] = 0, and PRODUCT_IDS[0] is premium_weekly. A code
        // outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        String productId = PRODUCT_IDS.get(PLAN_INDEX[code]);
        for (ProductDetails details : productDetails) {
            // The billing flow needs an offer token, so a product without offers is passed over.
            // When there are offers, the first one in the list is used.
            if (details.getProductId().equals(productId) && details.getSubscriptionOfferDetails() != null
                    && !details.getSubscriptionOfferDetails().isEmpty()) {
                BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details)
                        .setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken())
                        .build();
                billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(productParams))
                        .build());
                return;
            }
        }
        // Reached when the details have not arrived yet or billing did not return this product;
        // the user sees no response to the tap.
        LogUtils.d("No product details for " + productId);
    }

    public void OpenUrl(Activity activity, String url) {
        // Throws ActivityNotFoundException if no installed app can handle the URL.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Counts started activities; when the first one starts (the app comes to the foreground) the
     * app open ad is offered, under APP_OPEN_RESUME and outside interstitial flows.
     */
    private class ForegroundCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment tests the old count, so only the change from 0 to 1 qualifies.
            // Switching between two activities starts the second before stopping the first, so the
            // count never drops to zero and no ad is offered.
            if (startedActivities++ == 0
                    && RemoteConfigUtils.getInstance().get(RemoteConfigUtils.APP_OPEN_RESUME)
                    && AdMob.getInstance().openActivityAfterShowInterAds) {
                // The completion callback is empty because nothing here waits for the ad to
                // finish.
                AppOpenManager.getInstance().showAdIfAvailable(activity, () -> {
                });
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Pairs with onActivityStarted, so the count returns to zero when the last activity
            // stops and the next return to the foreground can offer the ad.
            startedActivities--;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
