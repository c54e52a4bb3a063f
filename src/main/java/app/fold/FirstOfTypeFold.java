package app.fold;

import H4.i_2;

import R4.p_2;

import d5.u0_2;

public final class FirstOfTypeFold implements p_2 {
    // Keeps the first matching element encountered during the fold.
    @Override
    public final Object h(Object obj, Object obj2) {
        u0_2 found = (u0_2) obj;
        i_2.b_2 element = (i_2.b_2) obj2;
        // Once found, later elements are ignored; the result stays null if no u0_2 element
        // appears.
        return (found != null || ((element instanceof u0_2) && (found = (u0_2) element) != null)) ? found : null;
    }
}
