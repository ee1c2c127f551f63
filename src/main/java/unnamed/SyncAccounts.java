/*
 * Holds one static Android Account constant with a fixed name and type.
 */
package unnamed;

import android.accounts.Account;

public abstract class SyncAccounts {
    public static final Account SYNC_ACCOUNT = new Account("shared", "mobstore");
}
