/*
 * Binds a BottomSheetFragment to its views: the constructor stores the list into list_items and
 * sends close_sheet clicks to close_sheetClick, and unbind undoes both and drops every reference
 * it holds.
 */
package com.zalvetix.client.view.fragments.bottomSheet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.client.R;

public final class BottomSheetFragment_ViewBinding implements Unbinder {
  private BottomSheetFragment target;

  private View view2131361870;

  @UiThread
  public BottomSheetFragment_ViewBinding(BottomSheetFragment target) {
    // Without a given source view, lookups search the decor view of the target's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomSheetFragment_ViewBinding(final BottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, if the id is missing or the view is not a ListView.
    target.list_items = Utils.findRequiredViewAsType(source, R.id.list_items, "field 'list_items'", ListView.class);
    view = Utils.findRequiredView(source, R.id.close_sheet, "method 'close_sheetClick'");
    view2131361870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_sheetClick();
      }
    });
  }

  @Override
  public void unbind() {
    BottomSheetFragment target = this.target;
    // Because target is cleared on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_items = null;

    view2131361870.setOnClickListener(null);
    view2131361870 = null;
  }
}
