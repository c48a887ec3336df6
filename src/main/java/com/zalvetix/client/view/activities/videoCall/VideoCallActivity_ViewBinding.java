/*
 * Wires the video call activity's views and click handlers from a root view, and releases them
 * later. The constructor fills each bound field of the activity by id and type, then attaches one
 * click listener per button that forwards to the matching handler. unbind clears those fields and
 * listeners, and may run only once.
 */
package com.zalvetix.client.view.activities.videoCall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.client.R;
import com.quickblox.videochat.webrtc.view.QBRTCSurfaceView;

import de.hdodenhof.circleimageview.CircleImageView;

public class VideoCallActivity_ViewBinding implements Unbinder {
  private VideoCallActivity target;

  /**
   * Button views are kept so that unbind can detach their listeners; the other views are held only
   * by the activity's fields.
   */
  private View acceptCallView;

  private View rejectCallIncomingView;

  private View rejectCallOnGoingView;

  private View rotateCameraView;

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    // With no root given, the activity's window decor view is the search root, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the hierarchy or the view is not of the stated
    // type; the quoted text names the field in that error.
    target.localView = Utils.findRequiredViewAsType(source, R.id.localView, "field 'localView'", QBRTCSurfaceView.class);
    target.opponentView = Utils.findRequiredViewAsType(source, R.id.opponentView, "field 'opponentView'", QBRTCSurfaceView.class);
    target.relativeLayoutUserDetail = Utils.findRequiredViewAsType(source, R.id.relativeLayoutUserDetail, "field 'relativeLayoutUserDetail'", LinearLayout.class);
    target.relativeLayoutOutGoingCall = Utils.findRequiredViewAsType(source, R.id.relativeLayoutOutGoingCall, "field 'relativeLayoutOutGoingCall'", RelativeLayout.class);
    target.relativeLayoutIncomingCall = Utils.findRequiredViewAsType(source, R.id.relativeLayoutIncomingCall, "field 'relativeLayoutIncomingCall'", RelativeLayout.class);
    target.textViewInComing = Utils.findRequiredViewAsType(source, R.id.textViewInComing, "field 'textViewInComing'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageViewUser, "field 'imageViewUser'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageViewAcceptCall, "method 'pickCall'");
    acceptCallView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // runs its posted re-enable, so a quick double tap on accept calls pickCall once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewRejectCallIncoming, "method 'imageViewRejectCallIncomingClick'");
    rejectCallIncomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewRejectCallIncomingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewRejectCallOnGoing, "method 'imageViewRejectCallOnGoingClick'");
    rejectCallOnGoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewRejectCallOnGoingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewRotateCamera, "method 'rotateCamera'");
    rotateCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rotateCamera();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled, which
    // marks the binding as released.
    VideoCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the view hierarchy be collected even if the
    // activity object lives on.
    target.localView = null;
    target.opponentView = null;
    target.relativeLayoutUserDetail = null;
    target.relativeLayoutOutGoingCall = null;
    target.relativeLayoutIncomingCall = null;
    target.textViewInComing = null;
    target.rootLayout = null;
    target.imageViewUser = null;
    target.userName = null;

    // Removing the listeners breaks each button's reference back to the activity.
    acceptCallView.setOnClickListener(null);
    acceptCallView = null;
    rejectCallIncomingView.setOnClickListener(null);
    rejectCallIncomingView = null;
    rejectCallOnGoingView.setOnClickListener(null);
    rejectCallOnGoingView = null;
    rotateCameraView.setOnClickListener(null);
    rotateCameraView = null;
  }
}
