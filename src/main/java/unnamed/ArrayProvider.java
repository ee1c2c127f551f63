/*
 * An ArrayElement that also exposes its child elements as an array.
 */
package unnamed;

public interface ArrayProvider extends ArrayElement {
  ArrayElement[] getChildren();
}
