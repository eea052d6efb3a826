/*
 * Pins PaginationUtils.getPage on a five-item list, from a partial last page to the empty and null
 * edge cases.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** PaginationUtils.getPage: 1-based pages, as HomeFragment pages the catalogue. */
public class PaginationUtilsTest {
    /**
     * Five items, so page p of size s starts at index (p - 1) * s.
     */
    private final List<Integer> items = Arrays.asList(0, 1, 2, 3, 4);

    @Test
    public void lastPageHoldsWhatIsLeft() {
        // Page 2 of size 3 starts at index 3 and is cut short at the list's end.
        assertEquals(Arrays.asList(3, 4), PaginationUtils.getPage(items, 2, 3));
    }

    @Test
    public void pageStartingAtTheEndIsEmpty() {
        // Start index 5 equals the size, which gives an empty list rather than null.
        assertTrue(PaginationUtils.getPage(items, 2, 5).isEmpty());
    }

    @Test
    public void pageStartingPastTheEndIsNull() {
        // Start index 6 lies past size 5, which gives null.
        assertNull(PaginationUtils.getPage(items, 3, 3));
    }

    @Test
    public void nonPositivePageOrSizeIsNull() {
        assertNull(PaginationUtils.getPage(items, 0, 3));
        assertNull(PaginationUtils.getPage(items, 1, 0));
    }
}
