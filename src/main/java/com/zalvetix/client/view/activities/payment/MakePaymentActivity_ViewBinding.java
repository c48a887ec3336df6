/*
 * Attaches the payment screen's apply and pay text views to MakePaymentActivity. Each gets a
 * debounced click listener that passes the clicked view to the matching handler. Views are found
 * in the supplied root or, by default, the window's decor view, and a missing id throws during
 * construction. unbind releases the activity and both views, and throws if called twice.
 */
package com.zalvetix.client.view.activities.payment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.client.R;

public final class MakePaymentActivity_ViewBinding implements Unbinder {
    private MakePaymentActivity target;

    private View view2131362135;

    private View view2131362169;

    @UiThread
    public MakePaymentActivity_ViewBinding(MakePaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakePaymentActivity_ViewBinding(final MakePaymentActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.textViewApply, "method 'textViewApplyClick'");
        view2131362135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewApplyClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewPay, "method 'textViewPayClick'");
        view2131362169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewPayClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target marks the binding as spent. The listener removals below still work
        // because they use the stored views, not the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        view2131362135.setOnClickListener(null);
        view2131362135 = null;
        view2131362169.setOnClickListener(null);
        view2131362169 = null;
    }
}
