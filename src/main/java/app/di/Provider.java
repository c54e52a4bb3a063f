package app.di;

/**
 * ScopedProvider.of accepts only this type, not the wider interface.
 */
public interface Provider<T> extends C4.a_2<T> {
}
