/*
 * Exposes the Android context, repository, logger, settings handler and network client through one
 * interface.
 */
package unnamed;

import android.content.Context;

public interface AppComponents {
   Context getContext();

   Repository getRepository();

   Logger getLogger();

   RequestHandler getSettings();

   NetworkClient getNetworkClient();
}
