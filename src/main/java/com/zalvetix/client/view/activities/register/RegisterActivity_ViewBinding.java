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

    private View viewTextViewJoinNow;

    private View viewEditTextSelectCurrency;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.textViewJoinNow, "method 'textViewJoinNowClick'");
        viewTextViewJoinNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewJoinNowClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editTextSelectCurrency, "method 'textViewCurrencyClick'");
        viewEditTextSelectCurrency = view;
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

        target = null;

        viewTextViewJoinNow.setOnClickListener(null);
        viewTextViewJoinNow = null;
        viewEditTextSelectCurrency.setOnClickListener(null);
        viewEditTextSelectCurrency = null;
    }
}
