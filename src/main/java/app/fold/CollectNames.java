/*
 * Fold step that, for each u0_2 element, stores the string a0 returns for state.a in state.b and
 * the element in state.c, both at index state.d, then advances d. Both arrays must have room for
 * every match.
 */
package app.fold;

import H4.i_2;

import R4.p_2;

import d5.u0_2;

import app.fold.B_2;

public final class CollectNames implements p_2 {
    @Override
    public final Object h(Object obj, Object obj2) {
        B_2 state = (B_2) obj;
        i_2.b_2 element = (i_2.b_2) obj2;
        if (element instanceof u0_2) {
            u0_2 matched = (u0_2) element;
            String name = matched.a0(state.a);
            int index = state.d;
            state.b[index] = name;
            state.d = index + 1;
            state.c[index] = matched;
        }
        return state;
    }
}
