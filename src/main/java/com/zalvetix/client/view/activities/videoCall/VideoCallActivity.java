/*
 * Runs one video call screen for either direction, reading from the launching intent whether the
 * call is incoming, plus the peer's name and image path. onCreate subscribes to the current
 * session and the RTC client. setData and updateUi then show the ringing or dialing layout with
 * its sound. Buttons accept, reject, hang up or switch camera through QuickBloxFunctions. Session
 * callbacks switch to the in-call layout on connect, attach received video tracks, and finish the
 * screen when the call closes, is rejected or goes unanswered.
 */
package com.zalvetix.client.view.activities.videoCall;

import android.media.Ringtone;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvetix.client.ClientApplication;
import com.zalvetix.client.R;
import com.zalvetix.client.utils.Constants;
import com.zalvetix.client.utils.ImageLoaderClass;
import com.zalvetix.client.utils.MediaPlayer;
import com.zalvetix.client.utils.QuickBloxFunctions;
import com.zalvetix.client.view.activities.BaseActivity;
import com.quickblox.videochat.webrtc.BaseSession;
import com.quickblox.videochat.webrtc.QBMediaStreamManager;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientVideoTracksCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionConnectionCallbacks;
import com.quickblox.videochat.webrtc.view.QBRTCSurfaceView;
import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;

