/*
 * Fetcher that opens one resource id through a ResourceOpener with the given theme and resources.
 * It keeps the opened object so cleanup can close it, and reports success or failure to the
 * callback.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

public final class ResourceLoader
implements Fetcher {
    public final Resources.Theme theme;
    public final Resources resources;
    public final ResourceOpener loader;
    public final int resourceId;
    public Object result;

    public ResourceLoader(Resources.Theme theme, Resources resources, ResourceOpener loader, int resourceId) {
        this.theme = theme;
        this.resources = resources;
        this.loader = loader;
        this.resourceId = resourceId;
    }

    @Override
    public final Class getDataClass() {
        return this.loader.getDataClass();
    }

    @Override
    public final void cleanup() {
        // Nothing is closed if loadData never ran or failed to open; an IOException from close is
        // ignored.
        Object object = this.result;
        if (object != null) {
            try {
                this.loader.close(object);
                return;
            }
            catch (IOException iOException) {
                return;
            }
        }
    }

    @Override
    public final void loadData(LoadPriority priority, FetchCallback callback) {
        try {
            Object object;
            ResourceOpener opener = this.loader;
            Resources.Theme theme = this.theme;
            Resources resources = this.resources;
            // The result is stored before the callback fires so cleanup can close it. Only
            // Resources.NotFoundException goes to onLoadFailed; other exceptions propagate to the
            // caller.
            this.result = object = opener.open(this.resourceId, theme, resources);
            callback.onDataReady(object);
            return;
        }
        catch (Resources.NotFoundException notFoundException) {
            callback.onLoadFailed(notFoundException);
            return;
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final int getDataSource() {
        return 1;
    }
}
