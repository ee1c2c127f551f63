package unnamed;

import android.view.View;

import com.welvetro.access.model.HeaderItem;
import com.welvetro.access.snavigation.fragment.SMenuFragment;

/**
 * Row listener of the side menu (kind 9, owner an SMenuFragment): a clicked row becomes the
 * menu's remembered selection, found by the id of the HeaderItem the row is tagged with.
 */
public final class SchemaRegistry implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public SchemaRegistry(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (kind == 9 && tag instanceof HeaderItem) {
            ((SMenuFragment) owner).selectById(((HeaderItem) tag).getStrId());
        }
    }
}
