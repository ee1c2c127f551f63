/*
 * Encodes a SessionStartEvent into three named fields: a fixed SESSION_START event type, then the
 * event's session data and application info, added in that order to the given encoder context.
 */
package unnamed;

import java.io.IOException;

public final class SessionStartEncoder implements ObjectEncoder
{
	public static final SessionStartEncoder INSTANCE = new SessionStartEncoder();
	public static final FieldDescriptor EVENT_TYPE_DESCRIPTOR = FieldDescriptor.of("eventType");
	public static final FieldDescriptor SESSION_DATA_DESCRIPTOR = FieldDescriptor.of("sessionData");
	public static final FieldDescriptor APPLICATION_INFO_DESCRIPTOR = FieldDescriptor.of("applicationInfo");

	@Override
	public final void encode(Object obj, Object obj2) throws IOException
	{
		SessionStartEvent sessionStartEvent = (SessionStartEvent) obj;
		ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
		// getClass() acts as a null check: a null event throws NullPointerException here before
		// any field is written.
		sessionStartEvent.getClass();
		// The event type is a constant rather than read from the event, so every encoded object
		// reports SESSION_START.
		EventType eventType = EventType.SESSION_START;
		objectEncoderContext.add(EVENT_TYPE_DESCRIPTOR, eventType);
		objectEncoderContext.add(SESSION_DATA_DESCRIPTOR, sessionStartEvent.sessionData);
		objectEncoderContext.add(APPLICATION_INFO_DESCRIPTOR, sessionStartEvent.applicationInfo);
	}
}
