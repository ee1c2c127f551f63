/*
 * Parses a protobuf-lite message from an InputStream. It makes a new mutable instance from the
 * prototype in message, fills it through the schema cached for its class, and finishes it.
 * Failures are mapped onto zzaeh: a zzaeh found as the cause of an IOException or RuntimeException
 * is unwrapped, any other IOException is wrapped, and a zzafy is replaced by what its a() returns.
 * After the read, the last tag is checked against 0 and the message must count as initialized.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.gms.internal.measurement.zzafy;

import java.io.IOException;
import java.io.InputStream;

public final class MessageParser implements StreamParser {

    public final LiteMessage message;

    static {
        // Loads the shared defaults before the first parse.
        ExtensionSet registry = ExtensionSet.EMPTY;
        int limit = ProtoConstants.DEFAULT_LIMIT;
    }

    public MessageParser(LiteMessage message) {
        this.message = message;
    }

    public final LiteMessage parseFrom(InputStream input, ExtensionSet extensionRegistry) throws zzaeh {
        CodedInput codedInput = CodedInput.fromStream(input, 4096);
        int limit = LiteMessage.DEFAULT_FLAGS;
        // Each call gets its own mutable instance, so the prototype held in the field is never
        // passed to the schema.
        LiteMessage message = this.message.newMutableInstance();
        try {
            ParseSchema schema = MessageInfoCache.INSTANCE.messageInfoFor(message.getClass());
            StreamReader inputStream = codedInput.reader;
            // Reuses the CodedInput's own reader when it has one; otherwise it wraps codedInput in
            // a new StreamReader.
            schema.readInto(message, inputStream == null ? new StreamReader(codedInput) : inputStream, extensionRegistry);
            schema.finish(message);
        } catch (zzaeh e) {
            // When e.a is true, a fresh zzaeh wrapping the original is thrown; otherwise the
            // original is rethrown unchanged.
            if (e.a) {
                throw new zzaeh(e.getMessage(), e);
            }
            throw e;
        } catch (zzafy e) {
            throw e.a();
        } catch (IOException e) {
            if (e.getCause() instanceof zzaeh) {
                throw (zzaeh) (e.getCause());
            }
            throw new zzaeh(e.getMessage(), e);
        } catch (RuntimeException e) {
            // Other runtime exceptions pass through untouched unless their cause is a zzaeh.
            if (e.getCause() instanceof zzaeh) {
                throw (zzaeh) e.getCause();
            }
            throw e;
        }
        // Runs outside the try, so exceptions from this check and from the initialization test
        // below are not remapped by the catch blocks.
        codedInput.expectLastTag(0);
        if (!LiteMessage.isInitialized(message, true)) {
            throw new zzafy().a();
        }
        return message;
    }
}
