/*
 * Stand-in for LiveKit's RTCEngine (minified io.livekit.android.room.a_2; LiveKit can't be had here): k holds the
 * add-track requests that wait for the server's answer, by track cid; a is its signal client; room is the room it
 * serves.
 */
package io.livekit.android.room;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;

public final class a_2 {
    public final Map<String, Continuation<Object>> k = new LinkedHashMap<>();
    public final SignalClient a = new SignalClient(this);
    final Room room;

    a_2(Room room) {
        this.room = room;
    }
}
