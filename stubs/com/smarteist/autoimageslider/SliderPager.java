// Stand-in for the auto image slider's SliderPager: the ViewPager that holds the slides.
package com.smarteist.autoimageslider;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager inside a SliderView.
 */
public class SliderPager extends ViewPager {
    public SliderPager(Context context) {
        super(context);
    }
}
