/*
 * Runs a deferred error report: the kind fixed at construction picks which event the error goes
 * out as, through the dispatcher reached from the holder's second value.
 */
package unnamed;

public final class ErrorTask implements Runnable {

  public final int kind;
  public final TaggedHolder4 holder;
  public final Exception error;

  public ErrorTask(TaggedHolder4 holder, Exception error, int kind) {
    this.kind=kind;
    this.holder = holder;
    this.error = error;
  }

  @Override
  public final void run() {
    // Kind 0 sends event 1029 with an ErrorEvent built with 1; any other kind sends 1014 with 3,
    // each under a fresh token.
    switch (kind) {
      case 0:
        String tag = LogTags.TAG;
        Dispatcher dispatcher = ((ServiceHolder2) holder.second).owner.dispatcher;
        Token token = dispatcher.newToken();
        dispatcher.send(token, 1029, new ErrorEvent(token, error, 1));
        return ;
      default:
        tag = LogTags.TAG;
        dispatcher = ((ServiceHolder2) holder.second).owner.dispatcher;
        token = dispatcher.newToken();
        dispatcher.send(token, 1014, new ErrorEvent(token, error, 3));
    }
  }
}
