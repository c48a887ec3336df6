/*
 * Connects a SettingFragment's four controls to handlers: the notification switch reports its
 * checked state to switchNotificationClick, and taps on the refer-and-earn, contact-us and log-out
 * text call their click methods. The views are kept in fields so unbind can remove each listener
 * and release them.
 */
package com.zalvetix.client.view.fragments.setting;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.client.R;

public final class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View view2131362122;

  private View view2131362174;

  private View view2131362141;

  private View view2131362160;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // This view must be a CompoundButton, since it is cast to one below and again in unbind.
    view = Utils.findRequiredView(source, R.id.switchNotification, "method 'switchNotificationClick'");
    view2131362122 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked value is forwarded; the change is not debounced, so every state
        // change, including one made through setChecked, reaches the fragment.
        target.switchNotificationClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewReferAndEarn, "method 'textViewReferAndEarnClick'");
    view2131362174 = view;
    // Clicks here are debounced, unlike the switch above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewReferAndEarnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewContactUs, "method 'textViewContactUsClick'");
    view2131362141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewContactUsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewLogOut, "method 'textViewLogOutClick'");
    view2131362160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewLogOutClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((CompoundButton) view2131362122).setOnCheckedChangeListener(null);
    view2131362122 = null;
    view2131362174.setOnClickListener(null);
    view2131362174 = null;
    view2131362141.setOnClickListener(null);
    view2131362141 = null;
    view2131362160.setOnClickListener(null);
    view2131362160 = null;
  }
}
