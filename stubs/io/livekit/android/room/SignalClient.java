/*
 * Stand-in for LiveKit's SignalClient together with the server it talks to: an add-track request is answered at
 * once with the published track's info, which resumes the request waiting under its cid in the engine; a video
 * track is then seen by the room's other participants.
 */
package io.livekit.android.room;

import kotlin.coroutines.Continuation;
import rtc.proto.SignalMessage;
import rtc.proto.TrackInfo;
import rtc.proto.TrackRequest;

public final class SignalClient {
    private final a_2 engine;
    private int published;

    SignalClient(a_2 engine) {
        this.engine = engine;
    }

    public void sendRequest(SignalMessage message) {
        TrackRequest request = message.getTrackRequest();
        if (request == null) {
            return;
        }
        published++;
        TrackInfo info = new TrackInfo("TR_" + published, request.name, request.type);
        if (request.type == rtc.proto.TrackType.VIDEO) {
            engine.room.published(new app.sync.VideoTrack(info.sid, info.name));
        }
        Continuation<Object> waiting;
        synchronized (engine.k) {
            waiting = engine.k.remove(request.cid);
        }
        if (waiting != null) {
            waiting.resumeWith(info);
        }
    }
}
