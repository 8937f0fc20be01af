/* Stand-in for LiveKit's protobuf AddTrackRequest.Builder (minified rtc.proto): a request to publish a track. */
package rtc.proto;

public final class TrackRequestBuilder {
    private String cid = "";
    private String name = "";
    private TrackType type = TrackType.AUDIO;
    private String streamId;

    public TrackRequestBuilder setCid(String value) {
        cid = value;
        return this;
    }

    public TrackRequestBuilder setName(String value) {
        name = value;
        return this;
    }

    public TrackRequestBuilder setType(TrackType value) {
        type = value;
        return this;
    }

    public TrackRequestBuilder setStreamId(String value) {
        streamId = value;
        return this;
    }

    public TrackRequestBuilder clearStreamId() {
        streamId = null;
        return this;
    }

    /** The request's other fields keep their defaults; this stand-in has no others. */
    public TrackRequestBuilder setDefaults() {
        return this;
    }

    public TrackRequest build() {
        return new TrackRequest(cid, name, type, streamId);
    }
}
