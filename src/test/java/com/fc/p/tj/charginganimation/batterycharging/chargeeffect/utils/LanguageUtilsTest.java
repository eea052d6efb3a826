/*
 * Tests LanguageUtils' first-run default and its cached current language. setUp clears the static
 * cache, so getCurrentLanguage starts from the preferences. With nothing stored, it saves and
 * returns English, which is the last entry in getContent and has id 6. Once cached, the value
 * ignores later writes to the "language" preference until changeLanguage sets a new one.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils;

import static org.junit.Assert.assertEquals;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.LanguageModel;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.ui.activity.changelanguage.ChangeLanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** LanguageUtils: the first-run default and the cached current language. */
@RunWith(RobolectricTestRunner.class)
public class LanguageUtilsTest {

    @Before
    public void setUp() {
        // Without this reset, a language cached by an earlier test would be returned.
        ReflectionHelpers.setStaticField(LanguageUtils.class, "sCurrentLanguage", null);
    }

    @Test
    public void firstRunStoresEnglishMatchingTheLastListedLanguage() {
        LanguageModel first = LanguageUtils.getCurrentLanguage();
        List<LanguageModel> content = LanguageUtils.getContent();
        // English is the last entry in the list; the first-run default must match its id and code.
        LanguageModel english = content.get(content.size() - 1);
        assertEquals(6, first.getId());
        assertEquals(english.getId(), first.getId());
        assertEquals(english.getCode(), first.getCode());
        assertEquals(6, SharedPrefs.getInstance().get("language", LanguageModel.class).getId());
    }

    @Test
    public void currentLanguageIsCachedUntilChangeLanguage() {
        LanguageUtils.getCurrentLanguage();
        List<LanguageModel> content = LanguageUtils.getContent();
        // Writes a different language straight into the preferences; the cached value should stay
        // at 6.
        SharedPrefs.getInstance().put("language", content.get(0));
        assertEquals(6, LanguageUtils.getCurrentLanguage().getId());

        // changeLanguage replaces the cache, and the entry at index 4 carries id 4.
        LanguageUtils.changeLanguage(Robolectric.buildActivity(ChangeLanguageActivity.class).setup().get(), content.get(4));
        assertEquals(4, LanguageUtils.getCurrentLanguage().getId());
    }
}
