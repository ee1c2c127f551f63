/*
 * Value record for a thread, made of its name, importance and frame list. equals, hashCode and
 * toString all use these three fields.
 */
package unnamed;

import java.util.List;

public final class ThreadSnapshot extends ThreadRecord {
    public final String name;
    public final int importance;
    public final List frames;

    public ThreadSnapshot(String name, int importance, List frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ThreadRecord) {
            ThreadSnapshot other = (ThreadSnapshot) obj;
            // Frames are compared with List.equals, so the same elements must appear in the same
            // order.
            if (this.name.equals(other.name) && this.importance == other.importance && this.frames.equals(other.frames)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same 1000003 XOR-multiply chain over name, importance and frames. Importance is
        // mixed in directly as an int, and frame order affects the result.
        return ((((this.name.hashCode() ^ 1000003) * 1000003) ^ this.importance) * 1000003) ^ this.frames.hashCode();
    }

    @Override
    public String toString() {
        return "Thread{name=" + this.name + ", importance=" + this.importance + ", frames=" + this.frames + "}";
    }
}
