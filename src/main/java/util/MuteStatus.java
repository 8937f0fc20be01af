/*
 * Members muted in a group: the mute lengths offered, and until when each member is muted, as the group's member list
 * holds it.
 */
package util;

import java.time.Instant;
import java.util.List;

public final class MuteStatus {
    private MuteStatus() {
    }

    /** The mute lengths offered, in seconds: 10 minutes, 1 hour, 12 hours, 1 day. */
    public static final List entries = List.of(600L, 3600L, 43200L, 86400L);

    /** Until when the member is muted at now, or null when it is not. */
    public static Instant isMuted(data.GroupMemberEntity member, Instant now) {
        Instant end = Instant.ofEpochMilli(member.muteEndTime);
        return end.isAfter(now) ? end : null;
    }
}
