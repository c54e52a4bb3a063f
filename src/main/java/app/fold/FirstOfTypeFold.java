package app.fold;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ThreadContextElement;

public final class FirstOfTypeFold implements Function2 {
    // Keeps the first matching element encountered during the fold.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ThreadContextElement found = (ThreadContextElement) obj;
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        // Once found, later elements are ignored; the result stays null if no ThreadContextElement
        // appears.
        return (found != null || ((element instanceof ThreadContextElement) && (found = (ThreadContextElement) element) != null)) ? found : null;
    }
}
