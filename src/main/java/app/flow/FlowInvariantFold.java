/*
 * Folding step over an emission's coroutine context that checks each element against the
 * collecting context of a SafeCollector. The accumulator counts elements that match the
 * collector's. A Job matches by walking up ScopeCoroutine parents until it reaches the collecting
 * job; a job outside that chain throws IllegalStateException. Any other mismatched element makes
 * that step return Integer.MIN_VALUE.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class FlowInvariantFold implements Function2 {
    public final SafeCollector scope;

    public FlowInvariantFold(SafeCollector scope) {
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int result;
        // Running count from the previous fold step; the first step receives whatever initial
        // value the caller folds with.
        int count = ((Integer) obj).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        CoroutineContext.Key key = element.getKey();
        CoroutineContext.Element collectElement = this.scope.collectContext.get(key);
        if (key == Job.Key) {
            Job collectJob = (Job) collectElement;
            Job emissionJob = (Job) element;
            // Walk up the parents of scoped jobs until the collecting job is reached
            while (true) {
                Job parent = null;
                if (emissionJob == null) {
                    emissionJob = null;
                    break;
                }
                // Stops at the collecting job, or at a job that is not a ScopeCoroutine and so cannot
                // be walked further.
                if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                    break;
                }
                ScopeCoroutine scopedJob = (ScopeCoroutine) emissionJob;
                ChildHandle handle = scopedJob.getParentHandle$kotlinx_coroutines_core();
                if (handle != null) {
                    parent = handle.getParent();
                }
                emissionJob = parent;
            }
            if (emissionJob != collectJob) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }
            // A null collecting job adds nothing. For example, count 2 with a matched non-null
            // collecting job yields 3.
            result = collectJob != null ? count + 1 : count;
        } else if (element == collectElement) {
            result = count + 1;
        } else {
            // A mismatch yields Integer.MIN_VALUE, far below any count.
            result = Integer.MIN_VALUE;
        }
        return Integer.valueOf(result);
    }
}
