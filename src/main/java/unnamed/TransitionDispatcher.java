/*
 * Transition listener that acts only when a transition ends, on the object given at construction:
 * for kind 0 it runs that object as a ChannelLoadTask, and for any other kind it closes it as a
 * CursorUtil. The cancel, pause, resume and start callbacks do nothing.
 */
package unnamed;

import android.transition.Transition;

public final class TransitionDispatcher implements Transition.TransitionListener
{
	public final int kind;
	/**
	 * Untyped target; its real type must match kind, or onTransitionEnd throws ClassCastException.
	 */
	public final Object target;
	
	public TransitionDispatcher(Object obj, int kind)
	{
		this.kind = kind;
		target = obj;
	}
	
	private final void ignoreCancelForTask(Transition transition){}
	private final void ignorePauseForTask(Transition transition){}
	private final void ignoreResumeForTask(Transition transition){}
	private final void ignoreStartForTask(Transition transition){}
	private final void ignoreCancelForCursor(Transition transition){}
	private final void ignorePauseForCursor(Transition transition){}
	private final void ignoreResumeForCursor(Transition transition){}
	private final void ignoreStartForCursor(Transition transition){}

	@Override
	public final void onTransitionCancel(Transition transition){}

	@Override
	public final void onTransitionEnd(Transition transition)
	{
		// Kind 0 selects ChannelLoadTask; every other value, negative ones included, selects
		// CursorUtil.
		switch(kind)
		{
			case 0:
			{
				((ChannelLoadTask) target).run();
			}
			break;
			default:
			{
				((CursorUtil) target).close();
			}
			break;
		}
	}

	@Override
	public final void onTransitionPause(Transition transition){}

	@Override
	public final void onTransitionResume(Transition transition){}

	@Override
	public final void onTransitionStart(Transition transition){}
}
