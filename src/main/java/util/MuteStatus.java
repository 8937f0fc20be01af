/* Members muted in a group: until when each member is muted, as the group's member list holds it. */
package util;

import java.time.Instant;

public final class MuteStatus {
    private MuteStatus() {
    }

    /** Until when the member is muted at now, or null when it is not. */
    public static Instant isMuted(data.GroupMemberEntity member, Instant now) {
        Instant end = Instant.ofEpochMilli(member.muteEndTime);
        return end.isAfter(now) ? end : null;
    }
}