public class VideoCallActivity extends BaseActivity implements QBRTCSessionConnectionCallbacks, QBRTCClientVideoTracksCallbacks, QBRTCClientSessionCallbacks {
    @BindView(R.id.localView)
    QBRTCSurfaceView localView;
    @BindView(R.id.opponentView)
    QBRTCSurfaceView opponentView;
    @BindView(R.id.relativeLayoutUserDetail)
    LinearLayout relativeLayoutUserDetail;
    @BindView(R.id.relativeLayoutOutGoingCall)
    RelativeLayout relativeLayoutOutGoingCall;
    @BindView(R.id.relativeLayoutIncomingCall)
    RelativeLayout relativeLayoutIncomingCall;
    @BindView(R.id.textViewInComing)
    TextView textViewInComing;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.imageViewUser)
    CircleImageView imageViewUser;
    @BindView(R.id.userName)
    TextView userName;
    private String name = "";
    private String image = "";
    private QBMediaStreamManager mediaStreamManager;
    private Ringtone ringtone;
    /**
     * Boxed flag that stays null until setData runs; updateUi and the callbacks unbox it, so they
     * depend on setData having run first.
     */
    Boolean isInComingCall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        ButterKnife.bind(this);
        // A current session must already exist when this screen starts, because its listeners and
        // media stream manager are taken from it directly.
        ClientApplication.getCurrentSession().addVideoTrackCallbacksListener(this);
        ClientApplication.getCurrentSession().addSessionCallbacksListener(this);
        ClientApplication.getRtcClient().addSessionCallbacksListener(this);
        mediaStreamManager = ClientApplication.getCurrentSession().getMediaStreamManager();
        localView.setZOrderMediaOverlay(true);
        // setData must come before updateUi, since updateUi branches on the flag that setData
        // reads.
        setData();
        updateUi();
    }

    @Override
    protected void onDestroy() {
        // The session and the client outlive this screen, so its listeners are taken off them.
        ClientApplication.getCurrentSession().removeVideoTrackCallbacksListener(this);
        ClientApplication.getCurrentSession().removeSessionCallbacksListener(this);
        ClientApplication.getRtcClient().removeSessionsCallbacksListener(this);
        super.onDestroy();
    }

    public void setData() {
        // A missing extra reads as false, so a launch without it is treated as an outgoing call.
        isInComingCall = getIntent().getBooleanExtra("isInComingCall", false);
        name = getIntent().getStringExtra("name");
        image = getIntent().getStringExtra("image");
        // Only a present image path is loaded, as a circle, from the base URL followed by the
        // path; for example "p.jpg" becomes getBASE_URL() + "p.jpg". With no path, the image view
        // keeps whatever the layout supplies.
        if (image != null) {
            ImageLoaderClass.instance.loadImageCircular(Constants.getBASE_URL() + image, imageViewUser);
        }
        userName.setText(name);
    }


    public void updateUi() {
        // Both branches keep the peer details visible and hide the local preview until a
        // connection is made. Incoming shows the accept/reject controls and starts the ringtone;
        // outgoing shows the in-call controls and plays the beep.
        if (isInComingCall) {
            relativeLayoutUserDetail.setVisibility(View.VISIBLE);
            relativeLayoutOutGoingCall.setVisibility(View.GONE);
            relativeLayoutIncomingCall.setVisibility(View.VISIBLE);
            localView.setVisibility(View.GONE);
            textViewInComing.setText(getString(R.string.incoming));
            MediaPlayer.mInstance.playRingTone(this);
        } else {
            relativeLayoutUserDetail.setVisibility(View.VISIBLE);
            relativeLayoutOutGoingCall.setVisibility(View.VISIBLE);
            relativeLayoutIncomingCall.setVisibility(View.GONE);
            localView.setVisibility(View.GONE);
            textViewInComing.setText(getString(R.string.outgoing));
            MediaPlayer.mInstance.playSound(this, R.raw.beep);
        }
    }

    @OnClick(R.id.imageViewAcceptCall)
    public void pickCall() {
        QuickBloxFunctions.acceptCall();
        // This repeats the layout switch that onConnectedToUser performs, so the in-call controls
        // appear right away instead of waiting for the connection callback.
        updateUiAfterPickTheCall();
        MediaPlayer.mInstance.stopRingTone();
    }


    @OnClick(R.id.imageViewRejectCallIncoming)
    public void imageViewRejectCallIncomingClick() {
        MediaPlayer.mInstance.stopRingTone();
        QuickBloxFunctions.rejectCall();
        finish();
    }

    /**
     * One button serves both directions, shown once an incoming call is accepted: the call is
     * hung up, and for outgoing calls the beep is stopped.
     */
    @OnClick(R.id.imageViewRejectCallOnGoing)
    public void imageViewRejectCallOnGoingClick() {
        // Both branches hang up, and only the outgoing branch stops the beep. For an incoming call
        // this button is shown only after pickCall, which already stopped the ringtone.
        if (isInComingCall) {
            QuickBloxFunctions.hangUpCall();
        } else {
            QuickBloxFunctions.hangUpCall();
            MediaPlayer.mInstance.stopSound();
        }
        finish();
    }

    @OnClick(R.id.imageViewRotateCamera)
    public void rotateCamera() {
        QuickBloxFunctions.switchCamera();
    }

    /**
     * Adds a renderer for the track to the surface and sets aspect-fill scaling. Mirroring is the
     * inverse of remoteRenderer, and both callers pass true, so mirror ends up false, including
     * for the local preview.
     */
    private void fillLocalVideoView(QBRTCSurfaceView videoView, QBRTCVideoTrack videoTrack, boolean remoteRenderer) {
        videoTrack.addRenderer(new VideoRenderer(videoView));
        updateVideoView(videoView, !remoteRenderer, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
    }


    /**
     * Same steps as fillLocalVideoView, called for the opponent surface.
     */
    private void fillRemoteVideoView(QBRTCSurfaceView videoView, QBRTCVideoTrack videoTrack, boolean remoteRenderer) {
        videoTrack.addRenderer(new VideoRenderer(videoView));
        updateVideoView(videoView, !remoteRenderer, RendererCommon.ScalingType.SCALE_ASPECT_FILL);
    }

    private void updateVideoView(QBRTCSurfaceView surfaceViewRenderer, boolean mirror, RendererCommon.ScalingType scalingType) {
        surfaceViewRenderer.setScalingType(scalingType);
        surfaceViewRenderer.setMirror(mirror);
        surfaceViewRenderer.requestLayout();
    }


    @Override
    public void onStartConnectToUser(QBRTCSession qbrtcSession, Integer integer) {

        // For outgoing calls the dialing beep stops once connecting begins; incoming calls never
        // started it.
        if (!isInComingCall) {
            MediaPlayer.mInstance.stopSound();
        }
    }

    @Override
    public void onConnectedToUser(QBRTCSession qbrtcSession, Integer integer) {
        // Same layout as updateUiAfterPickTheCall: peer details and accept controls are hidden,
        // and the in-call controls and local preview are shown. This covers the caller side, which
        // never runs pickCall.
        relativeLayoutIncomingCall.setVisibility(View.GONE);
        relativeLayoutOutGoingCall.setVisibility(View.VISIBLE);
        relativeLayoutUserDetail.setVisibility(View.GONE);
        localView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnectionClosedForUser(QBRTCSession qbrtcSession, Integer integer) {
        finish();
    }

    @Override
    public void onDisconnectedFromUser(QBRTCSession qbrtcSession, Integer integer) {

    }

    @Override
    public void onDisconnectedTimeoutFromUser(QBRTCSession qbrtcSession, Integer integer) {
        // Only informs the user; the screen stays open until a closing callback arrives or the
        // user hangs up.
        Toast.makeText(this, "Disconnected TimeOut From User", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionFailedWithUser(QBRTCSession qbrtcSession, Integer integer) {
        Toast.makeText(this, "Connection Failed With User", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLocalVideoTrackReceive(BaseSession baseSession, QBRTCVideoTrack qbrtcVideoTrack) {
        fillLocalVideoView(localView, qbrtcVideoTrack, true);
    }

    @Override
    public void onRemoteVideoTrackReceive(BaseSession baseSession, QBRTCVideoTrack qbrtcVideoTrack, Integer integer) {
        fillRemoteVideoView(opponentView, qbrtcVideoTrack, true);
    }

    public void updateUiAfterPickTheCall() {
        relativeLayoutIncomingCall.setVisibility(View.GONE);
        relativeLayoutOutGoingCall.setVisibility(View.VISIBLE);
        relativeLayoutUserDetail.setVisibility(View.GONE);
        localView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onUserNotAnswer(QBRTCSession qbrtcSession, Integer integer) {
        // Stops the outgoing beep and closes, since only a caller waits for an answer.
        MediaPlayer.mInstance.stopSound();
        finish();
    }

    @Override
    public void onCallRejectByUser(QBRTCSession qbrtcSession, Integer integer, Map<String, String> map) {
        MediaPlayer.mInstance.stopSound();
        finish();
    }

    @Override
    public void onCallAcceptByUser(QBRTCSession qbrtcSession, Integer integer, Map<String, String> map) {

    }

    @Override
    public void onReceiveHangUpFromUser(QBRTCSession qbrtcSession, Integer integer, Map<String, String> map) {
        // Stops the ringtone in case the peer hangs up while this side is still ringing, then
        // closes.
        MediaPlayer.mInstance.stopRingTone();
        finish();
    }


    /**
     * The remaining session callbacks are required by the interface and do nothing here.
     */
    @Override
    public void onStateChanged(QBRTCSession qbrtcSession, BaseSession.QBRTCSessionState qbrtcSessionState) {

    }

    @Override
    public void onReceiveNewSession(QBRTCSession qbrtcSession) {

    }

    @Override
    public void onUserNoActions(QBRTCSession qbrtcSession, Integer integer) {

    }

    @Override
    public void onSessionClosed(QBRTCSession qbrtcSession) {

    }

    @Override
    public void onSessionStartClose(QBRTCSession qbrtcSession) {

    }

    public void enableDisableAudio(boolean enable) {
        // Mutes or unmutes local audio through the manager captured in onCreate, so it works only
        // after onCreate.
        mediaStreamManager.setAudioEnabled(enable);
    }


}
