/*
 * Click actions, chosen by kind, that leave the app for a system screen or read the clipboard.
 * Kind 0 turns a flag in state off and opens this app's details settings. Kind 1 pastes clipboard
 * text into state. Kind 2 opens the same settings but catches any failure and then writes a
 * message into state. Every other kind opens the location settings with the same failure handling.
 * state holds a Boolean for kind 0 and a String for the other kinds.
 */
package screens;

import U4.m2_2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public final class SettingsActions implements h6.a_2 {
    public final int kind;
    public final Context context;
    public final T.Y_2 state;

    public SettingsActions(Context context, T.Y_2 state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object d() {
        switch (this.kind) {
            case 0:
                {
                    // The flag is turned off before the app hands over to the settings screen.
                    m2_2.r(this.state, false);
                    Context context = this.context;
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package: URI narrows the settings screen to this app's own package name.
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                    break;
                }
            case 1:
                {
                    Context context = this.context;
                    Object systemService = context.getSystemService(ClipboardManager.class);
                    String pasted = null;
                    // A null service, or a service of another type, is treated as having no
                    // clipboard, and state stays unchanged.
                    ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                    if (clipboardManager != null) {
                        ClipData primaryClip = clipboardManager.getPrimaryClip();
                        if (primaryClip != null) {
                            // An empty clip counts as absent, so getItemAt(0) runs only when at
                            // least one item exists.
                            ClipData clipData = primaryClip.getItemCount() > 0 ? primaryClip : null;
                            if (clipData != null) {
                                ClipData.Item itemAt = clipData.getItemAt(0);
                                if (itemAt != null) {
                                    // coerceToText also turns non-text items, such as a URI or an
                                    // intent, into text.
                                    CharSequence text = itemAt.coerceToText(context);
                                    if (text != null) {
                                        pasted = text.toString();
                                    }
                                }
                            }
                        }
                    }
                    // Null text, or blank text, leaves state untouched.
                    if (pasted != null && !StringsKt.isBlank(pasted)) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < pasted.length(); i++) {
                            char ch = pasted.charAt(i);
                            // Whitespace characters are dropped; the rest are kept
                            // in their original order.
                            if (!CharsKt.isWhitespace(ch)) {
                                sb.append(ch);
                            }
                        }
                        this.state.setValue(q6.n_2.Y(64, sb.toString()));
                        break;
                    }
                    break;
                }
            case 2:
                {
                    Context context = this.context;
                    Object result = kotlin.Unit.INSTANCE;
                    // Any Throwable from building or starting the intent is captured as a result
                    // value instead of being thrown on.
                    try {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                        result = kotlin.Unit.INSTANCE;
                    } catch (Throwable th) {
                        result = kotlin.ResultKt.createFailure(th);
                    }
                    // A non-null T5.m_2.a of the result marks the failure path and stores a fixed
                    // message; on success, state is left as it was.
                    if (T5.m_2.a(result) != null) {
                        this.state.setValue("\u65e0\u6cd5\u6253\u5f00\u7cfb\u7edf\u8bbe\u7f6e\uff0c\u8bf7\u4ece\u624b\u673a\u8bbe\u7f6e\u4e2d\u8fdb\u5165\u5e94\u7528\u6743\u9650");
                    }
                    break;
                }
            default:
                {
                    Context context = this.context;
                    Object result = kotlin.Unit.INSTANCE;
                    try {
                        // This intent has no data URI, so it is not tied to this app's package.
                        context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                        result = kotlin.Unit.INSTANCE;
                    } catch (Throwable th) {
                        result = kotlin.ResultKt.createFailure(th);
                    }
                    if (T5.m_2.a(result) != null) {
                        this.state.setValue("\u65e0\u6cd5\u6253\u5f00\u5b9a\u4f4d\u8bbe\u7f6e");
                    }
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
