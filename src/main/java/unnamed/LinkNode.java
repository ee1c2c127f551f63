/*
 * Plain data node with two links, an active flag, a count and a timestamp.
 */
package unnamed;

public final class LinkNode {

  public LinkedItem next;
  public LinkedItem  prev;
  public boolean active;
  public int count;
  public long timestamp;
}
