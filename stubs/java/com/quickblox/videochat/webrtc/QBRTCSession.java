// Stand-in for the QuickBlox Android SDK (not served by any registry): written from the app's calls only.
package com.quickblox.videochat.webrtc;

import com.quickblox.core.MainThread;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientVideoTracksCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionConnectionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionEventsCallback;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionStateCallback;
import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One call. It records what this side did (start, accept, reject, hang up) and what the other
 * side did (the remote* methods, which tests call to play the opponent), and tells listeners on
 * the main thread: state listeners added on the session, video-track listeners added on the
 * session, and the session listeners registered on the QBRTCClient. The state is set at once;
 * the callbacks run when the main looper runs. Once closed (rejected, hung up) the
 * session ignores further actions.
 */
public class QBRTCSession extends BaseSession {
    private final Integer callerId;
    private final List<Integer> opponents;
    private final Map<String, String> userInfo = new HashMap<>();
    private Map<String, String> lastSentUserInfo;
    private boolean closed;
    private final QBMediaStreamManager mediaStreamManager = new QBMediaStreamManager();
    private final List<QBRTCSessionStateCallback<QBRTCSession>> stateListeners = new ArrayList<>();
    private final List<QBRTCClientVideoTracksCallbacks<QBRTCSession>> videoTrackListeners = new ArrayList<>();
    private QBRTCVideoTrack localVideoTrack;
    private final Map<Integer, QBRTCVideoTrack> remoteVideoTracks = new LinkedHashMap<>();

    /** A session as it arrives from a caller (tests build incoming calls with this). */
    public QBRTCSession(Integer callerId, List<Integer> opponents, Map<String, String> userInfo) {
        this.callerId = callerId;
        this.opponents = opponents == null ? new ArrayList<Integer>() : new ArrayList<>(opponents);
        if (userInfo != null) {
            this.userInfo.putAll(userInfo);
        }
    }

    public Integer getCallerID() {
        return callerId;
    }

    public List<Integer> getOpponents() {
        return Collections.unmodifiableList(opponents);
    }

    /** The caller's user info (for an outgoing call: what startCall sent). */
    public Map<String, String> getUserInfo() {
        return userInfo;
    }

    /** The user info passed with this side's last action (startCall, acceptCall, rejectCall, hangUp). */
    public Map<String, String> getLastSentUserInfo() {
        return lastSentUserInfo;
    }

    public QBMediaStreamManager getMediaStreamManager() {
        return mediaStreamManager;
    }

