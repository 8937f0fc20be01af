/* Where a photo comes from. */
package screens;

public enum MessageStore {
    ALBUM,
    CAMERA
}
