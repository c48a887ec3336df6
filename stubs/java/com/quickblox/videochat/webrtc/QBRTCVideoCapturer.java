// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.videochat.webrtc;

/** A source of local video. */
public interface QBRTCVideoCapturer {
}
