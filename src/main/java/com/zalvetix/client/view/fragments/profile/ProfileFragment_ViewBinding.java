/*
 * Routes taps on a ProfileFragment's profile picture and update text to profilePicClick and
 * textViewUpdateClick, keeping both views so unbind can remove the listeners; no view is stored
 * into the fragment itself.
 */
package com.zalvetix.client.view.fragments.profile;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.client.R;

public final class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View view2131362042;

  private View view2131362192;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.profile_pic, "method 'profilePicClick'");
    view2131362042 = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profilePicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewUpdate, "method 'textViewUpdateClick'");
    view2131362192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the picture handler, this one receives the tapped view.
        target.textViewUpdateClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131362042.setOnClickListener(null);
    view2131362042 = null;
    view2131362192.setOnClickListener(null);
    view2131362192 = null;
  }
}
