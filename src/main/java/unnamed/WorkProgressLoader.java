package unnamed;

public final class WorkProgressLoader
{
	static {
		// Calls ConfigSource.tagFor for "WorkProgressUpdater" once, at class initialization.
		ConfigSource.tagFor("WorkProgressUpdater");
	}
}
