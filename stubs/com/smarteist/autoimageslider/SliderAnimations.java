// Stand-in for the auto image slider's SliderAnimations: page transition styles.
package com.smarteist.autoimageslider;

/**
 * Page transitions; SIMPLETRANSFORMATION is the ViewPager's plain slide.
 */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
