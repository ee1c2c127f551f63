/*
 * Applies focus styling in three ways, chosen by mode, which the two constructors encode. The
 * button constructor stores mode -1 - index, so any index from 0 upward gives a negative mode; the
 * four-argument constructor takes mode as given. The activity is found by unwrapping the view's
 * context chain, and without a MasterActivity the button and title paths change nothing.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.style.StyleButtons;

/**
 * Focus look of buttons. With (owner, button, index), a dialog button takes the app's focused or
 * normal button style. With (presenter, holder, style, mode), mode 2 is a top-navigation entry of
 * ActionAdapter, whose title turns to the focus colour while focused; other modes are detail
 * screen buttons coloured from the style's button colours (focus or normal background and text).
 */
public final class ButtonFocusListener implements View.OnFocusChangeListener {
    public final Object owner;
    public final Object holder;
    public final Object style;
    public final int mode;

    public ButtonFocusListener(Object owner, Button button, int index) {
        // Example: index 0 gives mode -1 and index 2 gives mode -3; after this only the sign of
        // mode matters.
        this(owner, button, null, -1 - index);
    }

    public ButtonFocusListener(Object owner, Object holder, Object style, int mode) {
        this.owner = owner;
        this.holder = holder;
        this.style = style;
        this.mode = mode;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        MasterActivity activity = activityOf(view.getContext());
        if (mode < 0) {
            if (activity != null && view instanceof Button) {
                if (hasFocus) {
                    activity.setFocusButtonStyle((Button) view);
                } else {
                    activity.setNormalButtonStyle((Button) view);
                }
            }
            return;
        }
        if (mode == 2) {
            ActionViewHolder actionHolder = (ActionViewHolder) holder;
            // A selected title is left alone, so only unselected entries change colour with focus.
            if (activity != null && !actionHolder.titleView.isSelected()) {
                actionHolder.titleView.setTextColor(activity.getResources().getColor(hasFocus ? 2131099752 : 2131099743, activity.getTheme()));
            }
            return;
        }
        StyleButtons buttons = (StyleButtons) style;
        // Without a style nothing changes, and the view keeps its current colours.
        if (buttons == null) {
            return;
        }
        try {
            String background = hasFocus ? buttons.getFocusBackgroundColor() : buttons.getBackgroundColor();
            String text = hasFocus ? buttons.getFocusTextColor() : buttons.getTextColor();
            // An empty colour leaves that part unchanged, so a style may set only the text colour
            // or only the background.
            if (!MasterActivity.checkStringIsNull(background).isEmpty()) {
                // mutate gives this view its own drawable state before tinting, so other views
                // that share the same background drawable are not tinted too.
                view.getBackground().mutate().setTint(Color.parseColor(background));
            }
            if (view instanceof TextView && !MasterActivity.checkStringIsNull(text).isEmpty()) {
                ((TextView) view).setTextColor(Color.parseColor(text));
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    private static MasterActivity activityOf(Context context) {
        // Walks base contexts until a MasterActivity turns up, because a view's context may wrap
        // the activity; returns null once the chain ends.
        while (context instanceof ContextWrapper) {
            if (context instanceof MasterActivity) {
                return (MasterActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
