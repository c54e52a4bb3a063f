/*
 * Immutable record of a throwable's class name, message and stack trace, linked to the record of
 * its cause so that nested causes form a chain. The stack trace array is stored as passed, not
 * copied.
 */
package app.errors;

public final class ThrowableInfo {

    public final String className;
    public final String message;
    public final StackTraceElement[] stackTrace;
    public final ThrowableInfo cause;

    public ThrowableInfo(String className, String message, StackTraceElement[] stackTrace, ThrowableInfo cause) {
        this.className = className;
        this.message = message;
        this.stackTrace = stackTrace;
        this.cause = cause;
    }
}
