// Stand-in for the WebRTC Android library org.webrtc (comes with the QuickBlox SDK, not served by any registry): written from the app's calls only.
package org.webrtc;

/** Draws a video track into its callbacks (a view). */
public class VideoRenderer {
    /** Something video frames can be drawn into. */
    public interface Callbacks {
    }

    private final Callbacks callbacks;

    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public Callbacks getCallbacks() {
        return callbacks;
    }
}
