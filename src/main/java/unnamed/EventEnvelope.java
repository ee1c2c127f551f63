/*
 * An immutable value that holds an event's code, payload, priority and product data, with
 * equality, hash and text built from all four.
 */
package unnamed;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.ProductData;

public final class EventEnvelope {

  public final Integer code;
  public final Object payload;
  public final Priority priority;
  public final ProductData productData;

  public EventEnvelope(
          Integer code,
          Object payload,
          Priority priority,
          ProductData productData) {
    this.code = code;
    this.payload = payload;
    this.priority = priority;
    this.productData = productData;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EventEnvelope)) {
      return false;
    }
    EventEnvelope that = (EventEnvelope) o;
    // code and productData may be null and then match only another null; payload and priority are
    // compared with equals directly, so they are expected to be non-null.
    return ((code == null) ? (that.code == null) : code.equals(that.code))
            && (payload.equals(that.payload))
            &&  (priority.equals(that.priority))
            && ((productData == null)
            ? (that.productData == null)
            : productData.equals(that.productData));
  }

  @Override
  public final int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field's hash, with null counting as 0, and
    // there is a final multiply after the last field.
    int h = 1;
    h *= 1000003;
    h ^= (code == null) ? 0 : code.hashCode();
    h *= 1000003;
    h ^= payload.hashCode();
    h *= 1000003;
    h ^= priority.hashCode();
    h *= 1000003;
    h ^= (productData == null) ? 0 : productData.hashCode();
    h *= 1000003;
    return h;
  }

  @Override
  public final String toString() {
    // eventContext is always printed as null; this class has no such field.
    return "Event{"
            + "code="
            + code
            + ", payload="
            + payload
            + ", priority="
            + priority
            + ", productData="
            + productData
            + ", eventContext="
            + null+ "}";
  }
}
