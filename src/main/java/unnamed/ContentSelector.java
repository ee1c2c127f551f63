/*
 * Contract for judging a work item as skippable or accepted, and for building a constraint
 * selection from constraints.
 */
package unnamed;

public interface ContentSelector {

  boolean isSkippable(WorkSpec info);

  boolean accepts(WorkSpec workSpec);

  ConstraintSelection createSelection(Constraints input);

}
