package app.crashlog;

/**
 * The provider is final and set only in the constructor.
 */
public final class ProviderHolder {
    public final E3.a_2<O3.a_2> provider;

    public ProviderHolder(E3.a_2<O3.a_2> provider) {
        this.provider = provider;
    }
}
