/*
 * Declares a generic callback type whose nested listener receives a kotlin.Result value.
 */
package app.callbacks;

public interface ResultCallbacks<T> {

    public interface ResultListener<T> {

        void onResult(kotlin.Result<T> it);
    }

}
