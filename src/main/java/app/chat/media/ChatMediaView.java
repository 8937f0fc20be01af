package app.chat.media;

import android.graphics.Bitmap;

import app.components.Components;

/** The image viewer: the picture full screen over the activity; a tap on it closes, 保存 hands the picture to onSave. */
public final class ChatMediaView {
    private ChatMediaView() {
    }

    /** The viewer as an overlay above the activity's content. */
    public static void render(Bitmap bitmap, h6.a_2 onClick, h6.c_2 callback, T.q_2 composer, int changed) {
        composer.b0(1500);
        ChatComposeHost.attachToActivityContent(new b0.a_2((h6.e_2) (c, ch) -> {
            image(bitmap, onClick, callback, (T.q_2) c, 0);
            return kotlin.Unit.INSTANCE;
        }, true, 1501), composer, 0);
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ChatMediaLambda(bitmap, onClick, callback, changed, 0);
        }
    }

    /** The picture with its size, a tap on it calling onClick, and the buttons 保存 (callback hears the picture) and 关闭. */
    public static void image(Bitmap bitmap, h6.a_2 onClick, h6.c_2 callback, T.q_2 composer, int changed) {
        composer.b0(1502);
        Components.column(composer, null, () -> {
            Components.text(composer, "图片 " + bitmap.getWidth() + "×" + bitmap.getHeight());
            p1.x_2.b(new m0.h_2(bitmap), "图片", androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.d_2.c,
                    true, null, null, onClick, 6), null, C0.k_2.a, composer, 0, 0);
            Components.row(composer, null, () -> {
                Components.button(composer, "保存", true, () -> callback.c(bitmap));
                Components.button(composer, "关闭", true, onClick);
            });
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ChatMediaLambda(bitmap, onClick, callback, changed, 1);
        }
    }
}
