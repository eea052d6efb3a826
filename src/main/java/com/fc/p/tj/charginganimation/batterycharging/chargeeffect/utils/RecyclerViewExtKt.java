/*
 * Adds a scroll listener that runs the given Kotlin function whenever the list is scrolled while
 * it cannot scroll any further down.
 */
package com.fc.p.tj.charginganimation.batterycharging.chargeeffect.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class RecyclerViewExtKt {

    public static void onLoadMore(RecyclerView recyclerView, final Function0<Unit> callback) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Bottom reached when the list can no longer scroll down
                if (!recyclerView.canScrollVertically(1)) {
                    // Fires on each scroll event received at the bottom, so the callback can run
                    // several times in a row and callers must ignore repeats; a null callback is
                    // skipped.
                    if (callback != null) {
                        callback.invoke();
                    }
                }
            }
        });
    }
}
