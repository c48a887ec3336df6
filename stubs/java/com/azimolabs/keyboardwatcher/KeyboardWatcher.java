// Stand-in for the keyboardwatcher library (com.azimolabs.keyboardwatcher, not served by any registry): written from the app's calls only.
package com.azimolabs.keyboardwatcher;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * Tells a listener when the soft keyboard opens and closes. It watches layout passes of the
 * activity's window and compares the window's visible height (getWindowVisibleDisplayFrame) with
 * the root view's height: a gap above 15% of the root height counts as an open keyboard of that
 * size. The activity must use windowSoftInputMode adjustResize, or the constructor throws
 * IllegalArgumentException.
 */
public class KeyboardWatcher {
    /** Share of the root view's height the visible area must lose to count as an open keyboard. */
    private static final float KEYBOARD_SHARE = 0.15f;

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }

    private OnKeyboardToggleListener listener;
    private boolean keyboardShown;

    public KeyboardWatcher(Activity activity) {
        int mode = activity.getWindow().getAttributes().softInputMode;
        if ((mode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST) != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
            throw new IllegalArgumentException("KeyboardWatcher needs the activity's windowSoftInputMode to be adjustResize");
        }
        final View rootView = activity.getWindow().getDecorView().getRootView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                rootView.getWindowVisibleDisplayFrame(visible);
                onVisibleHeight(rootView.getHeight(), visible.height());
            }
        });
    }

    public void setListener(OnKeyboardToggleListener listener) {
        this.listener = listener;
    }

    /**
     * The measurement step, public so tests can feed heights (the emulated window does not
     * shrink): calls onKeyboardShown(rootHeight - visibleHeight) when the gap first exceeds 15%
     * of rootHeight and onKeyboardClosed() when it falls back.
     */
    public void onVisibleHeight(int rootHeight, int visibleHeight) {
        int gap = rootHeight - visibleHeight;
        boolean shown = rootHeight > 0 && gap > rootHeight * KEYBOARD_SHARE;
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (listener == null) {
            return;
        }
        if (shown) {
            listener.onKeyboardShown(gap);
        } else {
            listener.onKeyboardClosed();
        }
    }
}
