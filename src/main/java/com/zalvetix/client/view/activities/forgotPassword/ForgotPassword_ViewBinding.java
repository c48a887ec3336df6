/*
 * Wires the forgot-password screen's one clickable text view to its activity. Construction looks
 * the view up in the root, which defaults to the window's decor view, and attaches a debounced
 * click listener. unbind removes that listener and clears both references.
 */
package com.zalvetix.client.view.activities.forgotPassword;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.client.R;

public final class ForgotPassword_ViewBinding implements Unbinder {
    private ForgotPassword target;

    private View view2131362155;

    @UiThread
    public ForgotPassword_ViewBinding(ForgotPassword target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgotPassword_ViewBinding(final ForgotPassword target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException, with this method name in the message, if the layout has no
        // view with this id.
        view = Utils.findRequiredView(source, R.id.textViewForgotPassword, "method 'textViewForgotPasswordClick'");
        view2131362155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewForgotPasswordClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        view2131362155.setOnClickListener(null);
        view2131362155 = null;
    }
}
