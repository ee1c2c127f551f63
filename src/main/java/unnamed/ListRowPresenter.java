/*
 * Presents a list row as a horizontal grid of items on leanback browse screens. Creating a row
 * view loads shared padding sizes and the fading edge length. Setting up a row builds shadow
 * options once and gives the row its own item adapter and listeners. Binding fills that adapter
 * from the row's items and sets a content description. Changes to the expanded or selected state
 * recompute vertical padding and dispatch selection again. Unbinding clears the adapter, and
 * dimming applies the row's dim color to each child.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRowView;
import androidx.leanback.widget.ShadowOverlayContainer;

import java.util.HashMap;

public abstract class ListRowPresenter extends androidx.leanback.widget.f {
  public static int unselectedPaddingTop;
  public static int expandedHeight;
  public static int paddingBottom;
  /**
   * Built once in m and reused for every later row; shadowOverlayHelper stays null unless those
   * options wrap views in a container.
   */
  public ShadowOptions shadowSettings;
  public OverlayWrapperFactory shadowOverlayHelper;
  public final int numRows;
  /**
   * A negative value means not read yet; i reads it from the theme the first time and keeps it for
   * this presenter.
   */
  public int fadingEdgeLength;
  public final boolean shadowEnabled;
  public final boolean useFocusDimmer;
  public final HashMap viewsByKey;
  public final int cachedRowCount;

  /**
   * Reports to the row's listener only when notify is true. A null view reports a null holder and
   * item even when the row is not selected. A non-null view is ignored unless the row is selected;
   * otherwise the holder O returns for it is cast to BridgeViewHolder, and that holder's holder
   * and item are passed on.
   */
  public static void dispatchItemSelection(ListRowViewHolder holder, View view, boolean notify) {
    if (view == null) {
      if (!notify) return;
      ItemSelectedListener listener = holder.itemSelectedListener;
      if (listener == null) return;
      listener.onItemSelected(null, null, holder, holder.row);
      return;
    }
    if (!holder.selected) return;
    BridgeViewHolder bridgeHolder = (BridgeViewHolder) holder.gridView.O(view);
    if (!notify) return;
    ItemSelectedListener listener = holder.itemSelectedListener;
    if (listener == null) return;
    listener.onItemSelected(bridgeHolder.holder, bridgeHolder.item, holder, holder.row);
  }

  /**
   * Does nothing unless the row is both expanded and selected; otherwise it forwards the view of
   * the holder J returns for the grid's selected position, or null when J returns none.
   */
  public static void dispatchSelection(ListRowViewHolder holder) {
    if (!holder.expanded) return;
    if (!holder.selected) return;
    HorizontalGridView gridView = holder.gridView;
    androidx.recyclerview.widget.o viewHolder =
        (BridgeViewHolder) gridView.J(gridView.getSelectedPosition(), false);
    ListRowPresenter.dispatchItemSelection(holder, viewHolder == null ? null : viewHolder.a, false);
  }

  // Vertical padding depends on whether the row is expanded and selected.
  public final void updatePadding(ListRowViewHolder holder) {
    int top = 0;
    int bottom;
    // For an expanded row, top is expandedHeight when the row is selected, or its own paddingTop
    // otherwise, minus the header's space below its baseline; bottom is the shared paddingBottom.
    // Example: expandedHeight 40 and header space 12 give top 28.
    if (holder.expanded) {
      RowViewHolder headerHolder = holder.headerHolder;
      if (headerHolder != null) {
        Presenter2 presenter2 = this.b;
        // When b is null, the header view's bottom padding stands in for the space below its
        // baseline.
        top = presenter2 != null ? presenter2.getSpaceUnderBaseline(headerHolder) : headerHolder.view.getPaddingBottom();
      }
      top = (holder.selected ? expandedHeight : holder.paddingTop) - top;
      bottom = paddingBottom;
    } else {
      // For a collapsed, selected row, bottom is unselectedPaddingTop and top is that value minus
      // the row's paddingBottom, so 30 and 10 give top 20 and bottom 30. An unselected row keeps
      // top 0 and its own paddingBottom.
      int rowPaddingBottom = holder.paddingBottom;
      if (holder.selected) {
        bottom = unselectedPaddingTop;
        top = bottom - rowPaddingBottom;
      } else {
        bottom = rowPaddingBottom;
      }
    }
    holder.gridView.setPadding(holder.paddingLeft, top, holder.paddingRight, bottom);
  }

  public ListRowPresenter() {
    this.numRows = 1;
    this.fadingEdgeLength = -1;
    this.shadowEnabled = true;
    this.useFocusDimmer = true;
    this.viewsByKey = new HashMap();
    this.cachedRowCount = 2;
  }

  @Override
  public RowPresenterHolder i(ViewGroup viewGroup) {
    Context context = viewGroup.getContext();
    // The three sizes are static and shared by every presenter. They are loaded together the first
    // time any row view is created, and only unselectedPaddingTop being zero triggers the load.
    if (unselectedPaddingTop == 0) {
      unselectedPaddingTop = context.getResources().getDimensionPixelSize(2131165566);
      expandedHeight = context.getResources().getDimensionPixelSize(2131165542);
      paddingBottom = context.getResources().getDimensionPixelSize(2131165541);
    }
    ListRowView rowView = new ListRowView(viewGroup.getContext(), null);
    HorizontalGridView gridView = rowView.getGridView();
    if (this.fadingEdgeLength < 0) {
      // The theme value at index 5 is read as a dimension, with 0 when it is missing, and the
      // TypedArray is recycled right after.
      TypedArray array = gridView.getContext().obtainStyledAttributes(StyleableAttrs.LEANBACK_THEME);
      this.fadingEdgeLength = (int) array.getDimension(5, 0.0f);
      array.recycle();
    }
    gridView.setFadingLeftEdgeLength(this.fadingEdgeLength);
    return new ListRowViewHolder(rowView, rowView.getGridView());
  }

  @Override
  public final void j(RowPresenterHolder rowHolder, boolean selected) {
    ListRowViewHolder holder = (ListRowViewHolder) rowHolder;
    HorizontalGridView gridView = holder.gridView;
    BridgeViewHolder bridgeHolder = (BridgeViewHolder) gridView.J(gridView.getSelectedPosition(), false);
    // Without a holder at the grid's selected position, the base class handles the event. With
    // one, a selection reports that holder's item to the row's listener and a deselection reports
    // nothing.
    if (bridgeHolder == null) {
      super.j(rowHolder, selected);
      return;
    }
    if (!selected) return;
    ItemSelectedListener listener = rowHolder.itemSelectedListener;
    if (listener == null) return;
    listener.onItemSelected(bridgeHolder.holder, bridgeHolder.item, holder, holder.row);
  }

  @Override
  public final void k(RowPresenterHolder rowHolder, boolean frozen) {
    ListRowViewHolder holder = (ListRowViewHolder) rowHolder;
    GridViewBase gridView = holder.gridView;
    // A frozen row turns off both scrolling and child layout animation; unfreezing turns both back
    // on.
    boolean enabled = !frozen;
    gridView.setScrollEnabled(enabled);
    holder.gridView.setAnimateChildLayout(enabled);
  }

  @Override
  public void m(RowPresenterHolder rowHolder) {
    super.m(rowHolder);
    ListRowViewHolder holder = (ListRowViewHolder) rowHolder;
    HorizontalGridView gridView = holder.gridView;
    Context context = rowHolder.view.getContext();
    // Shadows are requested only when this presenter enables them and device settings do not
    // disable them; z ordering is preferred unless device settings disable it.
    if (this.shadowSettings == null) {
      ShadowOptionsBuilder builder = new ShadowOptionsBuilder();
      builder.needsOverlay = false;
      builder.needsRoundedCorner = false;
      builder.needsShadow = !DeviceSettings.get(context).shadowsDisabled && this.shadowEnabled;
      builder.preferZOrder = !DeviceSettings.get(context).zOrderDisabled;
      builder.keepForeground = this.useFocusDimmer;
      builder.options = OverlayOptions.DEFAULT;
      ShadowOptions options = builder.build(context);
      this.shadowSettings = options;
      if (options.wrapsInContainer) {
        this.shadowOverlayHelper = new OverlayWrapperFactory(options);
      }
    }
    // Each row gets its own adapter, which shares the presenter's wrapper factory; that factory is
    // null when the options do not wrap views in a container.
    holder.bridgeAdapter = new RowItemAdapter(this, holder);
    holder.bridgeAdapter.wrapperFactory = this.shadowOverlayHelper;
    // Mode 2 also switches the grid to layout mode 1, and focus drawing order stays on for every
    // mode except 3.
    if (this.shadowSettings.mode == 2) {
      gridView.setLayoutMode(1);
    }
    FocusHighlights.setup(holder.bridgeAdapter, this.cachedRowCount);
    gridView.setFocusDrawingOrderEnabled(this.shadowSettings.mode != 3);
    gridView.setOnChildSelectedListener(new SubscriptionCheckTask(this, holder));
    gridView.setOnUnhandledKeyListener(new MessageInfoFactory(holder, 28));
    gridView.setNumRows(this.numRows);
  }

  @Override
  public final boolean n() {
    return false;
  }

  @Override
  public void o(RowPresenterHolder rowHolder, Object item) {
    super.o(rowHolder, item);
    ListRowViewHolder holder = (ListRowViewHolder) rowHolder;
    ListEntry entry = (ListEntry) item;
    // Binding expects a ListEntry: its items fill the row adapter before the adapter is set on the
    // grid.
    holder.bridgeAdapter.setItems(entry.items);
    HorizontalGridView gridView = holder.gridView;
    gridView.setAdapter(holder.bridgeAdapter);
    RowContent header = entry.header;
    String description;
    // The description uses the header's contentDescription, falls back to its name, and is null
    // when there is no header.
    if (header != null) {
      description = (String) header.contentDescription;
      if (description == null) {
        description = (String) header.name;
      }
    } else {
      description = null;
    }
    gridView.setContentDescription(description);
  }

  @Override
  public void r(RowPresenterHolder rowHolder, boolean expanded) {
    super.r(rowHolder, expanded);
    ListRowViewHolder holder = (ListRowViewHolder) rowHolder;
    // Padding depends on both the expanded and selected flags, so it is recomputed before
    // selection is dispatched again.
    this.updatePadding(holder);
    ListRowPresenter.dispatchSelection(holder);
  }

  @Override
  public void s(RowPresenterHolder rowHolder, boolean selected) {
    super.s(rowHolder, selected);
    ListRowViewHolder holder = (ListRowViewHolder) rowHolder;
    this.updatePadding(holder);
    ListRowPresenter.dispatchSelection(holder);
  }

  @Override
  public final void t(RowPresenterHolder rowHolder) {
    super.t(rowHolder);
    ListRowViewHolder holder = (ListRowViewHolder) rowHolder;
    ViewGroup group = holder.gridView;
    int childCount = group.getChildCount();
    int index = 0;
    // Applies the current dim color to each child the grid holds at this moment.
    while (index < childCount) {
      View view = group.getChildAt(index);
      this.applyOverlayColor(holder, view);
      ++index;
    }
  }

  @Override
  public final void u(RowPresenterHolder rowHolder) {
    ListRowViewHolder holder = (ListRowViewHolder) rowHolder;
    // The grid's adapter is detached before its items are cleared, and the base unbind runs last.
    holder.gridView.setAdapter(null);
    holder.bridgeAdapter.setItems(null);
    super.u(rowHolder);
  }

  @Override
  public void v(RowPresenterHolder rowHolder, boolean visible) {
    super.v(rowHolder, visible);
    ((ListRowViewHolder) rowHolder).gridView.setChildrenVisibility(visible ? 0 : 4);
  }

  public final void applyOverlayColor(ListRowViewHolder holder, View view) {
    ShadowOptions options = this.shadowSettings;
    // Does nothing unless shadow options exist with dimming on. When the options wrap views, each
    // child is cast to ShadowOverlayContainer and gets the color as an overlay. Otherwise an
    // existing ColorDrawable foreground is recolored in place, and any other or missing foreground
    // is replaced by a new ColorDrawable.
    if (options != null && options.dimEnabled) {
      int color = ((Paint) holder.colorDimmer.paint).getColor();
      if (this.shadowSettings.wrapsInContainer) {
        ((ShadowOverlayContainer) view).setOverlayColor(color);
        return;
      }
      Drawable foreground = view.getForeground();
      if (foreground instanceof ColorDrawable) {
        ((ColorDrawable) foreground).setColor(color);
        return;
      }
      view.setForeground(new ColorDrawable(color));
    }
  }
}
