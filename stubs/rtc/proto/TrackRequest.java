/* Stand-in for LiveKit's protobuf AddTrackRequest (minified rtc.proto): the track to publish. */
package rtc.proto;

public final class TrackRequest {
    public final String cid;
    public final String name;
    public final TrackType type;
    public final String streamId;

    TrackRequest(String cid, String name, TrackType type, String streamId) {
        this.cid = cid;
        this.name = name;
        this.type = type;
        this.streamId = streamId;
    }
}
