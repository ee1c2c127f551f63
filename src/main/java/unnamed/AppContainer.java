/*
 * Holds one shared object that the guides and the subscription screen read and write directly. It
 * needs no setup call first. The two LiveData fields let observers react to changes, while
 * pendingChannelInfo is a plain field that readers must check themselves.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * App-wide state shared between the guides and the subscription screen: the channel picked in a
 * guide, its number (observed by the subscription screen) and whether the guide must reload.
 */
public final class AppContainer {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final AppContainer INSTANCE = new AppContainer();

    /** ChannelInfo picked in a guide, applied once when the subscription screen resumes. */
    public Object pendingChannelInfo;

    /** Number of the channel last picked in a guide; -1 once the screen is left. */
    public final MutableLiveData<Integer> channelNumberStore = new MutableLiveData<>();

    /** True when the guide filter changed, so the subscription screen reloads its guide. */
    public final MutableLiveData<Boolean> channelNumberChangePending = new MutableLiveData<>();

    /**
     * Private, so INSTANCE stays the only object and every caller sees the same fields.
     */
    private AppContainer() {
    }

    public static AppContainer getInstance() {
        return INSTANCE;
    }
}
