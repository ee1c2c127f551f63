/*
 * Value object pairing a key URI with a KmsVariant. hasIdRequirement is true for every variant
 * except NO_PREFIX. equals compares the URI by content and the variant by identity, and hashCode
 * mixes the class object with both fields, so equal objects hash alike.
 */
package unnamed;

import java.util.Objects;

public final class LegacyKmsAeadParameters extends KeyParameters {
    public final String keyUri;
    public final KmsVariant variant;

    public LegacyKmsAeadParameters(String keyUri, KmsVariant variant) {
        this.keyUri = keyUri;
        this.variant = variant;
    }

    @Override
    public boolean hasIdRequirement() {
        return variant != KmsVariant.NO_PREFIX;
    }

    @Override
    public String toString() {
        String str = keyUri;
        String valueOf = String.valueOf(variant);
        // The extra 69 is only an initial capacity; StringBuilder grows if the text turns out
        // longer.
        StringBuilder sb = new StringBuilder(str.length() + 69 + valueOf.length());
        sb.append("LegacyKmsAead Parameters (keyUri: ");
        sb.append(str);
        sb.append(", variant: ");
        sb.append(valueOf);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LegacyKmsAeadParameters)) {
            return false;
        }
        LegacyKmsAeadParameters other = (LegacyKmsAeadParameters) o;
        return other.keyUri.equals(this.keyUri) && other.variant == this.variant;
    }

    @Override
    public int hashCode() {
        return Objects.hash(LegacyKmsAeadParameters.class, keyUri, variant);
    }
}
