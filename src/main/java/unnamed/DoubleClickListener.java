/*
 * Both callbacks receive the clicked view and its position in the containing list.
 */
package unnamed;

import android.view.View;

/**
 * Told whether a view was clicked once or twice in quick succession (see ClickListenerWrapper).
 */
public interface DoubleClickListener {

    void onSingleClick(View view, int position);

    void onDoubleClick(View view, int position);
}
