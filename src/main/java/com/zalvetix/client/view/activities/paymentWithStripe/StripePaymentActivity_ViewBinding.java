/*
 * Binds the card payment screen to StripePaymentActivity. The card-number field is written
 * straight into the activity. The back image, the expiration-date layout and the payment button
 * get debounced click listeners that call the activity's methods. The root defaults to the
 * window's decor view. unbind reverses both kinds of binding, nulling the activity's field as well
 * as this object's own references.
 */
package com.zalvetix.client.view.activities.paymentWithStripe;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.client.R;

public final class StripePaymentActivity_ViewBinding implements Unbinder {
    private StripePaymentActivity target;

    private View view2131361965;

    private View view2131361992;

    private View view2131362035;

    @UiThread
    public StripePaymentActivity_ViewBinding(StripePaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StripePaymentActivity_ViewBinding(final StripePaymentActivity target, View source) {
        this.target = target;

        View view;
        // Finds the view and casts it to EditText, throwing if the id is absent or the view has
        // another type.
        target.editTextCardNumber = Utils.findRequiredViewAsType(source, R.id.editTextCardNumber, "field 'editTextCardNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imageViewBack, "method 'imageViewBackClikc'");
        view2131361965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageViewBackClikc();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearLayoutExpirationDate, "method 'linearLayoutExpirationDate'");
        view2131361992 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.linearLayoutExpirationDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.payment_btn, "method 'payment_btnClick'");
        view2131362035 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payment_btnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Keeps a local copy so this.target can be cleared before the activity's field is reset.
        // After that, a second call finds null and throws.
        StripePaymentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the injected field means the activity no longer holds this view once the
        // bindings are cleared.
        target.editTextCardNumber = null;

        view2131361965.setOnClickListener(null);
        view2131361965 = null;
        view2131361992.setOnClickListener(null);
        view2131361992 = null;
        view2131362035.setOnClickListener(null);
        view2131362035 = null;
    }
}
