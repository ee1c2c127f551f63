/*
 * Class with no members; loading it runs a static initializer that calls WorkManager's
 * Logger.tagWithPrefix with "WorkProgressUpdater".
 */
package unnamed;

import androidx.work.Logger;

public final class WorkProgressLoader
{
	static {
		Logger.tagWithPrefix("WorkProgressUpdater");
	}
}
