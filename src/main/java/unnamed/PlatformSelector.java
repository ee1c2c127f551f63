package unnamed;

import android.os.Build;

public abstract class PlatformSelector {
	// API 24 and newer use the first implementation
	public static final Object platformFactory =
			(Build.VERSION.SDK_INT >= 24) ? new ModernPlatformFactory(5) : new ProtoDefaults(21);
}
