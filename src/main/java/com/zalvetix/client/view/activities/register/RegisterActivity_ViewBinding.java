/*
 * Connects RegisterActivity's join-now and currency views to its click handlers. The one-argument
 * constructor roots the lookup at the window's decor view, so setContentView must come first. Both
 * views are kept in fields so unbind can remove their listeners and drop the references. unbind
 * works once; a second call throws.
 */
package com.zalvetix.client.view.activities.register;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.client.R;

/**
 * Wires the join-now button and the currency field. Written by hand in the form butterknife
 * 8.8.1 generates, since no annotation processor runs over the sources.
 */
public final class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View view2131624163;

    private View view2131624160;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found under source, and the method text names
        // the handler in that error message.
        view = Utils.findRequiredView(source, R.id.textViewJoinNow, "method 'textViewJoinNowClick'");
        view2131624163 = view;
        // The debouncing listener ignores a tap that arrives before the previous tap's reset has
        // run on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewJoinNowClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editTextSelectCurrency, "method 'textViewCurrencyClick'");
        view2131624160 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewCurrencyClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target makes any later unbind fail at the check above.
        target = null;

        view2131624163.setOnClickListener(null);
        view2131624163 = null;
        view2131624160.setOnClickListener(null);
        view2131624160 = null;
    }
}
