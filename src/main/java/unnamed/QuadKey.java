/*
 * An immutable key made of four KeyPart values. It compares each part pairwise with c42.b and
 * hashes all four parts in order.
 */
package unnamed;

/**
 * 4-field compound key.
 */
public final class QuadKey {

    public final KeyPart first; public final KeyPart second; public final KeyPart third; public final KeyPart fourth;
    public QuadKey(KeyPart k1, KeyPart k2, KeyPart k3, KeyPart k4) { this.first=k1; this.second=k2; this.third=k3; this.fourth=k4; }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QuadKey)) return false;
        QuadKey qk = (QuadKey) o;
        
        if (!c42.b(this.first, qk.first)) return false;
        if (!c42.b(this.second, qk.second)) return false;
        if (!c42.b(this.third, qk.third)) return false;
        if (!c42.b(this.fourth, qk.fourth)) return false;
        return true;
    }

    @Override public final int hashCode() {
        
        int h1 = (first != null ? first.hashCode() : 0);
        
        int h2 = (second != null ? second.hashCode() : 0);
        
        int h3 = (third != null ? third.hashCode() : 0);
        
        int h4 = (fourth != null ? fourth.hashCode() : 0);
        // Combines the parts in order with multiplier 31, and a null part counts as 0. For
        // example, part hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return ((h1 * 31 + h2) * 31 + h3) * 31 + h4;
    }
}
