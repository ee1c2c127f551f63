package unnamed;

import androidx.lifecycle.ViewModelStore;

/**
 * Exposes a ViewModelStore for whatever owner implements this interface.
 */
public interface ViewModelStoreProvider {
   ViewModelStore getViewModelStore();
}
