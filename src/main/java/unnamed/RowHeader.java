/*
 * Leanback header that keeps its title in its own final field and carries three optional extra
 * strings, which stay null until set after construction.
 */
package unnamed;

import androidx.leanback.widget.HeaderItem;

/**
 * Header of a browse row: its title and id, plus what the row header view shows besides the title
 * (the label of the sixth button) and, for free-access service rows, the favorites tag
 * ("provider$Favorite=value$") and the service's shortcut URL.
 */
public class RowHeader extends HeaderItem {
    public final String title;
    public String buttonText;
    public String favoriteTag;
    public String shortcutUrl;

    public RowHeader(String title) {
        super(title);
        this.title = title;
    }

    public RowHeader(String title, long id) {
        super(id, title);
        this.title = title;
    }
}
