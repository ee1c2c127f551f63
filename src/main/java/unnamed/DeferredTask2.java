/*
 * Runs a repeating cursor blink on an OtpView. For kind 2 with flag unset, each run flips the
 * view's cursor state and posts itself again 500 ms later, as long as blinking is enabled and the
 * view has focus. Every other kind does nothing.
 */
package unnamed;

import android.text.InputFilter;
import android.view.View;

import com.welvetro.access.R;
import com.welvetro.access.otp_view.OtpView;

// Runnable whose work is chosen by kind.
public final class DeferredTask2 implements Runnable {
	public final int kind;
	public final Object target;
	public boolean flag;

	public DeferredTask2(View view, int kind) {
		this.kind = kind;
		this.target = view;
	}

	public DeferredTask2(int kind, Object target, boolean flag) {
		this.kind = kind;
		this.target = target;
		this.flag = flag;
	}

	public final void run() {
		switch(this.kind) {
			case 2:
				OtpView otpView = (OtpView) this.target;
				if (!flag) {
					// Removing queued copies first keeps at most one pending run of this task on
					// the view.
					otpView.removeCallbacks(this);
					InputFilter[] inputFilterArr;
					inputFilterArr = OtpView.emptyFilters;
					if (otpView.blinkEnabled && otpView.isFocused()) {
						otpView.setCursorOn(!otpView.cursorOn);
						otpView.postDelayed(this, 500L);
					}
				}
				return;
			}
	}
}
