/*
 * Abstract base whose only constructor passes null to the Z1.a_2 superclass constructor.
 */
package app.base;

public abstract class BaseSessionHelper extends Z1.a_2 {
    protected BaseSessionHelper() {
        super(null);
    }
}
