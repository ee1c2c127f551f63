/*
 * Serializes a process description into four named fields: process name, pid, importance and
 * default-process flag. A single shared instance and its field descriptors are built once in the
 * static block, and encode writes each value to the supplied context under its descriptor.
 */
package unnamed;

import java.io.IOException;

public final class ProcessInfoEncoder implements ObjectEncoder {
    public static final ProcessInfoEncoder INSTANCE;
    public static final FieldDescriptor IMPORTANCE_KEY;
    public static final FieldDescriptor DEFAULT_PROCESS_KEY;
    public static final FieldDescriptor PROCESS_NAME_KEY;
    public static final FieldDescriptor PID_KEY;

    static {
        INSTANCE = new ProcessInfoEncoder();
        PROCESS_NAME_KEY = FieldDescriptor.of("processName");
        PID_KEY = FieldDescriptor.of("pid");
        IMPORTANCE_KEY = FieldDescriptor.of("importance");
        DEFAULT_PROCESS_KEY = FieldDescriptor.of("defaultProcess");
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        // Both arguments arrive untyped; passing anything other than a ProcessInfo backed by
        // ProcessInfoValue, or a non-ObjectEncoderContext, fails here with ClassCastException.
        ProcessInfo processInfo = (ProcessInfo) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) object2;
        // Fields are added in a fixed order: name, pid, importance, then the flag.
        String string = ((ProcessInfoValue) processInfo).processName;
        objectEncoderContext.add(PROCESS_NAME_KEY, string);
        ProcessInfoValue details = (ProcessInfoValue) processInfo;
        int value = details.pid;
        objectEncoderContext.add(PID_KEY, value);
        // The int local is reused, so pid is already written before it is overwritten with
        // importance.
        value = details.importance;
        objectEncoderContext.add(IMPORTANCE_KEY, value);
        boolean defaultProcess = details.defaultProcess;
        objectEncoderContext.add(DEFAULT_PROCESS_KEY, defaultProcess);
    }
}
