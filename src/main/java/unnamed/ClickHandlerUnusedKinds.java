/*
 * Handles the confirm click of a decoder choice dialog. When clickType is 0, onClick calls
 * selectDecoder, which reads the checked button of the RadioGroup in firstArg, tells the listener
 * in secondArg which decoder was picked, and dismisses the dialog in thirdArg. Any other clickType
 * falls through the switch and the click has no effect.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.PlaybackActivity;
import com.welvetro.access.model.npr.FavoriteMovies;
import com.welvetro.access.model.yondoo.YondooDetailModel;

import java.util.ArrayList;
import com.welvetro.access.R;

// Kind 0 of ClickHandler (the decoder choice of a player dialog), which nothing in the app constructs; it reaches classes absent from the tree (DecoderListener, AlertDialogBase, the AlertDialog copy Dialog2). Excluded from the build.
public final class ClickHandlerUnusedKinds implements View.OnClickListener {
	public final Object thirdArg;
	public final Object secondArg;
	public final Object firstArg;
	public final int clickType;

	/**
	 * The three arguments are stored untyped and their meaning depends on clickType. Nothing
	 * checks them until a click casts them.
	 */
	public ClickHandlerUnusedKinds(Object firstArg, Object secondArg, Object thirdArg, int clickType) {
		this.clickType = clickType;
		this.firstArg = firstArg;
		this.secondArg = secondArg;
		this.thirdArg = thirdArg;
	}

	/**
	 * Expects firstArg a RadioGroup, secondArg a DecoderListener and thirdArg the dialog to close.
	 */
	private void selectDecoder(View view) {
		RadioGroup group = (RadioGroup)this.firstArg;
		DecoderListener listener = (DecoderListener)this.secondArg;
		AlertDialogBase alertDialog = (Dialog2)this.thirdArg;
		// Minus one means no button is checked; the dialog is still dismissed without notifying
		// the listener.
		if (group.getCheckedRadioButtonId() != -1) {
			// getCheckedRadioButtonId is read again for each comparison. A checked id that matches
			// none of the three decoder ids notifies no one, but the dialog still reaches dismiss.
			if (group.getCheckedRadioButtonId() == R.id.mExo_decoder_software) {
				listener.onSoftwareDecoderSelected();
			} else if (group.getCheckedRadioButtonId() == R.id.mExo_decoder_hardware) {
				listener.onHardwareDecoderSelected();
			} else if (group.getCheckedRadioButtonId() == R.id.mExo_decoder_default) {
				listener.onDefaultDecoderSelected();
			}
		}

		alertDialog.dismiss();
	}

	// Type 0 handles the decoder choice dialog, every other type plays the favorites list.
	@Override
	public final void onClick(View view) {
		switch (this.clickType) {
			case 0:
				this.selectDecoder(view);
				return;
		}
	}

}
