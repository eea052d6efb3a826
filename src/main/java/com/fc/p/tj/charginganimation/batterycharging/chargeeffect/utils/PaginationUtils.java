/*
 * Two generic list helpers: cutting one page out of a list, and keeping the items whose extracted
 * property equals a target value.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils;

import java.util.ArrayList;
import java.util.List;

public class PaginationUtils {

    /**
     * Pages are 1-based: with 15 items and size 10, page 2 covers indexes 10 to 15, page 3 starts
     * at 20 and returns null, and page 2 of exactly 10 items is an empty list; a page is a subList
     * view of sourceList.
     */
    public static <T> List<T> getPage(final List<T> sourceList, int pageNumber, int pageSize) {
        if(pageNumber <= 0 || pageSize <= 0) {
            return null;
        }

        int fromIndex = (pageNumber - 1) * pageSize;
        int toIndex = Math.min(pageNumber * pageSize, sourceList.size());

        if (fromIndex > sourceList.size()) {
            return null;
        }

        return sourceList.subList(fromIndex, toIndex);
    }

    @FunctionalInterface
    public interface PropertyExtractor<T, U> {
        U extract(T item);
    }

    public static <T, U> List<T> filterByProperty(List<T> items, PropertyExtractor<T, U> propertyExtractor, U targetValue) {
        List<T> res = new ArrayList<>();
        for (var item : items) {
            // The extractor must not return null, since equals is called on its result.
            if (propertyExtractor.extract(item).equals(targetValue)) {
                res.add(item);
            }
        }
        return res;
    }
}
