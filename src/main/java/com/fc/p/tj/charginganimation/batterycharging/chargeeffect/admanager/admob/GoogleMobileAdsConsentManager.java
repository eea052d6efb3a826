/*
 * Wraps UMP ConsentInformation in a single shared instance. gatherConsent refreshes the consent
 * status and, on success, loads and shows the form only when required; either way the outcome goes
 * to one listener. canRequestAds answers from the stored status.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.admanager.admob;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Holds the UMP consent information: gathers consent (showing the form when required) and says
 * whether ads may be requested.
 */
public class GoogleMobileAdsConsentManager {

    private static GoogleMobileAdsConsentManager instance;
    /**
     * Taken from the context of the first getInstance call; contexts passed to later calls are
     * ignored.
     */
    private final ConsentInformation consentInformation;

    private GoogleMobileAdsConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    public static GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager(context);
        }
        return instance;
    }

    public interface OnConsentGatheringCompleteListener {
        /**
         * The error is null when consent was gathered or was not required.
         */
        void consentGatheringComplete(FormError error);
    }

    /**
     * Can already be true from the status stored in an earlier session, before gatherConsent has
     * finished.
     */
    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // Both a failed update and the form's result go to consentGatheringComplete, so the
        // listener hears exactly one outcome per call, from whichever step ended it.
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, listener::consentGatheringComplete),
                listener::consentGatheringComplete);
    }
}
