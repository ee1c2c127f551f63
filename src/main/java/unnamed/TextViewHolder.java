/*
 * Holds a RecyclerView row view and caches its TextView, looked up once by a fixed ID when the
 * holder is created.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public TextViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(2131428220);
        this.textView = (TextView) findViewById;
    }
}
