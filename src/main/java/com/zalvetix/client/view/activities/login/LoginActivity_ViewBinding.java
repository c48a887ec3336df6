/*
 * Binds the login screen's login, forgot-password and sign-up text views to LoginActivity. Each
 * view gets a debounced click listener that calls its own handler, and only the login handler is
 * passed the clicked view. The root defaults to the window's decor view, so the content view must
 * be set before construction. unbind clears the target first, so a second call throws. It then
 * removes each listener and nulls each stored view.
 */
package com.zalvetix.client.view.activities.login;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.client.R;

public final class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View view2131362161;

    private View view2131362155;

    private View view2131362181;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.textViewLogin, "method 'textViewLoginClick'");
        view2131362161 = view;
        // The debouncing listener ignores further clicks on debounced views until the main thread
        // has handled the previous one, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewLoginClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewForgotPassword, "method 'textViewForgotPasswordClick'");
        view2131362155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewForgotPasswordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewSignUp, "method 'textViewSignUpClick'");
        view2131362181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewSignUpClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        view2131362161.setOnClickListener(null);
        view2131362161 = null;
        view2131362155.setOnClickListener(null);
        view2131362155 = null;
        view2131362181.setOnClickListener(null);
        view2131362181 = null;
    }
}
