// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.videochat.webrtc.view;

import org.webrtc.VideoRenderer;

import java.util.ArrayList;
import java.util.List;

/** A video track (local camera or one opponent); keeps the renderers added to it. */
public class QBRTCVideoTrack {
    private final Integer userId;
    private final List<VideoRenderer> renderers = new ArrayList<>();

    /** userId: the opponent the track comes from, or null for the local camera. */
    public QBRTCVideoTrack(Integer userId) {
        this.userId = userId;
    }

    public void addRenderer(VideoRenderer renderer) {
        renderers.add(renderer);
    }

    public List<VideoRenderer> getRenderers() {
        return new ArrayList<>(renderers);
    }

    public Integer getUserId() {
        return userId;
    }
}
