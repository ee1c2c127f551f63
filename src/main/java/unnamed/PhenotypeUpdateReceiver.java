/*
 * Broadcast receiver whose behaviour is chosen by the kind given at construction. For kind 0 it
 * reads a package name from the update intent, drops names containing a '..' path segment, then
 * looks the name up in the static callback registry and calls onUpdate on the matching listener.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class PhenotypeUpdateReceiver extends BroadcastReceiver
{
	/**
	 * Shared by all instances; volatile so a registry set on one thread is seen by onReceive on
	 * another without locking.
	 */
	public static volatile SchemaRegistry callback;
	public final int kind;

	public PhenotypeUpdateReceiver(int kind)
	{
		super();
		this.kind = kind;
	}

	private final void ignoreUnusedBroadcast(Context context, Intent intent){}
	private final void ignoreScreenOffBroadcast(Context context, Intent intent){}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		switch(kind)
		{
			case 0:
			{
				String stringExtra = intent.getStringExtra("com.google.android.gms.phenotype.PACKAGE_NAME");
				// A broadcast without the package-name extra is ignored.
				if (stringExtra != null)
				{
					// Names like "a/../b" are logged and dropped before they reach the registry
					// lookup.
					if (stringExtra.contains("../") || stringExtra.contains("/.."))
					{
						String valueOf = String.valueOf(stringExtra);
						Log.w("PhUpdateBroadcastRecv", 
								(valueOf.length() != 0 ? "Got an invalid config package for P/H that includes '..': ".concat(valueOf) : new String("Got an invalid config package for P/H that includes '..': ")).concat(". Exiting."));
					}
					else
					{
						// Read once into a local so the null check and the lookup see the same
						// registry even if callback is replaced concurrently.
						SchemaRegistry schemaRegistry = callback;
						if (schemaRegistry == null)
						{
							Log.w("PhUpdateBroadcastRecv", "No callback registered for P/H UPDATE broadcast. Exiting.");
						}
						else
						{
							PendingCallback pendingCallback = (PendingCallback) ((RegistryMap)schemaRegistry.entries).map.get(stringExtra);
							// Packages with no registered entry are ignored without logging.
							if (pendingCallback != null)
							{
								pendingCallback.listener.onUpdate();
							}
						}
					}
				}
			}
			break;
			case 1:
			{
			}
			break;
			case 2:
			{
				intent.getAction().equals("android.intent.action.SCREEN_OFF");
			}
			break;
		}
	}
}
