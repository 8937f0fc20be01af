/* Stand-in for androidx.compose.ui.platform.AndroidClipboardManager: a(text) puts the text on the system clipboard. */
package F0;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class h_2 implements p0_2 {
    private final ClipboardManager clipboard;

    public h_2(Context context) {
        this.clipboard = context.getSystemService(ClipboardManager.class);
    }

    @Override
    public void a(N0.f_2 text) {
        clipboard.setPrimaryClip(ClipData.newPlainText("plain text", text.text));
    }
}
