// Stand-in for the WebRTC Android library org.webrtc (comes with the QuickBlox SDK, not served by any registry): written from the app's calls only.
package org.webrtc;

public class RendererCommon {
    /** How video is fitted into a view. */
    public enum ScalingType {
        SCALE_ASPECT_FILL
    }
}
