/*
 * Holds the state of the security settings section for one account: the settings, which may be
 * null, whether a save is in progress, and an error that may be null. copy$default derives each
 * new state, always keeping the account id and replacing the settings, saving flag and error
 * according to its mask. equals, hashCode and toString cover all four fields.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** State of the security settings section. */
public final class SettingsSecurityState {
    @NotNull
    public final String accountId;

    @Nullable
    public final SecuritySettings settings;

    public final boolean saving;

    @Nullable
    public final SecurityError error;

    /**
     * Only accountId is checked for null; the other three may be absent.
     */
    public SettingsSecurityState(@NotNull String accountId, @Nullable SecuritySettings settings, boolean saving, @Nullable SecurityError error) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        this.accountId = accountId;
        this.settings = settings;
        this.saving = saving;
        this.error = error;
    }

    /** Copies source; a set bit in mask keeps source's value for that field. */
    public static SettingsSecurityState copy$default(SettingsSecurityState source, SecuritySettings newSettings, boolean newSaving, SecurityError newError, int mask) {
        // The account id has no parameter, so bit 1 is never read and every copy stays on the same
        // account.
        String accountId = source.accountId;
        // A set bit keeps the source's field. With mask 4 the copy takes newSettings and newError
        // but keeps saving, and with mask 14 the copy equals source.
        SecuritySettings settings = (mask & 2) != 0 ? source.settings : newSettings;
        boolean saving = (mask & 4) != 0 ? source.saving : newSaving;
        SecurityError error = (mask & 8) != 0 ? source.error : newError;
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        return new SettingsSecurityState(accountId, settings, saving, error);
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof SettingsSecurityState)) return false;
        SettingsSecurityState other = (SettingsSecurityState) o;
        if (!Intrinsics.areEqual(this.accountId, other.accountId)) return false;
        if (!Intrinsics.areEqual(this.settings, other.settings)) return false;
        if (!(this.saving == other.saving)) return false;
        return Intrinsics.areEqual(this.error, other.error);
    }

    @Override
    public final int hashCode() {
        int result = accountId.hashCode();
        result = result * 31 + (settings == null ? 0 : settings.hashCode());
        // Boolean.hashCode gives 1231 for true and 1237 for false, so toggling saving alone
        // changes the hash by 6 times 31.
        result = result * 31 + Boolean.hashCode(saving);
        return result * 31 + (error == null ? 0 : error.hashCode());
    }

    @Override
    @NotNull
    public final String toString() {
        return "SettingsSecurityState(accountId=" + accountId + ", settings=" + settings + ", saving=" + saving + ", error=" + error + ")";
    }
}
