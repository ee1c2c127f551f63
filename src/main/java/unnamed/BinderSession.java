/*
 * Final binder session that hands its binder, descriptor and version to the base session.
 */
package unnamed;

import android.os.IBinder;

public final class BinderSession extends BaseBinderSession {

  public BinderSession(IBinder binder, String descriptor, int version) {
    super(binder, descriptor, version);
  }
}
