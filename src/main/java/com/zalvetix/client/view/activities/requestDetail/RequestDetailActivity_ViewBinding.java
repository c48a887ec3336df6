/*
 * Connects three RequestDetailActivity views to its handlers: a touch listener on the description
 * field, and debounced click listeners on the date-and-time field and the send button. The
 * one-argument constructor roots the lookup at the window's decor view, so setContentView must
 * come first. All three views are kept in fields so unbind can clear their listeners. unbind works
 * once; a second call throws.
 */
package com.zalvetix.client.view.activities.requestDetail;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.client.R;

/**
 * Wires the description field's touch, the date-and-time field and the send button. Written by
 * hand in the form butterknife 8.8.1 generates, since no annotation processor runs over the
 * sources.
 */
public final class RequestDetailActivity_ViewBinding implements Unbinder {
    private RequestDetailActivity target;

    private View view2131624168;

    private View view2131624167;

    private View view2131624122;

    @UiThread
    public RequestDetailActivity_ViewBinding(RequestDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lint expects touch listeners to call performClick. This listener only forwards to the
     * activity, so the warning is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public RequestDetailActivity_ViewBinding(final RequestDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.editTextDescription, "method 'editTextDescription'");
        view2131624168 = view;
        // This listener is not debounced. The activity is called for every MotionEvent, whether
        // down, move or up, and it gets no argument.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the field itself never sees it. Returning
                // false lets the EditText handle the touch as usual.
                return target.editTextDescription();
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewDateAndTime, "method 'textViewDateAndTimeClick'");
        view2131624167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewDateAndTimeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewSend, "method 'textViewSendClick'");
        view2131624122 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewSendClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        view2131624168.setOnTouchListener(null);
        view2131624168 = null;
        view2131624167.setOnClickListener(null);
        view2131624167 = null;
        view2131624122.setOnClickListener(null);
        view2131624122 = null;
    }
}
