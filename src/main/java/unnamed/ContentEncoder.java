/*
 * Encodes a ContentHolder by casting it to ContentData and writing its content string under the
 * single "content" field of the given encoder context.
 */
package unnamed;

import java.io.IOException;

public final class ContentEncoder implements ObjectEncoder
{
	public static final ContentEncoder INSTANCE = new ContentEncoder();
	public static final FieldDescriptor CONTENT_DESCRIPTOR = FieldDescriptor.of("content");

	@Override
	public final void encode(Object obj, Object obj2) throws IOException
	{
		// Both casts throw ClassCastException if the caller passes any other types.
		ContentHolder contentHolder = (ContentHolder) obj;
		ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
		String str = ((ContentData) contentHolder).content;
		objectEncoderContext.add(CONTENT_DESCRIPTOR, str);
	}
}
