// Stand-in for Mintegral's MBridgeVideoView: only the click accessor PlayClickListener calls.
package com.mbridge.msdk.video.module;

import android.util.Log;

/**
 * The Mintegral video view; here it only logs the click events handed to it.
 */
public class MBridgeVideoView {
    static void access$19100(MBridgeVideoView view, String event) {
        Log.d("MBridgeVideoView", event);
    }
}
