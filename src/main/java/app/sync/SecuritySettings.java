/* The account's security settings: whether screenshots of the app's screens are allowed. */
package app.sync;

/**
 * Holds one flag, whether screenshots are allowed, as an immutable value; equals, hashCode and
 * toString read only that flag, so two settings with the same flag compare equal.
 */
public final class SecuritySettings {
    public final boolean screenshotsAllowed;

    public SecuritySettings(boolean screenshotsAllowed) {
        this.screenshotsAllowed = screenshotsAllowed;
    }

    @Override
    public boolean equals(Object o) {
        // A null argument fails the instanceof test, so equals returns false for it.
        return o instanceof SecuritySettings && ((SecuritySettings) o).screenshotsAllowed == screenshotsAllowed;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(screenshotsAllowed);
    }

    @Override
    public String toString() {
        return "SecuritySettings(screenshotsAllowed=" + screenshotsAllowed + ")";
    }
}
