/*
 * Connects the contact-us screen's views to ContactUsActivity through Butter Knife. The
 * two-argument constructor finds the send view and the message field in the given root view. It
 * gives the send view a debounced click listener and the message field a touch listener, and both
 * forward to the activity. The one-argument constructor uses the window's decor view as the root,
 * so the activity's layout must already be set. unbind detaches both listeners and drops every
 * reference, and it may be called only once.
 */
package com.zalvetix.client.view.activities.contactUs;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.client.R;

public final class ContactUsActivity_ViewBinding implements Unbinder {
    private ContactUsActivity target;

    private View view2131362178;

    private View view2131361913;

    @UiThread
    public ContactUsActivity_ViewBinding(ContactUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lint flags a touch listener that never calls performClick, so that warning is suppressed for
     * this constructor.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.textViewSend, "method 'textViewSendClick'");
        view2131362178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewSendClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editTextMessage, "method 'editTextMessageClick'");
        view2131361913 = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.editTextMessageClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        view2131362178.setOnClickListener(null);
        view2131362178 = null;
        view2131361913.setOnTouchListener(null);
        view2131361913 = null;
    }
}
