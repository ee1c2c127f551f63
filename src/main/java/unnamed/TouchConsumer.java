package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;

/**
 * Consumes every touch by returning true, so the view's own touch handling never receives the
 * events.
 */
public final class TouchConsumer implements View.OnTouchListener {
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      int unused = SearchView.e0;
      return true;
   }
}
