package unnamed;

/**
 * A job that produces a value; await suspends through the given continuation.
 */
public interface Deferred extends CoroutineJob {
    Object await(Continuation2 continuation);

    Object getCompleted();

    Throwable getCompletionExceptionOrNull();
}
