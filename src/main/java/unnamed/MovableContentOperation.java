/*
 * Composition change operation that expects four object arguments: state at 0, target at 1, and
 * references at 2 and 3. It casts the target to ContentRegistry, removes the entry for the
 * reference at 2 from the registry's states while holding registry.lock, then reports a failure
 * and throws KotlinNothingValueException.
 */
package unnamed;

import kotlin.KotlinNothingValueException;

public final class MovableContentOperation extends ChangeOperation {
   /**
    * Zero int arguments and four object arguments, matching the four getArg reads in execute.
    */
   public static final MovableContentOperation INSTANCE = new MovableContentOperation(0, 4, 1);

   @Override
   public final void execute(OperationArgs args, NodeApplier applier, SlotEditor slots, RememberTracker tracker, OperationContext context) {
      ContentReference from = (ContentReference)args.getArg(2);
      ContentReference to = (ContentReference)args.getArg(3);
      ControlledTarget target = (ControlledTarget)args.getArg(1);
      ContentState state = (ContentState)args.getArg(0);
      ContentRegistry registry = (ContentRegistry)target;
      synchronized(registry.lock) {
         ContentState removed = (ContentState)registry.states.take(from);
      }
      RuntimeErrors.fail("Could not resolve state for movable content");
      throw new KotlinNothingValueException();
   }

   public MovableContentOperation(int intArgs, int objectArgs, int flags) {
      super(intArgs, objectArgs, flags);
   }
}
