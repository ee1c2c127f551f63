/*
 * Builds each location row as a TextView in code and styles it from the ProvisioningModel passed
 * in. onBindViewHolder sets the name and the unfocused look, and a focus listener re-applies the
 * style on every focus change. applyStyle builds a new background drawable each time. Font size
 * and family come from the MasterActivity helpers when the context is one; otherwise a fixed 24px
 * size is used. Clicks report the holder's current adapter position to itemClickListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.provisioning.ProvisioningModel;

import java.util.List;

/**
 * The list of locations a zip code matches on the provisioning screen: one focusable row per
 * InitId showing its name, in the colours, border and font of the provisioning model. A click
 * reports the row to itemClickListener.
 */
public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.LocationHolder> {
    public final Context context;
    public final List<ProvisioningModel.InitId> locations;
    public final ProvisioningModel model;
    public OnItemClickListener itemClickListener;

    public LocationListAdapter(Context context, List<ProvisioningModel.InitId> locations, ProvisioningModel model) {
        this.context = context;
        this.locations = locations;
        this.model = model;
    }

    @Override
    public LocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // Plain margins: the leanback grid makes its own LayoutParams from them.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and padding are raw pixel values, not dp, so their size on screen depends on
        // display density.
        params.setMargins(0, 8, 0, 8);
        row.setLayoutParams(params);
        row.setGravity(Gravity.CENTER);
        row.setPadding(24, 16, 24, 16);
        row.setFocusable(true);
        row.setClickable(true);
        if (context instanceof MasterActivity) {
            MasterActivity activity = (MasterActivity) context;
            // The model's size string is passed with "px" removed, for example "28px" becomes
            // "28".
            activity.getCustomFontSize(row, model.getInitFontSize().replace("px", ""));
            activity.getCustomFont(row, model.getInitFontFamily());
        } else {
            // Fallback when the context is not a MasterActivity. The model's font size and family
            // are not used then.
            row.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
        }
        return new LocationHolder(row);
    }

    @Override
    public void onBindViewHolder(LocationHolder holder, int position) {
        TextView row = holder.name;
        row.setText(MasterActivity.checkStringIsNull(locations.get(position).getName()));
        // Reset to the unfocused look on every bind, because a recycled row may still carry the
        // focused style.
        applyStyle(row, false);
        // Replaces the focus listener from any earlier binding. The new listener restyles this
        // same row.
        row.setOnFocusChangeListener((view, hasFocus) -> applyStyle(row, hasFocus));
        row.setOnClickListener(view -> {
            // Looked up at click time so the index matches the current list. NO_POSITION during
            // removal is dropped.
            int clicked = holder.getBindingAdapterPosition();
            if (itemClickListener != null && clicked != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(view, clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty adapter instead of failing.
        return locations == null ? 0 : locations.size();
    }

    /**
     * Focused rows take the focus colour for text and border, the others the plain text colour and
     * the button border colour; the background is the model's in both cases.
     */
    private void applyStyle(TextView row, boolean focused) {
        try {
            // Each colour goes through checkValueIsNull with a fixed hex default. The unfocused
            // border uses the button focus colour, not the text colour.
            String textColor = focused ? MasterActivity.checkValueIsNull(model.getInitFocusColor(), "#ffffff")
                    : MasterActivity.checkValueIsNull(model.getInitColor(), "#eeeeee");
            String borderColor = focused ? MasterActivity.checkValueIsNull(model.getInitFocusColor(), "#ffffff")
                    : MasterActivity.checkValueIsNull(model.getInitButtonFocusColor(), "#707070");
            row.setTextColor(Color.parseColor(textColor));
            GradientDrawable background = new GradientDrawable();
            // Stroke width is the first space-separated token of the border width with "px"
            // removed. For example, "2px solid" gives 2.
            background.setStroke(Integer.parseInt(model.getInitBorderWidth().split(" ")[0].replace("px", "")), Color.parseColor(borderColor));
            background.setColor(Color.parseColor(MasterActivity.checkValueIsNull(model.getInitBackgroundColor(), "#00000000")));
            row.setBackground(background);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /** Holds the row's text view. */
    public static class LocationHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public LocationHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
