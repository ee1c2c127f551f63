/*
 * Suspend lambda that runs sources[index] with a da0 collector built from target and index, while
 * a shared AtomicInteger counts the runners still going. Each run decrements the counter exactly
 * once, whether it finishes, fails at the start or fails on resume. The run that brings the
 * counter to zero calls target.g(null).
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class ParallelTaskRunner(
    @JvmField val sources: Array<yg1>,
    @JvmField val index: Int,
    @JvmField val remaining: AtomicInteger,
    @JvmField val target: ax,
    completion: kh0?
) : fo4(2, completion), lo1 {
    @JvmField var label = 0

    override fun create(value: Any?, completion: kh0): kh0 {
        val remaining = this.remaining
        val target = this.target
        return ParallelTaskRunner(sources, index, remaining, target, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as mi0, p2 as kh0) as ParallelTaskRunner).invokeSuspend(o05.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val label = this.label
        val remaining = this.remaining
        val target = this.target
        if (label == 0) {
            eq0.K(result)
            val outcome: Any?
            try {
                val source = sources[index]
                val collector = da0(target, index)
                // label is set before the call so that a resume after suspension enters the label
                // 1 branch.
                this.label = 1
                outcome = source.a(collector, this)
            } catch (e: Throwable) {
                // A failure still counts this runner as done before rethrowing, so target.g is not
                // skipped.
                if (remaining.decrementAndGet() == 0) {
                    target.g(null)
                }
                throw e
            }
            if (outcome == ni0.COROUTINE_SUSPENDED) {
                return ni0.COROUTINE_SUSPENDED
            }
        } else if (label != 1) {
            lx.n("call to 'resume' before 'invoke' with coroutine")
            return null
        } else {
            try {
                eq0.K(result)
            } catch (e: Throwable) {
                if (remaining.decrementAndGet() == 0) {
                    target.g(null)
                }
                throw e
            }
        }
        // the last finished source closes the target
        if (remaining.decrementAndGet() == 0) {
            target.g(null)
        }
        return o05.a
    }
}