    public void addSessionCallbacksListener(QBRTCSessionStateCallback<QBRTCSession> listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeSessionCallbacksListener(QBRTCSessionStateCallback<QBRTCSession> listener) {
        stateListeners.remove(listener);
    }

    public void removeVideoTrackCallbacksListener(QBRTCClientVideoTracksCallbacks<QBRTCSession> listener) {
        videoTrackListeners.remove(listener);
    }

    /** Tracks that already exist are handed to a listener added later. */
    public void addVideoTrackCallbacksListener(final QBRTCClientVideoTracksCallbacks<QBRTCSession> listener) {
        if (listener == null || videoTrackListeners.contains(listener)) {
            return;
        }
        videoTrackListeners.add(listener);
        final QBRTCVideoTrack local = localVideoTrack;
        final Map<Integer, QBRTCVideoTrack> remote = new LinkedHashMap<>(remoteVideoTracks);
        MainThread.post(() -> {
            if (local != null) {
                listener.onLocalVideoTrackReceive(this, local);
            }
            for (Map.Entry<Integer, QBRTCVideoTrack> e : remote.entrySet()) {
                listener.onRemoteVideoTrackReceive(this, e.getValue(), e.getKey());
            }
        });
    }

    // ---- this side's actions ----

    /** Calls the opponents; the local camera track becomes available. */
    public void startCall(Map<String, String> info) {
        if (closed) {
            return;
        }
        lastSentUserInfo = copy(info);
        if (info != null) {
            userInfo.putAll(info);
        }
        setState(QBRTCSessionState.QB_RTC_SESSION_STARTED);
        startLocalVideo();
    }

    /** Answers an incoming call: the session connects to the caller and both video tracks arrive. */
    public void acceptCall(Map<String, String> info) {
        if (closed) {
            return;
        }
        lastSentUserInfo = copy(info);
        setState(QBRTCSessionState.QB_RTC_SESSION_ACCEPTED);
        startLocalVideo();
        connectTo(callerId);
    }

    public void rejectCall(Map<String, String> info) {
        if (closed) {
            return;
        }
        lastSentUserInfo = copy(info);
        setState(QBRTCSessionState.QB_RTC_SESSION_REJECTED);
        close();
    }

    public void hangUp(Map<String, String> info) {
        if (closed) {
            return;
        }
        lastSentUserInfo = copy(info);
        setState(QBRTCSessionState.QB_RTC_SESSION_HUNG_UP);
        close();
    }

    // ---- test hooks: what the opponent does ----

    /** The opponent accepts: onCallAcceptByUser, then connection to that user and its video track. */
    public void remoteAccept(final Integer userId, Map<String, String> info) {
        if (closed) {
            return;
        }
        final Map<String, String> sent = copy(info);
        forClientListeners(l -> l.onCallAcceptByUser(this, userId, sent));
        setState(QBRTCSessionState.QB_RTC_SESSION_CONNECTED);
        connectTo(userId);
    }

    /** The opponent hangs up: onReceiveHangUpFromUser, connection closed for that user, then the session closes. */
    public void remoteHangUp(final Integer userId, Map<String, String> info) {
        if (closed) {
            return;
        }
        final Map<String, String> sent = copy(info);
        forClientListeners(l -> l.onReceiveHangUpFromUser(this, userId, sent));
        if (remoteVideoTracks.containsKey(userId)) {
            forStateListeners(l -> l.onConnectionClosedForUser(this, userId));
        }
        setState(QBRTCSessionState.QB_RTC_SESSION_HUNG_UP);
        close();
    }

    // ---- internals ----

    private void setState(final QBRTCSessionState newState) {
        state = newState;
        forStateListeners(l -> l.onStateChanged(this, newState));
    }

    private void startLocalVideo() {
        if (localVideoTrack != null) {
            return;
        }
        final QBRTCVideoTrack track = new QBRTCVideoTrack();
        localVideoTrack = track;
        forVideoListeners(l -> l.onLocalVideoTrackReceive(this, track));
    }

    private void connectTo(final Integer userId) {
        if (remoteVideoTracks.containsKey(userId)) {
            return;
        }
        final QBRTCVideoTrack track = new QBRTCVideoTrack();
        remoteVideoTracks.put(userId, track);
        forStateListeners(l -> {
            if (l instanceof QBRTCSessionConnectionCallbacks) {
                ((QBRTCSessionConnectionCallbacks) l).onStartConnectToUser(this, userId);
            }
            l.onConnectedToUser(this, userId);
        });
        forVideoListeners(l -> l.onRemoteVideoTrackReceive(this, track, userId));
    }

    private void close() {
        closed = true;
        forClientListeners(l -> {
            if (l instanceof QBRTCClientSessionCallbacks) {
                ((QBRTCClientSessionCallbacks) l).onSessionStartClose(this);
            }
        });
        forClientListeners(l -> l.onSessionClosed(this));
    }

    private static Map<String, String> copy(Map<String, String> info) {
        return info == null ? null : new HashMap<>(info);
    }

    private interface Call<L> {
        void on(L listener);
    }

    private void forStateListeners(Call<QBRTCSessionStateCallback<QBRTCSession>> call) {
        post(stateListeners, call);
    }

    private void forVideoListeners(Call<QBRTCClientVideoTracksCallbacks<QBRTCSession>> call) {
        post(videoTrackListeners, call);
    }

    private void forClientListeners(Call<QBRTCSessionEventsCallback> call) {
        post(QBRTCClient.currentListeners(), call);
    }

    /** Calls each listener registered now, on the main thread. */
    private static <L> void post(List<L> listeners, final Call<L> call) {
        final List<L> targets = new ArrayList<>(listeners);
        MainThread.post(() -> {
            for (L l : targets) {
                call.on(l);
            }
        });
    }
}
