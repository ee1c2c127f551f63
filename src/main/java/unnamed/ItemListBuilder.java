/*
 * Builds an ItemListProto message by handing every read and write to the message held in the
 * inherited instance field, cast to ItemListProto. Each setter and adder calls copyOnWrite before
 * it changes that message, while getters read from it directly without that call.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ItemListBuilder extends MessageBuilder {
    public ItemListBuilder(GeneratedMessage builder) {
        super(builder);
    }

    public final List getItemList() {
        // Wraps the message's list in a read-only view, so callers cannot add or remove items
        // through it and must use addItem instead.
        return Collections.unmodifiableList(((ItemListProto) this.instance).getItemList());
    }

    public final ItemProto getItem(int index) {
        return ((ItemListProto) this.instance).getItem(index);
    }

    public final int getItemCount() {
        return ((ItemListProto) this.instance).getItemCount();
    }

    public final long getPosition() {
        return ((ItemListProto) this.instance).getPosition();
    }

    public final void addItem(ItemProto value) {
        // copyOnWrite has to run before the change below; every mutator in this class keeps that
        // same order.
        copyOnWrite();
        ((ItemListProto) this.instance).addItem(value);
    }

    public final void addItemFromBuilder(ItemProtoBuilder builder) {
        // Builds the given builder into an ItemProto at this call, then appends it just as addItem
        // does.
        copyOnWrite();
        ((ItemListProto) this.instance).addItem((ItemProto) builder.build());
    }

    public final void setIndex(int index) {
        copyOnWrite();
        ((ItemListProto) this.instance).setIndex(index);
    }

    public final String getName() {
        return ((ItemListProto) this.instance).getName();
    }

    public final void setName(String value) {
        copyOnWrite();
        ((ItemListProto) this.instance).setName(value);
    }

    public final long getStartTime() {
        return ((ItemListProto) this.instance).getStartTime();
    }

    public final void setStartTime(long value) {
        copyOnWrite();
        ((ItemListProto) this.instance).setStartTime(value);
    }

    public final long getEndTime() {
        return ((ItemListProto) this.instance).getEndTime();
    }

    public final void setEndTime(long value) {
        copyOnWrite();
        ((ItemListProto) this.instance).setEndTime(value);
    }

    public final boolean isEnabled() {
        return ((ItemListProto) this.instance).isEnabled();
    }

    public final boolean isVisible() {
        return ((ItemListProto) this.instance).isVisible();
    }
}
