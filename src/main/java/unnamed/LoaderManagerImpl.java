/*
 * Clears all loaders when the view model is reset. Each loader is cancelled, abandoned and
 * stripped of its pending observer, which is told the loader was reset only if data had been
 * delivered to it. The loader's listener is then unregistered and the loader reset. Afterwards
 * every slot is nulled and size set to 0, so the array no longer holds any loader.
 */
package unnamed;

public class LoaderManagerImpl extends BaseViewModel {
   public static final ViewActionHandler DEFAULT_TYPE = new ViewActionHandler(2);
   public final SparseObjectArray loaders = new SparseObjectArray();
   public boolean released = false;

   @Override
   public final void onReset() {
      SparseObjectArray loaderArray = this.loaders;

      int count = loaderArray.size;
      for(int index = 0; index < count; ++index) {
         LoaderInfo li = (LoaderInfo) loaderArray.values[index];
         li.loader.cancelLoad();
         li.loader.abandon();
         LoadedResult lastInfo = li.pendingResult;
         if (lastInfo != null) {
            li.removeObserver(lastInfo);
            if (lastInfo.delivered) {
               ((LoaderCallbacks) lastInfo.callbacks).onLoaderReset((DataSourceLoader) lastInfo.loader);
            }
         }

         li.loader.unregisterListener(li);
         if (lastInfo != null) {
            boolean delivered = lastInfo.delivered;
         }

         li.loader.reset();
      }

      int size = loaderArray.size;
      Object[] values = loaderArray.values;

      for(int i = 0; i < size; ++i) {
         values[i] = null;
      }

      loaderArray.size = 0;
   }
}
