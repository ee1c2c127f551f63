/*
 * Keeps a ready flag and a counter as atomics, so threads share them without locks, plus one
 * static TaskDispatcher shared by all instances.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SharedCounters {
	public static final TaskDispatcher dispatcher = new TaskDispatcher(2);
	public final AtomicBoolean ready;
	public final AtomicInteger count;

	public SharedCounters() {
		ready = new AtomicBoolean();
		count = new AtomicInteger();
	}
}
