/*
 * Holds one AbstractComposeView in a final field, set at construction.
 */
package unnamed;

import androidx.compose.ui.platform.AbstractComposeView;

public final class ComposeViewHolder {
    public final AbstractComposeView composeView;

    public ComposeViewHolder(AbstractComposeView abstractComposeView) {
        this.composeView = abstractComposeView;
    }
}
