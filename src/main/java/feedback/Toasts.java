/* Short notices shown on screen. */
package feedback;

import android.widget.Toast;

public final class Toasts {
    /**
     * Must be set before show is called; while it is null, show displays nothing.
     */
    public static android.content.Context context;

    private Toasts() {
    }

    public static void show(String text, boolean shortly) {
        if (context != null) {
            // shortly picks LENGTH_SHORT, otherwise LENGTH_LONG.
            Toast.makeText(context, text, shortly ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
        }
    }
}
