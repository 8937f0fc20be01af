/* Stand-in for LiveKit's protobuf livekit.LivekitRtc.SignalRequest (minified rtc.proto): a request to the server. */
package rtc.proto;

public final class SignalMessage {
    private final TrackRequest trackRequest;

    private SignalMessage(TrackRequest trackRequest) {
        this.trackRequest = trackRequest;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** The add-track request this message carries, or null. */
    public TrackRequest getTrackRequest() {
        return trackRequest;
    }

    public static final class Builder {
        private TrackRequest trackRequest;

        public Builder setTrackRequest(TrackRequest request) {
            trackRequest = request;
            return this;
        }

        public SignalMessage build() {
            return new SignalMessage(trackRequest);
        }
    }
}
