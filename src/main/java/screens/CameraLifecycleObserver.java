/* Watches the editor's lifecycle while the camera is out; removed when the editor leaves. */
package screens;

public final class CameraLifecycleObserver implements androidx.lifecycle.r_2 {
}
