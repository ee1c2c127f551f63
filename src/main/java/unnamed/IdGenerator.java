/*
 * Produces successive ids start, start + step and so on, each led by "prefix/" when a prefix was
 * given. Integer.MIN_VALUE marks both a missing prefix and a generator with no id yet.
 */
package unnamed;

public final class IdGenerator {
    public final String prefix;
    public final int step;
    public final int start;
    public int lastId;
    public String currentId;

    public IdGenerator(int prefix, int start, int step) {
        String prefixStr = prefix != Integer.MIN_VALUE ? prefix + "/" : "";
        this.prefix = prefixStr;
        this.start = start;
        this.step = step;
        this.lastId = Integer.MIN_VALUE;
        this.currentId = "";
    }

    public final void next() {
        // For prefix 7, start 5 and step 2, calls give "7/5", then "7/7".
        this.lastId = this.lastId == Integer.MIN_VALUE ? this.start : this.lastId + this.step;
        this.currentId = this.prefix + this.lastId;
    }

    public final void ensureGenerated() {
        if (this.lastId == Integer.MIN_VALUE) {
            Checks.fail("generateNewId() must be called before retrieving ids.");
        }
    }

    public IdGenerator(int start, int step) {
        this(Integer.MIN_VALUE, start, step);
    }
}
