// Stand-in for the auto image slider's IndicatorAnimationType: how the page dots animate.
package com.smarteist.autoimageslider.IndicatorView.animation.type;

/**
 * Page indicator animations; the stand-in draws plain dots for each.
 */
public enum IndicatorAnimationType {
    WORM
}
