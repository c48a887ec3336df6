/*
 * Binds the rating screen to RatingActivity. A debounced click listener on the submit view
 * forwards the clicked view to the activity. A touch listener on the review field hands each touch
 * to the activity's handler. Views come from the given root or the window's decor view. unbind
 * removes both listeners and the references, and throws if the binding was already cleared.
 */
package com.zalvetix.client.view.activities.rating;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.client.R;

public final class RatingActivity_ViewBinding implements Unbinder {
    private RatingActivity target;

    private View view2131362185;

    private View view2131361918;

    @UiThread
    public RatingActivity_ViewBinding(RatingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lint flags touch listeners that never call performClick, so the warning is suppressed here.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public RatingActivity_ViewBinding(final RatingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.textViewSubmit, "method 'textViewSubmitClick'");
        view2131362185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewSubmitClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.editTextReview, "method 'editTextReviewClick'");
        view2131361918 = view;
        // Sees every touch event on the review field. The activity's return value decides whether
        // normal handling, such as focus, still happens.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The handler receives neither the view nor the event, so it cannot tell a press
                // from a release. It runs once for every event in the gesture.
                return target.editTextReviewClick();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        view2131362185.setOnClickListener(null);
        view2131362185 = null;
        view2131361918.setOnTouchListener(null);
        view2131361918 = null;
    }
}
