package app.chat2;

import android.database.Cursor;

import java.util.Collections;
import java.util.Map;

import app.db.AppDatabase;
import app.db.SqlQuery;
import app.sync.ChatTarget;

/** Runs the local database's queries, and draws the rows of the conversation list. */
public final class DbUtil {
    private DbUtil() {
    }

    /** The rows that query selects; the caller closes the cursor. */
    public static Cursor query(AppDatabase database, SqlQuery query) {
        return database.getReadableDatabase().rawQuery(query.getSql(), query.arguments());
    }

    /** A conversation hidden at a message time stays hidden until a newer message comes. */
    public static boolean isHidden(ChatTarget conversation, Map hidden) {
        Long hiddenAt = (Long) hidden.get(conversation.id);
        return hiddenAt != null && hiddenAt >= conversation.timestamp;
    }

    /**
     * A conversation row: its content, which opens the conversation when clicked (onOpen), and, while the row
     * is selected, its hide action, which also ends the selection.
     */
    public static void conversationRow(String id, T.Y_2 selectedState, h6.c_2 onOpen, h6.a_2 onHide,
            b0.a_2 content, T.q_2 composer, int changed) {
        T5.j_2 selected = (T5.j_2) selectedState.getValue();
        boolean isSelected = selected != null && id.equals(((ChatTarget) selected.k).id);
        app.components.ChatUtils.renderItem(Collections.singletonList(id), 0, content, onOpen, null, null,
                isSelected ? (h6.e_2) (c, ch) -> {
                    h6.a_2 hide = () -> {
                        onHide.d();
                        selectedState.setValue(null);
                        return kotlin.Unit.INSTANCE;
                    };
                    P.V0_2.i(hide, null, true, null, null, null, null, null, null, (h6.f_2) (s, cc, chh) -> {
                        P.o3_2.b("隐藏", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, true, 1, 1, null, null,
                                (T.q_2) cc, 0, 0, 0);
                        return kotlin.Unit.INSTANCE;
                    }, (T.q_2) c, 0, 0);
                    return kotlin.Unit.INSTANCE;
                } : null, composer, changed);
    }

    // ---- The chat screen's helpers ----

    /** Sends a contact card into the open chat; done is told once it was sent. */
    public static void send(ChatViewModel viewModel, app.sync.ContactCard card, String kind, h6.a_2 done) {
        viewModel.sendCard(card, kind, done);
    }

    // ---- Composables that the restart lambdas replay ----

    /** Two contents, one under the other. */
    public static void DualContent(b0.a_2 first, b0.a_2 second, f0.q_2 modifier, T.q_2 composer, int changed) {
        composer.b0(-1047006651);
        app.components.Components.column(composer, modifier, () -> {
            first.l(composer, 0);
            second.l(composer, 0);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.BoundInvoker(first, second, modifier, changed, 6);
        }
    }

    /** Content of the view model's screen, and its button that closes it. */
    public static void ViewModelContent(ChatViewModel viewModel, kotlin.jvm.functions.Function0 onClose, b0.a_2 content,
            T.q_2 composer, int changed) {
        composer.b0(1618952364);
        app.components.Components.column(composer, null, () -> {
            content.l(composer, 0);
            app.components.Components.button(composer, "关闭", true, onClose::invoke);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            // BoundInvoker hands this kind's secondArg on before its firstArg.
            scope.d = new app.actions.BoundInvoker(viewModel, content, onClose, changed, 9);
        }
    }

    /** A query: its field (onQueryChange hears typing), its search button, and the results' content. */
    public static void runQuery(String query, T.Y_2 state, h6.c_2 onQueryChange, h6.a_2 onSearch, b0.a_2 content,
            T.q_2 composer, int changed) {
        composer.b0(-298513840);
        app.components.Components.column(composer, null, () -> {
            app.components.Components.row(composer, null, () -> {
                P.J1_2.a(query, onQueryChange, null, true, false, null, null, null, null, null, null, null, null, false,
                        null, null, null, true, 1, 1, null, null, null, composer, 0, 0, 0, 0);
                app.components.Components.button(composer, "搜索", true, onSearch);
            });
            content.l(composer, 0);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            scope.d = new app.actions.ComposeActionBlock(state, onQueryChange, onSearch, content, query, changed, 9);
        }
    }
}
