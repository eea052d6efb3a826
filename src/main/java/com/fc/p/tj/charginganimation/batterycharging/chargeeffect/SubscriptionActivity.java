/*
 * Shows a subscription paywall. It fills in week, month and year prices from the product details
 * held by App, and lets the user pick one plan with three radio buttons. When the buy button is
 * tapped, it passes the picked plan code to App.self().BuySubscription. The radio listeners write
 * the plan code into subcriptionType, and the buy listener reads it at click time.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.ProductDetails;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionActivity extends AppCompatActivity {

    /**
     * Plan code sent to BuySubscription: 1 for weekly, 0 for monthly and 2 for yearly, as set by
     * the radio listeners below.
     */
    private int subcriptionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);

        // Starts at 1, the weekly code, so tapping buy without touching a radio button sends the
        // weekly plan.
        subcriptionType = 1;
        List<ProductDetails> productDetailsList = new ArrayList<>();
        List<ProductDetails> appProductDetails = App.self().getProductDetails();

        TextView text_month = findViewById(R.id.monthPrice);
        TextView text_week = findViewById(R.id.weekPrice);
        TextView text_year = findViewById(R.id.yearPrice);

        // Prices are read at indexes 0, 1 and 2, so at least three products are needed; with
        // fewer, or a null list, the price views keep the text from the layout.
        if (appProductDetails != null && appProductDetails.size() > 2) {

            // Each price is the formatted price of the first pricing phase of the product's first
            // subscription offer; a string resource is then appended as the period suffix, e.g.
            // the week price followed by R.string.week.
            String price_week = appProductDetails.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            String price_month = appProductDetails.get(1).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            String price_year = appProductDetails.get(2).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();

            text_week.setText(price_week + getString(R.string.week));
            text_month.setText(price_month + getString(R.string.month));
            text_year.setText(price_year + getString(R.string.year));
        }


        ImageButton closeBtn = findViewById(R.id.closeBtn);

        closeBtn.setOnClickListener(v -> {
            finish();
        });

        RadioButton radioWeekly = findViewById(R.id.radioWeekly);
        RadioButton radioMonthly = findViewById(R.id.radioMonthly);
        RadioButton radioYearly = findViewById(R.id.radioYearly);

        // The radio buttons are checked and unchecked by hand, so after any tap only the tapped
        // one stays checked.
        radioWeekly.setOnClickListener(v -> {
            subcriptionType = 1;
            radioWeekly.setChecked(true);
            radioMonthly.setChecked(false);
            radioYearly.setChecked(false);
        });
        radioMonthly.setOnClickListener(v -> {
            subcriptionType = 0;
            radioMonthly.setChecked(true);
            radioWeekly.setChecked(false);
            radioYearly.setChecked(false);

        });
        radioYearly.setOnClickListener(v -> {
            subcriptionType = 2;
            radioYearly.setChecked(true);
            radioWeekly.setChecked(false);
            radioMonthly.setChecked(false);

        });

        MaterialButton buyBtn = findViewById(R.id.buyBtn);

        // subcriptionType is read when the button is tapped, not when the listener is set, so the
        // latest radio choice is the one sent.
        buyBtn.setOnClickListener(v -> App.self().BuySubscription(this,subcriptionType));

        TextView privacyBtn = findViewById(R.id.privacyBtn);

        privacyBtn.setOnClickListener(v -> {
            App.self().OpenUrl(this, "https://play.google.com/store/apps/details?id=");
        });
    }
}
