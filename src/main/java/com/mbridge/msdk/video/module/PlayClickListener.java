/*
 * Forwards each click on a view to a static method of MBridgeVideoView, tagged "video_play_click".
 */
package com.mbridge.msdk.video.module;

import android.view.View;

import com.mbridge.msdk.widget.ViewClickListener;

final class PlayClickListener extends ViewClickListener {
    private final MBridgeVideoView videoView;

    PlayClickListener(MBridgeVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    protected final void onViewClick(View view) {
        // The clicked view argument is ignored; only the stored video view and this fixed string
        // are passed.
        MBridgeVideoView.access$19100(videoView, "video_play_click");
    }
}
