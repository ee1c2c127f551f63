/*
 * Request built on RequestBase whose only change shown is that it always reports itself as
 * cancellable.
 */
package unnamed;

public final class BoundedRequest extends RequestBase {
    public BoundedRequest(ChannelNumberStore tracks, ChannelIndex channelIndex) {
        super(tracks, channelIndex);
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

}
