package com.xindatong.android;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelStore;

import app.chat2.ChatViewModel;
import app.chat2.ConnectionState;
import app.openim.session.ChannelInfo;

/** The main activity: signs the account in to messaging and shows the home screen through a ComposeView. */
public class MainActivity extends Activity {
    private final ViewModelStore viewModels = new ViewModelStore();
    private ChatViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ChatViewModel((XindatongApplication) getApplication());
        viewModels.put("chat", viewModel);
        F0.s0_2 composeView = new F0.s0_2(this);
        setContentView(composeView);
        composeView.setContent(new b0.a_2((h6.e_2) (composer, changed) -> {
            home((T.q_2) composer);
            return T5.A_2.a;
        }, true, 1));
        viewModel.watch(T.Recomposer::invalidate);
        viewModel.start();
    }

    @Override
    protected void onDestroy() {
        viewModels.clear();
        super.onDestroy();
    }

    public ChatViewModel viewModel() {
        return viewModel;
    }

    private void home(T.q_2 composer) {
        E0.LayoutNode.emit(composer, null, new C0.I_2(C0.I_2.COLUMN), () -> {
            ConnectionState state = viewModel.getConnectionStatus().getValue();
            text(composer, state == ConnectionState.CONNECTED ? "消息 · 已连接"
                    : state == ConnectionState.CONNECTING ? "消息 · 连接中" : "消息 · 未连接");
            String error = viewModel.getErrorMessage().getValue();
            if (error != null) {
                text(composer, error);
            }
            for (ChannelInfo conversation : viewModel.getConversations().getValue()) {
                composer.Z(conversation.id.hashCode());
                String unread = conversation.unreadCount > 0 ? " (" + conversation.unreadCount + ")" : "";
                text(composer, conversation.name + unread + "：" + conversation.preview);
                composer.q(false);
            }
        });
    }

    private static void text(T.q_2 composer, String value) {
        P.o3_2.b(value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, true, 1, 1, null, null,
                composer, 0, 0, 0);
    }
}
