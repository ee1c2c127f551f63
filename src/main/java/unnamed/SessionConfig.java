/*
 * Holds a source, a target and seven filter or sorter operators, each fixed by the constructor;
 * only the closed flag can change afterwards. As a ResultFactory it builds nothing: createResult
 * returns null for any inputs.
 */
package unnamed;

public final class SessionConfig implements ResultFactory {
	public final Source source;
	public final Target target;
	public final Filter leftFilter;
	public final Operator leftSorter;
	public final Filter rightFilter;
	public final Operator rightSorter;
	public final Operator topFilter;
	public final Operator bottomSorter;
	public final Operator bottomFilter;
	public boolean closed = false;

	@Override
	public final Result createResult(InputA inputA, InputB inputB, Options options) {
		return null;
	}

	public SessionConfig(Source source, Target target, Filter leftFilter, Operator leftSorter, Filter rightFilter, Operator rightSorter, Operator topFilter, Operator bottomSorter, Operator bottomFilter) {
		this.source = source;
		this.target = target;
		this.leftFilter = leftFilter;
		this.leftSorter = leftSorter;
		this.rightFilter = rightFilter;
		this.rightSorter = rightSorter;
		this.topFilter = topFilter;
		this.bottomSorter = bottomSorter;
		this.bottomFilter = bottomFilter;
	}

	/**
	 * The no-argument form leaves all nine references null, so a caller must check each one before
	 * use.
	 */
	public SessionConfig() {
		this(null,null,null,null,null,null,null,null,null);
	}
}
