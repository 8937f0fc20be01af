/*
 * Stand-in for LiveKit's io.livekit.android.room.track.VideoTrack, under the name PeerVideoTrack calls: a published
 * video track with its server id and name. It carries no media.
 */
package app.sync;

public final class VideoTrack {
    public final String sid;
    public final String name;

    public VideoTrack(String sid, String name) {
        this.sid = sid;
        this.name = name;
    }

    @Override
    public String toString() {
        return "VideoTrack(" + sid + ", " + name + ")";
    }
}
