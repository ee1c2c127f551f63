/*
 * Declares two no-argument callbacks, onNoUserInput and onStillWatching, for implementers to
 * handle.
 */
package unnamed;

public interface DialogListener
{
	void onNoUserInput();

	void onStillWatching();
}
