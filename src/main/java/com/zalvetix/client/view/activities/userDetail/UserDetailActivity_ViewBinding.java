/*
 * Connects the user-detail screen's request text view to its textViewRequestClick handler, and
 * disconnects it again on unbind. Construction looks the view up under the given root, which
 * defaults to the window's decor view, and fails if the view is absent. unbind may run only once.
 */
package com.zalvetix.client.view.activities.userDetail;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.client.R;

public final class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  private View textViewRequestView;

  @UiThread
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.textViewRequest, "method 'textViewRequestClick'");
    textViewRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewRequestClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call lands here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    textViewRequestView.setOnClickListener(null);
    textViewRequestView = null;
  }
}
