package com.xindatong.android;

import android.app.Activity;
import android.os.Bundle;

/** The main activity: shows the home screen through a ComposeView. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        F0.s0_2 composeView = new F0.s0_2(this);
        setContentView(composeView);
        composeView.setContent(new b0.a_2((h6.e_2) (composer, changed) -> {
            home((T.q_2) composer);
            return T5.A_2.a;
        }, true, 1));
    }

    private static void home(T.q_2 composer) {
        E0.LayoutNode.emit(composer, null, new C0.I_2(C0.I_2.COLUMN), () ->
                P.o3_2.b("消息", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, true, 1, 1, null, null,
                        composer, 0, 0, 0));
    }
}
