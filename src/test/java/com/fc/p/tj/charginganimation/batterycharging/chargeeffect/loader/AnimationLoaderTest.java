/*
 * Runs AnimationLoader.loadAnimationsFromJson over the catalogue format: a JSON array of
 * categories, each with a name and a content array of items. One loader instance serves all four
 * tests. It gets a valid document, then blank text, the literal null, and well-formed JSON of the
 * wrong shape. Each of the three failure inputs must come back as an empty list.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationCategory;
import com.fc.p.tj.charginganimation.batterycharging.chargeeffect.model.AnimationItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** AnimationLoader: the catalogue JSON, and what it gives for blank, "null" and invalid text. */
@RunWith(RobolectricTestRunner.class)
public class AnimationLoaderTest {
    private final AnimationLoader loader = new AnimationLoader();

    @Test
    public void validJsonGivesCategoriesWithTheirItems() {
        // Two categories go in: the first holds one item with every field set, the second an empty
        // content array, so both a filled and an empty category are parsed.
        List<AnimationCategory> categories = loader.loadAnimationsFromJson("[{\"name\":\"Neon\",\"content\":["
                + "{\"isPremium\":true,\"mediaLowQuality\":\"l\",\"mediaOriginal\":\"o\",\"thumbnail\":\"t\",\"type\":\"gif\"}]},"
                + "{\"name\":\"Nature\",\"content\":[]}]");
        assertEquals(2, categories.size());
        // Checking the second category's name shows that the order of the list follows the JSON
        // array.
        assertEquals("Nature", categories.get(1).getName());
        AnimationItem item = categories.get(0).getContent().get(0);
        assertTrue(item.isPremium());
        assertEquals("l", item.getMediaLowQuality());
        assertEquals("o", item.getMediaOriginal());
        assertEquals("t", item.getThumbnail());
        assertEquals("gif", item.getType());
    }

    @Test
    public void blankJsonGivesEmptyList() {
        // The input is whitespace and a newline only, not an empty string.
        assertTrue(loader.loadAnimationsFromJson(" \n").isEmpty());
    }

    @Test
    public void jsonNullGivesEmptyList() {
        // The literal null is valid JSON but yields no array, and it must still give an empty
        // list.
        assertTrue(loader.loadAnimationsFromJson("null").isEmpty());
    }

    @Test
    public void invalidJsonGivesEmptyList() {
        // This is a well-formed object rather than the expected array, so the shape mismatch must
        // also give an empty list.
        assertTrue(loader.loadAnimationsFromJson("{\"name\":\"Neon\"}").isEmpty());
    }
}
