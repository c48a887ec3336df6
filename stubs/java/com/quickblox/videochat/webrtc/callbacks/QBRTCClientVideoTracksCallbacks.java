// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.videochat.webrtc.callbacks;

import com.quickblox.videochat.webrtc.BaseSession;
import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack;

/** Video tracks becoming available in a session. */
public interface QBRTCClientVideoTracksCallbacks<T extends BaseSession> {
    void onLocalVideoTrackReceive(T session, QBRTCVideoTrack videoTrack);

    void onRemoteVideoTrackReceive(T session, QBRTCVideoTrack videoTrack, Integer userId);
}
