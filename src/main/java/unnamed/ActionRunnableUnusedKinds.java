/*
 * Switches on type. The only action is kind 13, which casts target to TutorialsActivity and passes
 * it to that class's static loadBitmap. Any other type falls out of the switch and does nothing,
 * and a target of another class fails with ClassCastException when run() executes.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.TutorialsActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.fragment.PlaybackVideoFragment;
import com.welvetro.access.model.HeaderItem;
import com.welvetro.access.model.style.StyleGlobal;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.navigation.StyleSideNavigation;
import com.welvetro.access.snavigation.fragment.SMenuFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Kind 13 of ActionRunnable, which nothing in the app constructs; it reaches a member absent from the tree (TutorialsActivity.loadBitmap). Excluded from the build.
public final class ActionRunnableUnusedKinds implements Runnable {

    /**
     * Set once in the constructor; picks the case in run().
     */
    public final int type;
    public final Object target;

    public ActionRunnableUnusedKinds(Object obj, int i7) {
        this.type = i7;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 13: {
                // The cast comes before the call, so a wrong target fails before loadBitmap is
                // reached.
                TutorialsActivity controller = ((TutorialsActivity) this.target);
                TutorialsActivity.loadBitmap(controller);
                return;
            }
        }
    }

}
