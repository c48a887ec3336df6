/*
 * Connects the purchase form to PurchaseActivity. Seven views are assigned into the activity's
 * fields: the phone, item, reference and currency inputs, the amount and confirmation text views,
 * and the channel image. The back image and the payment button get debounced click listeners. Each
 * lookup throws if its id is missing or its view has another type, so construction stops at the
 * first mismatch. unbind nulls every injected field and both stored views, and a second call
 * throws.
 */
package com.zalvetix.client.view.activities.purchase;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.client.R;

public final class PurchaseActivity_ViewBinding implements Unbinder {
    private PurchaseActivity target;

    private View view2131361965;

    private View view2131362035;

    @UiThread
    public PurchaseActivity_ViewBinding(PurchaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
        this.target = target;

        View view;
        // The declared class is checked at runtime. Changing a layout element, for example from
        // EditText to TextView, needs the matching class here and in the activity's field.
        target.client_phone_id = Utils.findRequiredViewAsType(source, R.id.client_phone_id, "field 'client_phone_id'", EditText.class);
        target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", EditText.class);
        target.reference_id = Utils.findRequiredViewAsType(source, R.id.reference_id, "field 'reference_id'", EditText.class);
        target.currency_id = Utils.findRequiredViewAsType(source, R.id.currency_id, "field 'currency_id'", EditText.class);
        target.amount_id = Utils.findRequiredViewAsType(source, R.id.amount_id, "field 'amount_id'", TextView.class);
        target.channel_pic = Utils.findRequiredViewAsType(source, R.id.channel_pic, "field 'channel_pic'", ImageView.class);
        target.confirmation_btn = Utils.findRequiredViewAsType(source, R.id.confirmation_btn, "field 'confirmation_btn'", TextView.class);
        // Looks up the id image_view_back, unlike the Stripe screen's imageViewBack, so the
        // purchase layout must use exactly this name.
        view = Utils.findRequiredView(source, R.id.image_view_back, "method 'imageViewBackClikc'");
        view2131361965 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageViewBackClikc();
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
        // Same local-copy pattern as the other screens: this.target is cleared first, then the
        // activity's fields are reset through the copy.
        PurchaseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.client_phone_id = null;
        target.item_name = null;
        target.reference_id = null;
        target.currency_id = null;
        target.amount_id = null;
        target.channel_pic = null;
        target.confirmation_btn = null;

        view2131361965.setOnClickListener(null);
        view2131361965 = null;
        view2131362035.setOnClickListener(null);
        view2131362035 = null;
    }
}
