// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.videochat.webrtc.view;

import org.webrtc.VideoRenderer;

/** A video track (local camera or one opponent); renderers added to it are not kept. */
public class QBRTCVideoTrack {
    public void addRenderer(VideoRenderer renderer) {
    }
}
