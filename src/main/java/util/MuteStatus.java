/*
 * Members muted in a group: the mute lengths offered, and until when each member is muted. The times are kept on this
 * device, by member id.
 */
package util;

import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MuteStatus {
    private MuteStatus() {
    }

    /** The mute lengths offered, in seconds: 10 minutes, 1 hour, 12 hours, 1 day. */
    public static final List entries = List.of(600L, 3600L, 43200L, 86400L);

    private static final Map<String, Instant> until = new ConcurrentHashMap<>();

    /** Mutes the member for seconds from now; 0 lifts it. */
    public static void mute(String userId, long seconds) {
        if (seconds <= 0) {
            until.remove(userId);
        } else {
            until.put(userId, Instant.now().plus(Duration.ofSeconds(seconds)));
        }
    }

    /** Until when the member is muted at now, or null when it is not. */
    public static Instant isMuted(data.GroupMemberEntity member, Instant now) {
        Instant end = until.get(member.userId);
        return end != null && end.isAfter(now) ? end : null;
    }
}
