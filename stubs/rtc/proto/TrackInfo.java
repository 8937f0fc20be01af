/* Stand-in for LiveKit's protobuf livekit.LivekitModels.TrackInfo (minified rtc.proto): a track the server published. */
package rtc.proto;

public final class TrackInfo {
    public final String sid;
    public final String name;
    public final TrackType type;

    public TrackInfo(String sid, String name, TrackType type) {
        this.sid = sid;
        this.name = name;
        this.type = type;
    }
}
