/* Stand-in for LiveKit's protobuf livekit.LivekitModels.TrackType (minified rtc.proto). */
package rtc.proto;

public enum TrackType {
    AUDIO, VIDEO, DATA
}
