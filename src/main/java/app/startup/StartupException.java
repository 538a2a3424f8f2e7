/*
 * Unchecked exception that AppInitializer throws to wrap class-loading and initializer failures;
 * it can also carry a message.
 */
package app.startup;

public final class StartupException extends RuntimeException {
    public StartupException() {
        super("Failed to bind to the service.");
    }

    public StartupException(String message) {
        super(message);
    }

    public StartupException(Throwable cause) {
        super(cause);
    }
}
