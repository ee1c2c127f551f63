/*
 * Listener contract for list changes: adding, inserting and setting single items, plus removing
 * and moving ranges, and clearing.
 */
package unnamed;

public interface ListUpdateListener {

    void addItem(Object item);

    void insertItem(int index, Object item);

    void setItem(int index, Object item);

    void removeRange(int start, int count);

    void moveRange(int fromPosition, int toPosition, int count);

    void clear();
}
