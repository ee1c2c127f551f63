/*
 * Wraps a single reference to the owning ChannelListFragment and has no behaviour of its own. Code
 * that holds this object reaches the fragment through the field.
 */
package unnamed;

/**
 * Callback target of the multiview channel cards: ContentPresenter (channel mode) keeps it in
 * imageBaseUrl, and a card click (ActionClickListener kind 0) sends the picked or removed channel
 * from this list fragment's context.
 */
public final class ChannelActionListener {
    public final ChannelListFragment fragment;

    public ChannelActionListener(ChannelListFragment fragment) {
        this.fragment = fragment;
    }
}
