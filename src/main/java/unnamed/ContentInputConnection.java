/*
 * Wraps an InputConnection so that committed rich content such as images goes first to a listener,
 * and reaches the wrapped connection only when the listener does not handle it.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentInputConnection extends InputConnectionWrapper
{
    public final LoadErrorPolicy contentListener;

    public ContentInputConnection(InputConnection inputConnection, LoadErrorPolicy contentListener)
    {
        super(inputConnection, false);
        this.contentListener = contentListener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        Analyzer payload;
        // The wrapper exists only for non-null content on API 25 and later; otherwise the listener
        // still runs, with a null payload.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            payload = new Analyzer(new ContentInfoWrapper(inputContentInfo), 28);
        } else {
            payload = null;
        }
        // A true result consumes the content; false falls through to the wrapped connection's
        // default.
        if (contentListener.onCommitContent(payload, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
