/*
 * Walks through the language picker. LayoutPass lays out the activity's RecyclerView so its
 * holders exist, then a row is tapped and Done is clicked. The test checks the LanguageModel
 * stored in SharedPrefs under "language", the activity's configuration locale, the next started
 * activity and the finishing state. It then opens an AnimationPreview with a local media path,
 * whose date must be formatted in the new locale, so the choice carries over to other screens.
 * setUp clears the static current language in LanguageUtils so that no earlier test leaves one
 * cached.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.changelanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.LayoutPass;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.LanguageModel;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.animationpreview.AnimationPreview;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.onboarding.OnBoardingActivity;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.LanguageUtils;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils.SharedPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/** Pick a language, Done stores and applies it, and the preview's date follows it. */
@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageActivityTest {

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(LanguageUtils.class, "sCurrentLanguage", null);
    }

    @Test
    public void tapFrenchThenDoneStoresAppliesAndOpensOnboarding() {
        Activity activity = Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcl_language);
        // Holders exist only after layout; before it, findViewHolderForAdapterPosition returns
        // null.
        LayoutPass.run(activity);
        // Seven languages are offered.
        assertEquals(7, list.getAdapter().getItemCount());

        // Position 2 is French, as the stored code "fr" below shows.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // A second layout pass lets the adapter rebind, so the radio button shows the new
        // selection.
        LayoutPass.run(activity);
        assertTrue(radio(list, 2).isChecked());
        activity.findViewById(R.id.iv_done).performClick();

        assertEquals("fr", SharedPrefs.getInstance().get("language", LanguageModel.class).getCode());
        // Locale.FRENCH has language "fr" and no country, which matches the stored code.
        assertEquals(Locale.FRENCH, activity.getResources().getConfiguration().getLocales().get(0));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // This preview is opened with the animationMedia, animationThumb and animationType extras
        // rather than an animationItem.
        Intent picked = new Intent(RuntimeEnvironment.getApplication(), AnimationPreview.class)
                .putExtra("animationMedia", new File("stubs/media/neon_1.gif").getAbsolutePath())
                .putExtra("animationThumb", "").putExtra("animationType", "gif");
        Activity preview = Robolectric.buildActivity(AnimationPreview.class, picked).setup().get();
        // The expected text is built with the JDK's full French date format for the current date.
        assertEquals(DateFormat.getDateInstance(DateFormat.FULL, Locale.FRENCH).format(new Date()),
                ((TextView) preview.findViewById(R.id.dateText)).getText().toString());
    }

    private static RadioButton radio(RecyclerView list, int position) {
        // Looks up the row's radio_item_language inside the holder's item view.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.radio_item_language);
    }
}
