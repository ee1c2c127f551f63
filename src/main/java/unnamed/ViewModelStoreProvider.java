package unnamed;

public interface ViewModelStoreProvider {
   /**
    * Implementations give the store that holds their view models.
    */
   ModelStore getViewModelStore();
}
