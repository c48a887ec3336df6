// Stand-in for the WebRTC Android library org.webrtc (comes with the QuickBlox SDK, not served by any registry): written from the app's calls only.
package org.webrtc;

/** Draws a video track into its callbacks (a view); the stand-in draws nothing. */
public class VideoRenderer {
    /** Something video frames can be drawn into. */
    public interface Callbacks {
    }

    public VideoRenderer(Callbacks callbacks) {
    }
}
