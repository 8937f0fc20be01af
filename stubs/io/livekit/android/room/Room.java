/*
 * Stand-in for LiveKit's Room together with the LiveKit server it joins (LiveKit can't be had here): the rooms live in
 * this process, so both sides of a call join the same one. A token names the room and the participant as
 * "ROOM|IDENTITY" (the backend stand-in mints them). Tracks are published through the room's engine and carry no
 * media; each joined room is told (its listener) when a participant or track comes or goes.
 */
package io.livekit.android.room;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.sync.VideoTrack;

public final class Room {
    private static final Map<String, List<Room>> ROOMS = new LinkedHashMap<>();

    private final a_2 engine = new a_2(this);
    private final List<VideoTrack> videoTracks = new ArrayList<>();
    private Runnable listener;
    private String name;
    private String identity;

    /** A participant of the room other than this one, with the video tracks it published. */
    public static final class RemoteParticipant {
        private final String identity;
        private final List<VideoTrack> videoTracks;

        RemoteParticipant(String identity, List<VideoTrack> videoTracks) {
            this.identity = identity;
            this.videoTracks = videoTracks;
        }

        public String getIdentity() {
            return identity;
        }

        public List<VideoTrack> getVideoTracks() {
            return videoTracks;
        }
    }

    public a_2 getEngine() {
        return engine;
    }

    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    public void connect(String token) {
        String[] parts = token.split("\\|", 2);
        if (parts.length != 2) {
            throw new IllegalArgumentException("invalid token");
        }
        disconnect();
        name = parts[0];
        identity = parts[1];
        synchronized (ROOMS) {
            ROOMS.computeIfAbsent(name, key -> new ArrayList<>()).add(this);
        }
        changed();
    }

    public void disconnect() {
        if (name == null) {
            return;
        }
        synchronized (ROOMS) {
            ROOMS.getOrDefault(name, new ArrayList<>()).remove(this);
        }
        videoTracks.clear();
        changed();
        name = null;
    }

    public Map<String, RemoteParticipant> getRemoteParticipants() {
        Map<String, RemoteParticipant> remote = new LinkedHashMap<>();
        synchronized (ROOMS) {
            for (Room other : ROOMS.getOrDefault(name, new ArrayList<>())) {
                if (other != this) {
                    remote.put(other.identity, new RemoteParticipant(other.identity, new ArrayList<>(other.videoTracks)));
                }
            }
        }
        return remote;
    }

    /** The engine's signal client published a track of this participant. */
    void published(VideoTrack track) {
        videoTracks.add(track);
        changed();
    }

    private void changed() {
        List<Room> joined;
        synchronized (ROOMS) {
            joined = new ArrayList<>(ROOMS.getOrDefault(name, new ArrayList<>()));
        }
        for (Room room : joined) {
            if (room.listener != null) {
                room.listener.run();
            }
        }
    }
}
