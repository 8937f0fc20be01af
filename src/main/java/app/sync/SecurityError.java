/* Why loading or saving the security settings failed, as the screen shows it. */
package app.sync;

public final class SecurityError {
    public final String message;

    public SecurityError(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SecurityError && java.util.Objects.equals(((SecurityError) o).message, message);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(message);
    }

    @Override
    public String toString() {
        return "SecurityError(message=" + message + ")";
    }
}
