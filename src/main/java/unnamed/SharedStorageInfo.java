/*
 * Value object for shared-storage settings. The constructor stores eleven values, equals compares
 * all eleven, hashCode mixes ten of them, and toString prints all eleven by name. Three list
 * arguments arrive as FrozenList but are kept in List-typed fields, and each value is stored as
 * passed.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class SharedStorageInfo {
    public final boolean shouldUseSharedStorage;
    public final List enabledBackings;
    public final SecretMessage secret;
    public final String dirPath;
    public final String gmsCoreDirPath;
    public final List includeStaticConfigPackages;
    public final List excludeStaticConfigPackages;
    public final boolean hasStorageInfoFromGms;
    public final boolean allowEmptySnapshotToken;
    public final boolean enableCommitV2Api;
    public final ClientFlags clientFlags;

    /**
     * The arguments are assigned in parameter order. The three FrozenList arguments fill the List
     * fields, so the field types alone don't show the frozen form.
     */
    public SharedStorageInfo(boolean shouldUseSharedStorage, FrozenList enabledBackings, SecretMessage secret, String dirPath, String gmsCoreDirPath, FrozenList includeStaticConfigPackages, FrozenList excludeStaticConfigPackages, boolean hasStorageInfoFromGms, boolean allowEmptySnapshotToken, boolean enableCommitV2Api, ClientFlags clientFlags) {
        super();
        this.shouldUseSharedStorage = shouldUseSharedStorage;
        this.enabledBackings = enabledBackings;
        this.secret = secret;
        this.dirPath = dirPath;
        this.gmsCoreDirPath = gmsCoreDirPath;
        this.includeStaticConfigPackages = includeStaticConfigPackages;
        this.excludeStaticConfigPackages = excludeStaticConfigPackages;
        this.hasStorageInfoFromGms = hasStorageInfoFromGms;
        this.allowEmptySnapshotToken = allowEmptySnapshotToken;
        this.enableCommitV2Api = enableCommitV2Api;
        this.clientFlags = clientFlags;
    }

    @Override
    public final boolean equals(Object other) {
        // An identical reference is equal without any field checks.
        if (this == other) {
            return true;
        } else {
            boolean result;
            // A null or any object that isn't a SharedStorageInfo fails instanceof and falls to
            // false.
            if (other instanceof SharedStorageInfo) {
                SharedStorageInfo that = (SharedStorageInfo) other;
                // The fields are checked in declaration order and the method returns on the first
                // mismatch. Booleans are compared with !=, and object fields go through
                // Equality.areEqual.
                if (this.shouldUseSharedStorage != that.shouldUseSharedStorage) {
                    result = false;
                    return result;
                }

                if (!Equality.areEqual(this.enabledBackings, that.enabledBackings)) {
                    result = false;
                    return result;
                }

                if (!Equality.areEqual(this.secret, that.secret)) {
                    result = false;
                    return result;
                }

                if (!Equality.areEqual(this.dirPath, that.dirPath)) {
                    result = false;
                    return result;
                }

                if (!Equality.areEqual(this.gmsCoreDirPath, that.gmsCoreDirPath)) {
                    result = false;
                    return result;
                }

                if (!Equality.areEqual(this.includeStaticConfigPackages, that.includeStaticConfigPackages)) {
                    result = false;
                    return result;
                }

                if (!Equality.areEqual(this.excludeStaticConfigPackages, that.excludeStaticConfigPackages)) {
                    result = false;
                    return result;
                }

                if (this.hasStorageInfoFromGms != that.hasStorageInfoFromGms) {
                    result = false;
                    return result;
                }

                if (this.allowEmptySnapshotToken != that.allowEmptySnapshotToken) {
                    result = false;
                    return result;
                }

                if (this.enableCommitV2Api != that.enableCommitV2Api) {
                    result = false;
                    return result;
                }

                // clientFlags takes part in equality even though hashCode leaves it out. Equal
                // objects still hash alike, and objects that differ only here share a hash.
                if (!Equality.areEqual(this.clientFlags, that.clientFlags)) {
                    result = false;
                    return result;
                }

                // Reached only when all eleven checks pass.
                result = true;
            } else {
                result = false;
            }

            return result;
        }
    }

    // clientFlags is not part of the hash
    @Override
    public final int hashCode() {
        // The booleans are boxed so that Objects.hash can take them with the other fields as one
        // varargs array.
        Boolean shouldUse = this.shouldUseSharedStorage;
        Boolean hasInfoFromGms = this.hasStorageInfoFromGms;
        Boolean allowEmptyToken = this.allowEmptySnapshotToken;
        Boolean commitV2 = this.enableCommitV2Api;
        List backings = this.enabledBackings;
        SecretMessage secretValue = this.secret;
        String dir = this.dirPath;
        String gmsCoreDir = this.gmsCoreDirPath;
        List includePackages = this.includeStaticConfigPackages;
        List excludePackages = this.excludeStaticConfigPackages;
        // Objects.hash folds the values in argument order as 31 × running + element hash, with
        // null counting as 0. Reordering the arguments changes every hash.
        return Objects.hash(shouldUse, backings, secretValue, dir, gmsCoreDir, includePackages, excludePackages, hasInfoFromGms, allowEmptyToken, commitV2);
    }

    @Override
    public final String toString() {
        // Builds SharedStorageInfo(name=value, ...) with the fields in declaration order, each
        // value formatted by StringBuilder.append.
        StringBuilder builder = (new StringBuilder()).append("SharedStorageInfo(shouldUseSharedStorage=").append(this.shouldUseSharedStorage).append(", enabledBackings=");
        List backings = this.enabledBackings;
        StringBuilder next = builder.append(backings).append(", secret=");
        SecretMessage secretValue = this.secret;
        next = next.append(secretValue).append(", dirPath=");
        String dir = this.dirPath;
        next = next.append(dir).append(", gmsCoreDirPath=");
        String gmsCoreDir = this.gmsCoreDirPath;
        next = next.append(gmsCoreDir).append(", includeStaticConfigPackages=");
        List includePackages = this.includeStaticConfigPackages;
        next = next.append(includePackages).append(", excludeStaticConfigPackages=");
        List excludePackages = this.excludeStaticConfigPackages;
        next = next.append(excludePackages).append(", hasStorageInfoFromGms=");
        boolean hasInfoFromGms = this.hasStorageInfoFromGms;
        next = next.append(hasInfoFromGms).append(", allowEmptySnapshotToken=");
        boolean allowEmptyToken = this.allowEmptySnapshotToken;
        next = next.append(allowEmptyToken).append(", enableCommitV2Api=");
        boolean commitV2 = this.enableCommitV2Api;
        // clientFlags is printed last, followed by the closing parenthesis.
        return next.append(commitV2).append(", clientFlags=").append(this.clientFlags).append(")").toString();
    }
}
