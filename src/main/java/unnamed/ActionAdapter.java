/*
 * Feeds a RecyclerView in one of two modes fixed by the constructor. Mode 0 shows ActionModel
 * navigation entries in a HorizontalGridView, and mode 1 shows SearchHint rows. viewType is final
 * and every override switches on it, so one adapter instance never mixes the two layouts. Mode 0
 * marks the entry whose screen id matches selectedId, styles each row from the global header in
 * SplashActivity.mStyleModel, and attaches click and focus listeners that get this adapter back.
 * Mode 1 stores the last bound row in the static searchHolder.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.activities.AppActivity;
import com.welvetro.access.activities.LiveTVActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.search.SearchHint;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.navigation.ActionModel;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ActionAdapter extends RecyclerView.Adapter {

    /**
     * Holds ActionModel entries in mode 0 and SearchHint entries in mode 1; it is a raw List and
     * each bind casts the element.
     */
    public final List items;
    public final MasterActivity activity;
    /**
     * Static, so the most recently bound search row is shared across all adapter instances; only
     * mode 1 sets it, and only when items is not empty.
     */
    public static SearchHintViewHolder searchHolder;
    /**
     * Compared case-insensitively with each action's screen id to pick the highlighted entry; mode
     * 1 never sets it, so it stays null there.
     */
    public Object selectedId;
    /**
     * 0 for the navigation grid, 1 for search hints; read by every override below.
     */
    public final int viewType;

    /**
     * Mode 0 installs itself as the grid's adapter, then fills a new items list from the local
     * actions list and calls notifyDataSetChanged.
     */
    public ActionAdapter(MasterActivity activity, HorizontalGridView horizontalGridView, String selectedId) {
        viewType = 0;
        List<ActionModel> actions = new ArrayList<>();
        horizontalGridView.setWindowAlignment(3);
        horizontalGridView.setAdapter(this);

        this.items = new ArrayList<>();
        List<ActionModel> items = (ArrayList<ActionModel>) this.items;
        items.addAll(actions);
        notifyDataSetChanged();

        this.activity = activity;
        this.selectedId = selectedId;
    }

    /**
     * Mode 1 keeps the caller's list reference itself, so later changes the caller makes to that
     * list appear once the adapter is notified.
     */
    public ActionAdapter(MasterActivity activity, List items) {
        viewType = 1;
        this.activity = activity;
        this.items = items;
    }

    /**
     * Ignores the view-type argument and picks the layout from viewType alone.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(activity).inflate(2131623964, viewGroup, false);
                ActionViewHolder holder = new ActionViewHolder(view);
                holder.frameView = view.findViewById(2131427410);
                holder.titleView = (TextView) view.findViewById(2131427396);
                holder.imageView = (ImageView) view.findViewById(2131427403);
                holder.clickLayout = (LinearLayout) view.findViewById(2131427404);
                // The clickable row is made focusable in touch and non-touch mode so it can hold
                // focus either way.
                holder.clickLayout.setFocusable(true);
                holder.clickLayout.setFocusableInTouchMode(true);
                return holder;
            }
            default: {
                View view = LayoutInflater.from(activity).inflate(2131624282, viewGroup, false);
                SearchHintViewHolder holder = new SearchHintViewHolder(view);
                holder.hintLayout = (RelativeLayout) view.findViewById(2131428590);
                holder.hintText = (TextView) view.findViewById(2131428745);
                return holder;
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (viewType) {
            case 0: {
                ActionModel action = (ActionModel) items.get(i);
                ActionViewHolder actionHolder = (ActionViewHolder) holder;
                View frameView = actionHolder.frameView;
                ImageView imageView = actionHolder.imageView;
                TextView titleView = actionHolder.titleView;

                titleView.setText(action.getStyleScreen().getTitle());
                actionHolder.clickLayout.setTag(action);

                // An empty image URL means a text-only entry, so the title shows and the image is
                // hidden.
                if (action.getStyleScreen().getImg().equalsIgnoreCase("")) {
                    titleView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.GONE);
                } else {
                    // With an image URL, only screen id "1" sizes and shows the image view. Other
                    // ids keep it hidden while the image is still loaded into it. The title is
                    // hidden in both cases.
                    if (action.getStyleScreen().getId().equals("1")) {
                        imageView.getLayoutParams().width = activity.getResources().getDimensionPixelSize(2131166905);
                        imageView.getLayoutParams().height = activity.getResources().getDimensionPixelSize(2131166904);
                        imageView.setVisibility(View.VISIBLE);
                    } else {
                        imageView.setVisibility(View.GONE);
                    }

                    titleView.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions().placeholder(2131231132).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    // Loading is skipped while the activity is not running; the placeholder
                    // drawable shows until the image arrives.
                    if (activity.isActivityRunning) {
                        ImageLoader.load(activity, action.getStyleScreen().getImg(), null, options, imageView);
                    }
                }

                // Concatenating with "" turns a null id into the text "null" instead of throwing,
                // so the comparison still runs.
                String screenId = "" + action.getStyleScreen().getId();
                if (screenId.equalsIgnoreCase((String) selectedId)) {
                    titleView.setSelected(true);
                    titleView.setTextColor(activity.getResources().getColor(2131099752, activity.getTheme()));
                } else {
                    titleView.setSelected(false);
                    titleView.setTextColor(activity.getResources().getColor(2131099743, activity.getTheme()));
                }

                // The focus target below the row depends on which activity is current; any other
                // activity leaves nextFocusDown as it was.
                String className = activity.getCurrentActivity();
                if (className.equals(YFActivity.class.getCanonicalName())) {
                    actionHolder.clickLayout.setNextFocusDownId(2131427537);
                } else if (className.equals(LiveTVActivity.class.getCanonicalName())) {
                    actionHolder.clickLayout.setNextFocusDownId(2131428110);
                } else if (className.equals(AppActivity.class.getCanonicalName())) {
                    actionHolder.clickLayout.setNextFocusDownId(2131427518);
                }

                actionHolder.clickLayout.setOnClickListener(new NavigationClickListener(this, i, action, 0));

                // Titles containing "Search" (case-sensitive) get the image tinted with the same
                // color an unselected title uses.
                if (action.getStyleScreen().getTitle().contains("Search")) {
                    imageView.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(2131099743, activity.getTheme())));
                }

                // Action "0" marks an entry that cannot take focus, so focus navigation passes
                // over it.
                if (action.getStyleScreen().getAction().equalsIgnoreCase("0")) {
                    actionHolder.clickLayout.setFocusable(false);
                    actionHolder.clickLayout.setFocusableInTouchMode(false);
                }

                // With no style model, or with globals but no header, the frame gets the fallback
                // color. A model whose globals are null leaves the frame background untouched.
                StyleModel style = SplashActivity.mStyleModel;

                if (style != null) {
                    if (style.getGlobals() != null) {
                        StyleHeader globals = SplashActivity.mStyleModel.getGlobals().getHeader();
                        if (globals != null) {
                            frameView.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(globals.getFocusColor(), "#ffffff")));
                            String textMargin = action.getStyleScreen().getTextMargin();
                            // textMargin must hold four space-separated px values in top, right,
                            // bottom, left order. For example, "10px 20px 10px 20px" gives i2 =
                            // getViewHeight(10) for top, i3 = getViewHeight(20) for right, i4 =
                            // getViewHeight(10) for bottom and i5 = getViewHeight(20) for left. An
                            // empty string skips margins.
                            if (textMargin.length() > 0) {
                                int i2 = activity.getViewHeight(Integer.parseInt(textMargin.split(" ")[0].replace("px", "")));
                                int i3 = activity.getViewHeight(Integer.parseInt(textMargin.split(" ")[1].replace("px", "")));
                                int i4 = activity.getViewHeight(Integer.parseInt(textMargin.split(" ")[2].replace("px", "")));
                                int i5 = activity.getViewHeight(Integer.parseInt(textMargin.split(" ")[3].replace("px", "")));
                                // The same margins go on both the clickable row and the image,
                                // while the title takes only the top and bottom values as padding.
                                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                params.setMargins(i5, i2, i3, i4);
                                actionHolder.clickLayout.setLayoutParams(params);
                                ViewGroup.MarginLayoutParams params2 = new LinearLayout.LayoutParams(-2, -2);
                                params2.setMargins(i5, i2, i3, i4);
                                imageView.setLayoutParams(params2);
                                titleView.setPadding(0, i2, 0, i4);
                            }

                            String fontSize = globals.getFontSize();
                            // Only the first token of fontSize is used: "24px 1" yields 24f, which
                            // getMultiplierSize scales before it becomes the text size.
                            if (fontSize.length() > 0) {
                                titleView.setTextSize(activity.getMultiplierSize(Float.parseFloat(fontSize.split(" ")[0].replace("px", ""))));
                            }
                            activity.getCustomFont(titleView, globals.getFontFamily());
                        } else {
                            frameView.setBackgroundColor(activity.getResources().getColor(2131099720, activity.getTheme()));
                        }
                    }
                } else {
                    frameView.setBackgroundColor(activity.getResources().getColor(2131099720, activity.getTheme()));
                }
                // Focus changes go to a listener built with the adapter, the holder and the
                // action, with type 2.
                actionHolder.clickLayout.setOnFocusChangeListener(new ButtonFocusListener(this, holder, action, 2));
                break;
            }
            default: {
                // Mode 1 binds nothing when items is empty or the entry is null. Otherwise it sets
                // the hint text through stringDecode and attaches a click listener with the
                // position and type 3.
                if (!items.isEmpty()) {
                    searchHolder = (SearchHintViewHolder) holder;
                    SearchHint searchHint = (SearchHint) items.get(i);
                    if (searchHint != null) {
                        activity.stringDecode(searchHolder.hintText, searchHint.getHint());
                        searchHolder.hintLayout.setOnClickListener(new SearchClickListener(this, i, 3));
                    }
                }
                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    /**
     * Mode 1 uses the position as the item id; mode 0 falls back to RecyclerView's default of no
     * stable id.
     */
    @Override
    public long getItemId(int i) {
        switch (viewType) {
            case 1:
                return i;
            default:
                return super.getItemId(i);
        }
    }

    /**
     * Mode 1 returns the position as the view type, so a holder is never reused for another
     * position; mode 0 reports one type for every row.
     */
    @Override
    public int getItemViewType(int i) {
        switch (viewType) {
            case 1:
                return i;
            default:
                return super.getItemViewType(i);
        }
    }
}
