/*
 * Shows an alert dialog whose content and views live in a DialogButtonHolder. The constructor
 * resolves the theme and creates the holder. onCreate inflates holder.layoutResId and places the
 * title, message, custom view, list and three buttons, hiding the empty parts and adjusting
 * spacers, dividers, padding and scroll indicators to what is visible. Key events go to the
 * holder's scroll view before the dialog handles them. setTitle keeps the holder in step and
 * updates the title view once onCreate has created it.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.app.AlertController$RecycleListView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import java.util.WeakHashMap;

public class Dialog2 extends AlertDialogBase implements DialogInterface {
    /**
     * Holds everything set before the dialog is shown and every view onCreate finds; it is built
     * from getContext(), so it uses the theme already resolved for super.
     */
    public final DialogButtonHolder controller;

    public Dialog2(ContextThemeWrapper context, int themeResId) {
        // resolveThemeId is static because it is evaluated as an argument to super, before the
        // instance exists.
        super(context, resolveThemeId(context, themeResId));
        this.controller = new DialogButtonHolder(getContext(), this, getWindow());
    }

    /**
     * Example: themeResId 0 has 0 in its top byte, so the theme attribute's resourceId is
     * returned; any id whose top byte is 1 to 255, negative ints included, is returned unchanged.
     */
    public static int resolveThemeId(Context context, int themeResId) {
        // A resource id carries a non-zero package byte; otherwise fall back to the theme attribute.
        if (((themeResId >>> 24) & 255) >= 1) {
            return themeResId;
        }
        TypedValue outValue = new TypedValue();
        // resolveRefs true follows references to the final resource; if the attribute is missing,
        // resourceId keeps its default of 0.
        context.getTheme().resolveAttribute(2130968639, outValue, true);
        return outValue.resourceId;
    }

    /**
     * Maps DialogInterface.BUTTON_NEUTRAL (-3), BUTTON_NEGATIVE (-2) and BUTTON_POSITIVE (-1) to
     * the holder's buttons, which onCreate assigns; any other value gives null.
     */
    public final Button findButton(int whichButton) {
        DialogButtonHolder holder = this.controller;
        if (whichButton != -3) {
            if (whichButton != -2) {
                if (whichButton != -1) {
                    return null;
                } else {
                    return holder.positiveButton;
                }
            } else {
                return holder.negativeButton;
            }
        } else {
            return holder.neutralButton;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        View buttonSpacer;
        // The platform setup runs first; the layout and all view lookups below depend on it.
        super.onCreate(savedInstanceState);
        DialogButtonHolder holder = this.controller;
        // Inflating the layout must come before every findViewById below, or each lookup would
        // return null.
        holder.dialog.setContentView(holder.layoutResId);
        Context context = holder.context;
        Window window = holder.window;
        View titleDialog = window.findViewById(R.id.parentPanel);
        View titlePanel = titleDialog.findViewById(R.id.topPanel);
        View contentPanel = titleDialog.findViewById(R.id.contentPanel);
        View defaultButtonPanel = titleDialog.findViewById(R.id.buttonPanel);
        ViewGroup innerPanel = titleDialog.findViewById(R.id.customPanel);
        View view = holder.customView;
        boolean hasInlineContentView = view != null;
        // 131072 is FLAG_ALT_FOCUSABLE_IM.
        if (!hasInlineContentView || !DialogButtonHolder.acceptsTextInput(view)) {
            // Without a custom view that accepts text input, the window is marked so it does not
            // interact with the input method.
            window.setFlags(131072, 131072);
        }
        if (hasInlineContentView) {
            FrameLayout frameLayout = (FrameLayout) window.findViewById(R.id.custom);
            // The custom view fills its frame in both directions (-1 is MATCH_PARENT).
            frameLayout.addView(view, new ViewGroup.LayoutParams(-1, -1));
            if (holder.customViewNoPadding) {
                frameLayout.setPadding(0, 0, 0, 0);
            }
            // When a list is also shown, the custom panel's weight is cleared so the list takes
            // the flexible height.
            if (holder.listView != null) {
                ((LinearLayoutCompat.LayoutParams) innerPanel.getLayoutParams()).weight = 0.0f;
            }
        } else {
            // With no custom view the whole custom panel is GONE, and hasTopPanel below is false.
            innerPanel.setVisibility(8);
        }
        View component = innerPanel.findViewById(R.id.topPanel);
        View contentPanel2 = innerPanel.findViewById(R.id.contentPanel);
        View btnZone = innerPanel.findViewById(R.id.buttonPanel);
        // Each call gets the custom panel's own panel and the default one; the result is the panel
        // used for the rest of the method.
        ViewGroup titleSpacer = DialogButtonHolder.pickPanel(component, titlePanel);
        ViewGroup contentSpacer = DialogButtonHolder.pickPanel(contentPanel2, contentPanel);
        ViewGroup buttonSpacer2 = DialogButtonHolder.pickPanel(btnZone, defaultButtonPanel);
        NestedScrollView scrollView = (NestedScrollView) window.findViewById(R.id.scrollView);
        holder.scrollView = scrollView;
        // The scroll view is kept from taking focus or nested scrolling; onKeyDown and onKeyUp
        // forward key events to it instead.
        scrollView.setFocusable(false);
        holder.scrollView.setNestedScrollingEnabled(false);
        TextView textView = (TextView) contentSpacer.findViewById(android.R.id.message);
        holder.messageView = textView;
        // The layout may have no message view, in which case the message handling is skipped
        // entirely.
        if (textView != null) {
            CharSequence message = holder.message;
            if (message != null) {
                textView.setText(message);
            } else {
                textView.setVisibility(8);
                // With no message the text view leaves the scroll view; a list then takes the
                // scroll view's exact index in its parent, otherwise the whole content panel is
                // hidden.
                holder.scrollView.removeView(holder.messageView);
                if (holder.listView != null) {
                    ViewGroup scrollParent = (ViewGroup) holder.scrollView.getParent();
                    int childIndex = scrollParent.indexOfChild(holder.scrollView);
                    scrollParent.removeViewAt(childIndex);
                    scrollParent.addView(holder.listView, childIndex, new ViewGroup.LayoutParams(-1, -1));
                } else {
                    contentSpacer.setVisibility(8);
                }
            }
        }
        Button button = (Button) buttonSpacer2.findViewById(android.R.id.button1);
        holder.positiveButton = button;
        // All three buttons share one click listener.
        ClickDispatcher2 listener = holder.buttonHandler;
        button.setOnClickListener(listener);
        // Bit mask of visible buttons: 1 positive, 2 negative, 4 neutral; positive plus neutral
        // gives 5.
        int visibleButtons = 0;
        if (TextUtils.isEmpty(holder.positiveText)) {
            holder.positiveButton.setVisibility(8);
        } else {
            holder.positiveButton.setText(holder.positiveText);
            holder.positiveButton.setVisibility(0);
            visibleButtons = 1;
        }
        Button button2Btn = (Button) buttonSpacer2.findViewById(android.R.id.button2);
        holder.negativeButton = button2Btn;
        button2Btn.setOnClickListener(listener);
        if (TextUtils.isEmpty(holder.negativeText)) {
            holder.negativeButton.setVisibility(8);
        } else {
            holder.negativeButton.setText(holder.negativeText);
            holder.negativeButton.setVisibility(0);
            visibleButtons |= 2;
        }
        Button button3 = (Button) buttonSpacer2.findViewById(android.R.id.button3);
        holder.neutralButton = button3;
        button3.setOnClickListener(listener);
        if (TextUtils.isEmpty(holder.neutralText)) {
            holder.neutralButton.setVisibility(8);
        } else {
            holder.neutralButton.setText(holder.neutralText);
            holder.neutralButton.setVisibility(0);
            visibleButtons |= 4;
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(2130968637, typedValue, true);
        // When the theme flag is set and exactly one button is visible, that button is centered
        // with weight 0.5. Example: only negative gives 2, so the negative button is centered;
        // positive plus negative gives 3, which matches no branch, so layouts stay as they are.
        if (typedValue.data != 0) {
            if (visibleButtons == 1) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.positiveButton.getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.weight = 0.5f;
                holder.positiveButton.setLayoutParams(params);
            } else if (visibleButtons == 2) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.negativeButton.getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.weight = 0.5f;
                holder.negativeButton.setLayoutParams(params);
            } else if (visibleButtons == 4) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.neutralButton.getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.weight = 0.5f;
                holder.neutralButton.setLayoutParams(params);
            }
        }
        if (visibleButtons == 0) {
            // With no visible button the panel is GONE, so buttonSpacerExists below is false.
            buttonSpacer2.setVisibility(8);
        }
        if (holder.customTitleView != null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
            // A custom title goes first in the title panel at wrap-content height (-2), and the
            // default title template is hidden.
            titleSpacer.addView(holder.customTitleView, 0, layoutParams);
            window.findViewById(R.id.title_template).setVisibility(8);
        } else {
            holder.iconView = (ImageView) window.findViewById(android.R.id.icon);
            // An empty title or showTitle false hides the template, the icon and the whole title
            // panel.
            if (TextUtils.isEmpty(holder.title) || !holder.showTitle) {
                window.findViewById(R.id.title_template).setVisibility(8);
                holder.iconView.setVisibility(8);
                titleSpacer.setVisibility(8);
            } else {
                TextView titleTextView = (TextView) window.findViewById(R.id.alertTitle);
                holder.titleView = titleTextView;
                titleTextView.setText(holder.title);
                Drawable drawable = holder.icon;
                if (drawable != null) {
                    holder.iconView.setImageDrawable(drawable);
                } else {
                    // Without an icon, the title view takes the icon view's padding before the
                    // icon is hidden.
                    holder.titleView.setPadding(holder.iconView.getPaddingLeft(), holder.iconView.getPaddingTop(), holder.iconView.getPaddingRight(), holder.iconView.getPaddingBottom());
                    holder.iconView.setVisibility(8);
                }
            }
        }
        boolean hasTopPanel = innerPanel.getVisibility() != 8;
        // pickPanel's result may be null, so a null title panel counts as not shown.
        boolean titleSpacerExists = titleSpacer != null && titleSpacer.getVisibility() != 8;
        boolean buttonSpacerExists = buttonSpacer2.getVisibility() != 8;
        // This variable is reused: here it holds the no-buttons spacer, which is shown only when
        // the button panel is gone.
        if (!buttonSpacerExists && (buttonSpacer = contentSpacer.findViewById(R.id.textSpacerNoButtons)) != null) {
            buttonSpacer.setVisibility(0);
        }
        if (titleSpacerExists) {
            NestedScrollView scrollView2 = holder.scrollView;
            if (scrollView2 != null) {
                scrollView2.setClipToPadding(true);
            }
            // The title divider is shown only when a message or a list follows the title.
            if (holder.message != null || holder.listView != null) {
                buttonSpacer = titleSpacer.findViewById(R.id.titleDividerNoCustom);
            } else {
                buttonSpacer = null;
            }
            if (buttonSpacer != null) {
                buttonSpacer.setVisibility(0);
            }
        } else {
            // Without a title, the content panel's no-title spacer is shown instead.
            View layoutSpacer = contentSpacer.findViewById(R.id.textSpacerNoTitle);
            if (layoutSpacer != null) {
                layoutSpacer.setVisibility(0);
            }
        }
        AlertController$RecycleListView listView = holder.listView;
        if (listView != null) {
            boolean top = titleSpacerExists;
            boolean bottom = buttonSpacerExists;
            if (!bottom || !top) {
                // Only the side without a panel is changed. Example: title shown and no buttons
                // keeps the top padding and sets the bottom to listView.b.
                listView.setPadding(listView.getPaddingLeft(), top ? listView.getPaddingTop() : listView.a, listView.getPaddingRight(), bottom ? listView.getPaddingBottom() : listView.b);
            }
        }
        // Scroll indicators are set only when no custom view was added, and only on the list or,
        // failing that, the scroll view.
        if (!hasTopPanel) {
            ViewGroup listView2 = holder.listView;
            if (listView2 == null) {
                listView2 = holder.scrollView;
            }
            if (listView2 != null) {
                // Bit 1 marks a visible title and bit 2 visible buttons, under mask 3. Example: a
                // title with no buttons gives 1.
                int indicatorFlags = 0;
                if (titleSpacerExists) {
                    indicatorFlags = 0 | 1;
                }
                if (buttonSpacerExists) {
                    indicatorFlags |= 2;
                }
                View top2 = window.findViewById(R.id.scrollIndicatorUp);
                View bottom2 = window.findViewById(R.id.scrollIndicatorDown);
                WeakHashMap cachedViews = ViewStateCache.entries;
                ScrollIndicatorHelper.setScrollIndicators(listView2, indicatorFlags, 3);
                if (top2 != null) {
                    // Once setScrollIndicators is applied, the layout's own indicator views are
                    // removed from the content panel.
                    contentSpacer.removeView(top2);
                }
                if (bottom2 != null) {
                    contentSpacer.removeView(bottom2);
                }
            }
        }
        AlertController$RecycleListView listView3 = holder.listView;
        if (listView3 != null) {
            ListAdapter adapter = holder.adapter;
            if (adapter != null) {
                listView3.setAdapter(adapter);
                int i = holder.checkedItem;
                // A checkedItem of -1 or below means no preselection; otherwise the item is
                // checked and scrolled into view.
                if (i > -1) {
                    listView3.setItemChecked(i, true);
                    listView3.setSelection(i);
                }
            }
        }
    }

    @Override // android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NestedScrollView nestedScrollView = this.controller.scrollView;
        // The scroll view gets the key first, so scrolling keys are consumed before the dialog's
        // default handling.
        if (nestedScrollView != null && nestedScrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override // android.view.KeyEvent.Callback
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        NestedScrollView nestedScrollView = this.controller.scrollView;
        if (nestedScrollView != null && nestedScrollView.executeKeyEvent(event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override // android.app.Dialog
    public final void setTitle(CharSequence title) {
        super.setTitle(title);
        DialogButtonHolder holder = this.controller;
        // Stored so onCreate uses it; before onCreate titleView is null and only the stored value
        // changes.
        holder.title = title;
        TextView textView = holder.titleView;
        if (textView != null) {
            textView.setText(title);
        }
    }
}
