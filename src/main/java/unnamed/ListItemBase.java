/*
 * Abstract list item with a selection flag and an untyped payload; subclasses supply the title,
 * subtitle, icon, image and view, click handling, the setters and clear.
 */
package unnamed;

import android.view.View;

public abstract class ListItemBase {

    /**
     * Public field; setSelected is abstract, so whether it updates this flag is up to the
     * subclass.
     */
    public boolean selected;
    public Object payload;


    public abstract boolean isEnabled();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract ItemHolder getIcon();

    public abstract ItemImage getImage();

    public abstract View getView();

    public abstract void onClick();

    public abstract void setTitle(CharSequence title);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void setIconRes(int resourceId);

    public abstract void setTitleRes(int resourceId);

    public abstract void setView(View view);

    public abstract void setSelected(boolean selected);
    public abstract void clear();
}
