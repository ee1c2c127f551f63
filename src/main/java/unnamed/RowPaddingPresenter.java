/*
 * Lays out Leanback list rows: each row gets a screen-wide horizontal grid, bottom-aligned cards
 * and a header drawn by a BrowseRowPresenter built with this presenter's mode.
 * initializeRowViewHolder records the grid's padding in instance fields and, once per process,
 * caches two dimensions in static fields; applyPadding rebuilds the padding from these whenever a
 * row's selection or expansion changes. onBindRowViewHolder sets alignment, fading edge and
 * spacing, and in modes 2 and 3 a row without a header gets a top margin of minus a dimension. The
 * padding fields belong to the presenter, so each row it initializes overwrites them with its own
 * grid's padding.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.RowHeaderPresenter;
import androidx.leanback.widget.RowPresenter;

import com.welvetro.access.activities.MasterActivity;

public final class RowPaddingPresenter extends ListRowPresenter
{
	/**
	 * Static caches shared by every instance and filled on the first initializeRowViewHolder;
	 * selectedPaddingTop being 0 marks them as not yet loaded.
	 */
	public static int expandedPaddingTop;
	public static int selectedPaddingTop;
	public final int mode;
	public MasterActivity activity;
	/**
	 * Grid padding captured in initializeRowViewHolder and used by applyPadding as its base
	 * values.
	 */
	public int paddingBottomValue;
	public int paddingLeftValue;
	public int paddingRightValue;
	public int paddingTopValue;

	public RowPaddingPresenter(MasterActivity master)
	{
		// Both the stored mode and the header presenter get mode 1.
		mode = 1;
		activity = master;
		setHeaderPresenter(new BrowseRowPresenter(master, 1));
	}

	/**
	 * Rows whose headers are drawn by a BrowseRowPresenter of the given row type (1 free-access
	 * rows, 3 cast rows, 99 tutorials...).
	 */
	public RowPaddingPresenter(MasterActivity master, int mode)
	{
		this.mode = mode;
		activity = master;
		setHeaderPresenter(new BrowseRowPresenter(master, mode));
	}

	/**
	 * Sets the grid's padding from the row state. Selected: top is expandedPaddingTop if expanded,
	 * else the captured top, minus the header's space under its baseline (its bottom padding
	 * without a header presenter, 0 without a header view), and bottom is 0; e.g.
	 * expandedPaddingTop 40 and header space 12 give top 28. Unselected but expanded: bottom is
	 * selectedPaddingTop and top is that minus the captured bottom. Otherwise top is 0 and bottom
	 * is the captured bottom.
	 */
	public final void applyPadding(ListRowPresenter.ViewHolder listRowHolder)
	{
		int i, paddingBottom;
		HorizontalGridView horizontalGridView = listRowHolder.getGridView();

		if (listRowHolder.isSelected())
		{
			RowHeaderPresenter.ViewHolder rowViewHolder = listRowHolder.getHeaderViewHolder();
			
			if (rowViewHolder != null)
			{
				RowHeaderPresenter headerPresenter = getHeaderPresenter();
				if (headerPresenter != null) 
				{
					paddingBottom = headerPresenter.getSpaceUnderBaseline(rowViewHolder);
				}
				else 
				{
					paddingBottom = rowViewHolder.view.getPaddingBottom();
				}
			}
			else
			{
				paddingBottom = 0;
			}
			
			if (listRowHolder.isExpanded()) 
			{
				i = expandedPaddingTop;
			}
			else 
			{
				i = paddingTopValue;
			}
			// The result can be negative if the header space exceeds the top value; it is passed
			// to setPadding as is.
			i -= paddingBottom;
			paddingBottom = 0;
		}
		else if (listRowHolder.isExpanded())
		{
			paddingBottom = selectedPaddingTop;
			i = paddingBottom - paddingBottomValue;
		}
		else
		{
			i = 0;
			paddingBottom = paddingBottomValue;
		}
		horizontalGridView.setPadding(paddingLeftValue, i, paddingRightValue, paddingBottom);
		// Gravity is set again each time so cards stay on the grid's bottom edge after the padding
		// changes.
		horizontalGridView.setGravity(Gravity.BOTTOM);
	}

	/** No overlay on the cards (the app's row presenter built its shadows without one), so cards sit in the row's grid. */
	@Override
	public final boolean isUsingDefaultListSelectEffect()
	{
		return false;
	}

	@Override
	public final RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent)
	{
		ListRowPresenter.ViewHolder listRowHolder = (ListRowPresenter.ViewHolder) super.createRowViewHolder(parent);
		// Takes the full display width from system resources, not the parent's width, so the grid
		// spans the screen whatever its container measures.
		int i = Resources.getSystem().getDisplayMetrics().widthPixels;
		listRowHolder.getGridView().getLayoutParams().width = i;
		return listRowHolder;
	}

	@Override
	public final void initializeRowViewHolder(RowPresenter.ViewHolder itemBridge)
	{
		super.initializeRowViewHolder(itemBridge);
		Context context = itemBridge.view.getContext();
		// Dimensions load only while selectedPaddingTop is still 0; if that resource itself
		// resolves to 0 they are loaded again for every row.
		if (selectedPaddingTop == 0)
		{
			selectedPaddingTop = context.getResources().getDimensionPixelSize(2131165566);
			expandedPaddingTop = context.getResources().getDimensionPixelSize(2131165542);
			context.getResources().getDimensionPixelSize(2131165541);
		}
		ListRowPresenter.ViewHolder listRowHolder = (ListRowPresenter.ViewHolder) itemBridge;
		HorizontalGridView horizontalGridView = listRowHolder.getGridView();
		// DetailPresenter's card (movie and cast detail rows) is made without a parent: it has layout params before its first bind
		listRowHolder.getBridgeAdapter().setAdapterListener(new ItemBridgeAdapter.AdapterListener()
		{
			@Override
			public void onCreate(ItemBridgeAdapter.ViewHolder holder)
			{
				// Only views without layout params get WRAP_CONTENT on both axes; views that
				// already have params keep them.
				if (holder.itemView.getLayoutParams() == null)
				{
					holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
			}
		});
		listRowHolder.view.setVisibility(View.VISIBLE);
		horizontalGridView.setGravity(Gravity.BOTTOM);
		// Captures the grid's inflated padding before applyPadding changes it, so this must run
		// before any selection or expansion callback for the row.
		paddingTopValue = horizontalGridView.getPaddingTop();
		paddingLeftValue = horizontalGridView.getPaddingLeft();
		paddingRightValue = horizontalGridView.getPaddingRight();
		paddingBottomValue = horizontalGridView.getPaddingBottom();
	}

	@Override
	public final void onBindRowViewHolder(RowPresenter.ViewHolder itemBridge, Object obj)
	{
		ViewGroup.MarginLayoutParams marginLayoutParams;
		super.onBindRowViewHolder(itemBridge, obj);
		ListRowPresenter.ViewHolder listRowHolder = (ListRowPresenter.ViewHolder)itemBridge;
		View itemView = listRowHolder.view;
		HorizontalGridView horizontalGridView = listRowHolder.getGridView();
		// Each bind scrolls the grid back to its first card and aligns items at offset 0 percent.
		horizontalGridView.setSelectedPositionSmooth(0);
		horizontalGridView.setWindowAlignmentOffsetPercent(0.0f);
		int dimensionPixelSize = itemBridge.view.getResources().getDimensionPixelSize(2131165557);
		horizontalGridView.setWindowAlignment(1);
		horizontalGridView.setItemAlignmentOffsetPercent(0.0f);
		// The cast to ListRow assumes only ListRows are bound through this presenter.
		if (mode == 2 || mode == 3)
		{
			if (((ListRow) obj).getHeaderItem() == null)
			{
				// With no header the window offset is 0 and the top margin is 0 minus a dimension;
				// with that dimension at 20px the margin is -20 and the row moves up 20 pixels.
				horizontalGridView.setWindowAlignmentOffset(0);
				// Assumes the row view's parent supplies MarginLayoutParams; any other type throws
				// ClassCastException.
				marginLayoutParams = (ViewGroup.MarginLayoutParams)itemView.getLayoutParams();
				int applyDimension = (int) TypedValue.applyDimension(0, 0.0f, itemView.getResources().getDisplayMetrics());
				int dimensionPixelSize2 = itemView.getResources().getDimensionPixelSize(2131165564);
				marginLayoutParams.topMargin = applyDimension - dimensionPixelSize2;
				itemView.setLayoutParams(marginLayoutParams);
			}
			else
			{
				// A headed row in these modes takes its window offset from a different dimension
				// than other modes, with the same 100-pixel left-edge fade.
				horizontalGridView.setWindowAlignmentOffset(itemBridge.view.getResources().getDimensionPixelSize(2131165386));
				horizontalGridView.setFadingLeftEdge(true);
				horizontalGridView.setFadingLeftEdgeOffset(0);
				horizontalGridView.setFadingLeftEdgeLength(100);
			}
		}
		else
		{
			horizontalGridView.setWindowAlignmentOffset(dimensionPixelSize);
			horizontalGridView.setFadingLeftEdge(true);
			horizontalGridView.setFadingLeftEdgeOffset(0);
			horizontalGridView.setFadingLeftEdgeLength(100);
		}
		// Applied after the mode branch, so every mode gets no vertical gap and 13 pixels between
		// cards.
		horizontalGridView.setVerticalSpacing(0);
		horizontalGridView.setItemSpacing(13);
	}

	@Override
	public final void onRowViewSelected(RowPresenter.ViewHolder itemBridge, boolean b)
	{
		// Selection runs the base class first and then recomputes padding.
		super.onRowViewSelected(itemBridge, b);
		applyPadding((ListRowPresenter.ViewHolder) itemBridge);
	}

	@Override
	public final void onRowViewExpanded(RowPresenter.ViewHolder itemBridge, boolean b)
	{
		// Expansion sets padding before the base class handles it, so the new padding is in place
		// during the base class's expansion work.
		applyPadding((ListRowPresenter.ViewHolder) itemBridge);
		super.onRowViewExpanded(itemBridge, b);
	}

	@Override
	public final void setEntranceTransitionState(RowPresenter.ViewHolder itemBridge, boolean visible)
	{
		// Shows or hides only the cards inside the grid along with the entrance transition state;
		// the grid itself stays laid out.
		super.setEntranceTransitionState(itemBridge, visible);
		((ListRowPresenter.ViewHolder)itemBridge).getGridView().setChildrenVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
}
