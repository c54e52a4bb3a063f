/*
 * Gives this package its own name for javax.inject.Provider and adds no members.
 */
package app.di;

public interface Provider<T> extends javax.inject.Provider<T> {
}
