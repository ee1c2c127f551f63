/*
 * Immutable DRM configuration read from a DrmSettingsBuilder. The constructor checks and copies
 * the builder's values, and buildUpon writes them back into a fresh builder so a changed copy can
 * be made. equals and hashCode cover all seven fields, comparing the key bytes by content. uuid is
 * the one required value.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class DrmSettings {

  public final UUID uuid;

  public final Uri licenseUri;

  public final DrmSessionInfo drmSessionInfo;

  public final boolean multiSession;

  public final boolean forceDefaultLicense;

  public final KeyProviderInfo keyProvider;

  /**
   * Private copy of the builder's bytes, or null; later writes to the builder's array do not reach
   * it.
   */
  public final byte[] keyData;

  static {
    IndexList.of(0, 1, 2, 3, 4);
    IndexKeys.keyFor(5);
    IndexKeys.keyFor(6);
    IndexKeys.keyFor(7);
  }

  public DrmSettings(DrmSettingsBuilder builder) {
    UUID uuid = (UUID) builder.uuid;
    // Throws NullPointerException when the builder has no uuid, so uuid is never null afterwards.
    Objects.requireNonNull(uuid);
    this.uuid = uuid;
    this.licenseUri = (Uri) builder.licenseUri;
    this.drmSessionInfo = (DrmSessionInfo) builder.drmSessionInfo;
    this.multiSession = builder.multiSession;
    this.forceDefaultLicense = builder.forceDefaultLicense;
    this.keyProvider = (KeyProviderInfo) builder.keyProvider;
    byte[] keyData = (byte[]) builder.keyData;
    this.keyData = keyData != null ? Arrays.copyOf(keyData, keyData.length) : null;
  }

  /** Returns a new builder initialized with the values of this instance. */
  public final DrmSettingsBuilder buildUpon() {
    DrmSettingsBuilder builder = new DrmSettingsBuilder(0);
    builder.uuid = uuid;
    builder.licenseUri = licenseUri;
    builder.drmSessionInfo = drmSessionInfo;
    builder.multiSession = multiSession;
    builder.forceDefaultLicense = forceDefaultLicense;
    builder.keyProvider = keyProvider;
    // Hands over this instance's own array; the next DrmSettings built from the builder copies it
    // again in its constructor.
    builder.keyData = keyData;
    return builder;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof DrmSettings)) {
      return false;
    }
    DrmSettings other = (DrmSettings) obj;
    // Byte arrays compare by content, so two settings built from different arrays holding the same
    // bytes are equal.
    return uuid.equals(other.uuid)
        && Objects.equals(licenseUri, other.licenseUri)
        && Objects.equals(drmSessionInfo, other.drmSessionInfo)
        && multiSession == other.multiSession
        && forceDefaultLicense == other.forceDefaultLicense
        && keyProvider.equals(other.keyProvider)
        && Arrays.equals(keyData, other.keyData);
  }

  @Override
  public final int hashCode() {
    // Combines the fields that equals compares, using Arrays.hashCode for the key bytes so equal
    // contents hash alike.
    int result = uuid.hashCode();
    result = 31 * result + (licenseUri != null ? licenseUri.hashCode() : 0);
    result = 31 * result + drmSessionInfo.hashCode();
    result = 31 * result + (multiSession ? 1 : 0);
    result = 31 * 31 * result + (forceDefaultLicense ? 1 : 0);
    result = 31 * result + keyProvider.hashCode();
    result = 31 * result + Arrays.hashCode(keyData);
    return result;
  }
}
