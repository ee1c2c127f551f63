/*
 * Contract for writing an object's fields one at a time, each keyed by a FieldDescriptor. Every
 * write method returns an ObjectEncoderContext, which allows chained writes, and any write may
 * throw IOException.
 */
package unnamed;

import java.io.IOException;
import com.google.firebase.encoders.FieldDescriptor;

/**
 * Context used to encode an Object.
 *
 */
public interface ObjectEncoderContext {
  ObjectEncoderContext writeObject(FieldDescriptor fieldDescriptor, Object value)
      throws IOException;

  ObjectEncoderContext writeBoolean(FieldDescriptor fieldDescriptor, boolean value)
      throws IOException;

  ObjectEncoderContext writeInt(FieldDescriptor fieldDescriptor, int value) throws IOException;

  ObjectEncoderContext writeDouble(FieldDescriptor fieldDescriptor, double value)
      throws IOException;

  ObjectEncoderContext writeLong(FieldDescriptor fieldDescriptor, long value) throws IOException;
}
