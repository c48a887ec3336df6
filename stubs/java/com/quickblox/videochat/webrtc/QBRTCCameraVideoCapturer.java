// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.videochat.webrtc;

import com.quickblox.core.MainThread;

import org.webrtc.CameraVideoCapturer;

/** The local camera: starts on the front camera; switchCamera flips between front and back. */
public class QBRTCCameraVideoCapturer implements QBRTCVideoCapturer {
    private boolean front = true;

    public void switchCamera(final CameraVideoCapturer.CameraSwitchHandler handler) {
        front = !front;
        final boolean nowFront = front;
        if (handler != null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
                    handler.onCameraSwitchDone(nowFront);
                }
            });
        }
    }

    public boolean isFrontCamera() {
        return front;
    }
}
