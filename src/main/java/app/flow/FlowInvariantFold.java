package app.flow;

import H4.i_2;

import R4.p_2;

import d5.g0_2;
import d5.k0_2;
import d5.m_2;

import app.flow.o_2;

import app.fold.r_2;

public final class FlowInvariantFold implements p_2 {
    public final o_2 scope;

    public FlowInvariantFold(o_2 scope) {
        this.scope = scope;
    }

    /**
     * Fold step: counts context elements that match the collector's context; any mismatch gives
     * Integer.MIN_VALUE.
     */
    @Override
    public final Object h(Object obj, Object obj2) {
        int result;
        int count = ((Integer) obj).intValue();
        i_2.b_2 element = (i_2.b_2) obj2;
        i_2.c_2 key = element.getKey();
        i_2.b_2 collectElement = this.scope.t.C(key);
        // Jobs are compared by ancestry rather than identity, so an emission from a scoped child
        // of the collecting job passes.
        if (key == g0_2.b_2.p) {
            g0_2 collectJob = (g0_2) collectElement;
            g0_2 emissionJob = (g0_2) element;
            // Walk up the parents of scoped jobs until the collecting job is reached
            while (true) {
                g0_2 parent = null;
                // A null job ends the walk with null.
                if (emissionJob == null) {
                    emissionJob = null;
                    break;
                }
                // Stops at the collecting job, or at a job that is not r_2 and so cannot be walked
                // further.
                if (emissionJob == collectJob || !(emissionJob instanceof r_2)) {
                    break;
                }
                r_2 scopedJob = (r_2) emissionJob;
                m_2 handle = (m_2) k0_2.q.get(scopedJob);
                // A scoped job without a handle has no known parent, which ends the walk at null.
                if (handle != null) {
                    parent = handle.getParent();
                }
                emissionJob = parent;
            }
            // When both jobs are null they match, and the check passes.
            if (emissionJob != collectJob) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }
            // A null collecting job leaves the count unchanged.
            result = collectJob != null ? count + 1 : count;
        } else if (element == collectElement) {
            result = count + 1;
        } else {
            // Any other mismatched element yields Integer.MIN_VALUE.
            result = Integer.MIN_VALUE;
        }
        return Integer.valueOf(result);
    }
}
