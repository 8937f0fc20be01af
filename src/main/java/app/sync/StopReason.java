package app.sync;

/** Why a video recording stopped: the user's tap, or the recorder's time cap (the recorder has stopped itself). */
public enum StopReason {
    BY_USER,
    MAX_DURATION
}
