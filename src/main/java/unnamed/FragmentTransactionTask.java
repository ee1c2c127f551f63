/*
 * Removes the rows fragment of the GenreListHolder stored in the owning RendererHolder's owner
 * slot. The task is meant to be posted to a Handler. Mode 0 commits the removal normally, and any
 * other mode commits while allowing state loss. Any exception thrown along the way is swallowed.
 */
package unnamed;

public final class FragmentTransactionTask implements Runnable {

	public final int mode;
	public final RendererHolder owner;


	public FragmentTransactionTask(RendererHolder owner,int mode) {
		this.mode=mode;
		this.owner=owner;
	}

	@Override
	public final void run() {
		switch(mode) {
			case 0:
				// The cast only works when the RendererHolder was built with a GenreListHolder as
				// its owner.
				GenreListHolder holder=(GenreListHolder) owner.owner;
				try {
					androidx.fragment.app.FragmentManager supportFragmentManager = holder.requireActivity().getSupportFragmentManager();
					// Calling getClass on a null manager throws NullPointerException, which the
					// catch below absorbs.
					supportFragmentManager.getClass();
					androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
					transaction.remove(holder.rowsFragment);
					// A normal commit throws once the activity has saved its state, and that case
					// ends silently here.
					transaction.commit();
				} catch (Exception exc) {
				}

				break;
			default:
				GenreListHolder holder2= (GenreListHolder) owner.owner;
				try {
					androidx.fragment.app.FragmentManager supportFragmentManager2 = holder2.requireActivity().getSupportFragmentManager();
					supportFragmentManager2.getClass();
					androidx.fragment.app.FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
					transaction2.remove(holder2.rowsFragment);
					// This variant does not throw after state is saved, so it suits the failure
					// path.
					transaction2.commitAllowingStateLoss();

				} catch (Exception exc2) {
				}
				break;
		}

	}
}
