/*
 * Runs one of three actions on the ChatFragment reached through the callback, chosen by the action
 * code. Code 0 removes the fragment's child fragment and then reports an API failure to the host
 * activity, and code 1 only removes it. Any other code switches view visibility in the host
 * activity, moves focus, and shows a toast when the current chat list is empty.
 */
package unnamed;

import android.view.View;
import com.welvetro.access.R;

public final class FragmentActionRunnable implements Runnable {
    public final int action;
    public final ChatFragmentCallback callback;

    public FragmentActionRunnable(ChatFragmentCallback callback, int action) {
        this.action = action;
        this.callback = callback;
    }

    public final void run() {
        int action = this.action;
        ChatFragmentCallback owner;
        ChatFragment fragment;
        switch (action) {
            case 0:
                owner = this.callback;
                fragment = owner.fragment;
                // commit a transaction on the child fragment, ignoring failures
                try {
                    androidx.fragment.app.FragmentManager manager = fragment.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment.childFragment);
                    // commit can throw, for example IllegalStateException once the state is saved;
                    // the exception is swallowed so the host call after it still runs.
                    transaction.commit();

                } catch (Exception e) {
                }
                fragment.hostActivity.handleAPIFailure();
                break;

            case 1:
                owner = this.callback;
                fragment = owner.fragment;
                try {
                    androidx.fragment.app.FragmentManager manager = fragment.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment.childFragment);
                    transaction.commit();

                } catch (Exception e) {
                }
                break;

            default:
                owner = this.callback;
                fragment = owner.fragment;
                fragment.hostActivity.findViewById(2131428076).setVisibility(View.VISIBLE);
                fragment.hostActivity.findViewById(2131428112).setVisibility(View.GONE);
                fragment.hostActivity.findViewById(2131427385).setVisibility(View.GONE);

                View focusView = fragment.hostActivity.findViewById(2131427537);
                // The null check covers layouts without that view, skipping the focus steps.
                if (focusView != null) {
                    // -1 is View.NO_ID, clearing any explicit next-down target before focus is
                    // requested.
                    focusView.setNextFocusDownId(-1);
                    focusView.setFocusable(true);
                    focusView.requestFocus();
                    fragment.hostActivity.updateFocus();
                }
                // The toast appears only while chatArray1 is empty.
                if (ChatSession.current.chatArray1.size()==0){
                    fragment.hostActivity.showMessageToUser(R.string.chat_sent_toast);
                }

                break;
        }
    }
}
