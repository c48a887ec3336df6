/*
 * Binds a ServiceFragment: the constructor fills recyclerView, slider and custom_indicator, then
 * attaches a click listener to the cross image, a text watcher to the search field and a touch
 * listener to the testimonial list, each forwarding to a fragment method. Every listener view is
 * kept in a field, and the watcher too, so unbind can detach exactly what was attached before
 * clearing its references; the fragment's view fields are nulled as well.
 */
package com.zalvetix.client.view.fragments.service;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.zalvetix.client.R;

public final class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  private View view2131361968;

  private View view2131361919;

  private View view2131362053;

  private TextWatcher view2131361919TextWatcher;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", SliderLayout.class);
    target.custom_indicator = Utils.findRequiredViewAsType(source, R.id.custom_indicator, "field 'custom_indicator'", PagerIndicator.class);
    view = Utils.findRequiredView(source, R.id.imageViewCross, "method 'imageViewClick'");
    view2131361968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewClick();
      }
    });
    // The search view must be a TextView, or the cast below throws.
    view = Utils.findRequiredView(source, R.id.editTextSearch, "method 'editTextSearch'");
    view2131361919 = view;
    view2131361919TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Each edit passes the whole current text, not just the changed range, to editTextSearch.
        target.editTextSearch(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131361919TextWatcher);
    view = Utils.findRequiredView(source, R.id.recyclerViewTestomonial, "method 'recyclerViewTestomonialClick'");
    view2131362053 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The fragment's return value decides whether the touch is consumed; true keeps the list
        // from handling the event itself.
        return target.recyclerViewTestomonialClick();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.slider = null;
    target.custom_indicator = null;

    view2131361968.setOnClickListener(null);
    view2131361968 = null;
    ((TextView) view2131361919).removeTextChangedListener(view2131361919TextWatcher);
    view2131361919TextWatcher = null;
    view2131361919 = null;
    view2131362053.setOnTouchListener(null);
    view2131362053 = null;
  }
}
