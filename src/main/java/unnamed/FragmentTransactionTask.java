package unnamed;

/**
 * Removes the genre rows fragment. Mode 0 is posted after a successful response and commits with
 * false; any other mode, posted on failure, commits with true.
 */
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
				GenreListHolder holder=(GenreListHolder) owner.secondary;
				try {
					androidx.fragment.app.i supportFragmentManager = holder.g().getSupportFragmentManager();
					supportFragmentManager.getClass();
					FragmentOps transaction = new FragmentOps(supportFragmentManager);
					transaction.remove(holder.rowsFragment);
					transaction.commit(false);
				} catch (Exception exc) {
				}

				break;
			default:
				GenreListHolder holder2= (GenreListHolder) owner.secondary;
				try {
					androidx.fragment.app.i supportFragmentManager2 = holder2.g().getSupportFragmentManager();
					supportFragmentManager2.getClass();
					FragmentOps transaction2 = new FragmentOps(supportFragmentManager2);
					transaction2.remove(holder2.rowsFragment);
					transaction2.commit(true);
				} catch (Exception exc2) {
				}
				break;
		}

	}
}
