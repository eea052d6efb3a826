// Stand-in for Mintegral's ViewClickListener: a click listener that hands clicks to onViewClick.
package com.mbridge.msdk.widget;

import android.view.View;

/**
 * Forwards each click to onViewClick.
 */
public abstract class ViewClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    protected abstract void onViewClick(View view);
}
