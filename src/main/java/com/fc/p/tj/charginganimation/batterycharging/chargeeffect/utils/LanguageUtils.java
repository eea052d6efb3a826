/*
 * Stores the app's chosen language in SharedPrefs under the "language" key, caches it in a static
 * field, and applies it by setting the locale on an Activity's resources. getCurrentLanguage fills
 * the cache lazily from initCurrentLanguage, which reads the stored value or seeds English,
 * getContent lists the selectable languages, and changeLanguage saves, caches and applies a
 * choice.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.App;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.R;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.LanguageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageUtils {
    /**
     * Null until getCurrentLanguage or changeLanguage runs; after that it is returned without
     * reading SharedPrefs again.
     */
    private static LanguageModel sCurrentLanguage;

    public static LanguageModel getCurrentLanguage() {
        if (sCurrentLanguage == null) {
            sCurrentLanguage = initCurrentLanguage();
        }
        return sCurrentLanguage;
    }

    public static LanguageModel initCurrentLanguage() {
        var storedLanguage = SharedPrefs.getInstance().get("language", LanguageModel.class);
        if (storedLanguage != null) {
            return storedLanguage;
        } else {
            // With nothing stored, English with id 6 is built from string resources and saved, so
            // later calls read it back instead of rebuilding it.
            var newLanguage = new LanguageModel(6, App.self().getString(R.string.language_english),
                    App.self().getString(R.string.language_english_code), R.drawable.ic_english);
            SharedPrefs.getInstance().put("language", newLanguage);
            return newLanguage;
        }
    }

    public static List<LanguageModel> getContent() {
        var listContent = new ArrayList<LanguageModel>();
        // Ids run 0 to 6, and English keeps id 6, the same id as the default created in
        // initCurrentLanguage.
        listContent.add(new LanguageModel(0, "Hindi", "hi", R.drawable.ic_hindi));
        listContent.add(new LanguageModel(1, "Spanish", "es", R.drawable.ic_spanish));
        listContent.add(new LanguageModel(2, "French", "fr", R.drawable.ic_french));
        listContent.add(new LanguageModel(3, "Portuguese", "pt", R.drawable.ic_portuguese));
        listContent.add(new LanguageModel(4, "Korean", "ko", R.drawable.ic_korean));
        listContent.add(new LanguageModel(5, "Vietnamese", "vi", R.drawable.ic_vietnamese));
        listContent.add(new LanguageModel(6, "English", "en", R.drawable.ic_english));
        return listContent;
    }

    public static void loadLocale(Activity activity) {
        // Reads SharedPrefs directly rather than the cache, then reapplies that language, which
        // writes it back and refreshes the cache.
        changeLanguage(activity, initCurrentLanguage());
    }

    public static void changeLanguage(Activity activity, LanguageModel lang) {
        SharedPrefs.getInstance().put("language", lang);
        sCurrentLanguage = lang;
        // The code is lowercased first, so "EN" and "en" give the same locale.
        Locale locale = new Locale(lang.getCode().toLowerCase());
        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.setLocale(locale);
        resources.updateConfiguration(conf, dm);
    }
}
