/*
 * Bundles a composable call target, its three captured arguments and a flags word, so that a
 * single Function2 object can later draw that piece of UI when given a composer. The constructor
 * records which target to use in kind. When invoke runs, it casts the stored objects to the types
 * that target needs and calls it. One class serves 24 different screens and rows, so the caller
 * must choose the constructor, the argument slots and kind so that they agree; the compiler cannot
 * check this match.
 */
package app.actions;

import java.util.ArrayList;
import java.util.List;

import T.Composer;
import kotlin.Unit;
import app.sync.ChatGroup;
import app.chat2.ChatViewModel;
import app.chat2.ConversationReloadAction;
import app.chat2.CursorUtil;
import app.chat2.DbUtil;
import app.chat2.MediaReleaser;
import app.chat2.SupportActions;
import app.chat3.Panels;
import app.components.Components;
import app.conversation.ui.ConversationState;
import app.dialogs.DialogModel;
import app.dialogs.Dialogs;
import app.feature.CursorState;
import app.feature.FeatureAction;
import app.feature.FeatureEntry;
import app.content.PinnedItem;
import app.feature.ReloadState;
import app.forms.FormComposables;
import app.forms.FormSpec;
import app.chat.media.MediaItem;
import app.menu.MenuHelper;
import app.chat.MessageRow;
import app.model.ContentState;
import app.model.OptionModel;
import app.screens.ScreenComposables;
import app.sync.ChatController;
import app.sync.ChatMessage;
import app.sync.SyncComposables;
import app.sync.SyncItem;
import app.sync.SyncStyle;
import app.widgets.LazyFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Calls one of several composables with the captured arguments, chosen by {@code kind}.
 */
public final class BoundInvoker implements Function2 {
    /**
     * Selects the target in invoke. The values 0 through 22 each name one composable. Any other
     * value, negative ones included, falls to the default branch, which draws
     * MessageRow.MessageItem.
     */
    public final int kind;
    /**
     * Passed as the first argument of every target, and its cast type depends on kind. A mismatch
     * between the stored object and kind shows up only as a ClassCastException when invoke runs,
     * not when the object is built.
     */
    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Never passed as is: each branch ORs in the lowest bit and passes the result to T.d_2.k0,
     * whose result becomes the last argument of the target. For example, flags 6 becomes 7 before
     * that call, and a value that already has the bit set is unchanged.
     */
    public final int flags;

    /**
     * Stores the captured values in the order given. The caller must set kind so that the object
     * in each slot matches the type that the chosen branch casts it to.
     */
    public BoundInvoker(Object receiver, Object firstArg, Object secondArg, int flags, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.flags = flags;
    }

    /**
     * Takes the Function0 before the T5.e_2 but stores them in secondArg and firstArg, so this
     * overload fills the two slots in the reverse of its parameter order. invoke reads them back
     * by field, not by position, so the swap only affects callers.
     */
    public BoundInvoker(Object receiver, Function0 secondArg, T5.e_2 firstArg, int flags, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        switch (kind) {
            case 0:
                // A wrong type in composerArg or changedArg throws a ClassCastException. A null changedArg throws a
                // NullPointerException at the unboxing call, before any composable is called.
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ScreenComposables.ControllerScreen((ChatController) this.receiver, (Function2) this.firstArg, (Function0) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                SyncComposables.SyncContent((ContentState) this.receiver, (SyncStyle) this.firstArg, (f0.q_2) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Components.SyncItemCard((SyncItem) this.receiver, (Function1) this.firstArg, (Function0) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 3:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                LazyFactory.OptionPicker((OptionModel) this.receiver, (Function1) this.firstArg, (Function0) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 4:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                MediaReleaser.MediaList((List) this.receiver, (Function1) this.firstArg, (Function1) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 5:
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ConversationReloadAction.ReloadContent((ReloadState) this.receiver, (f0.q_2) this.firstArg, (Function0) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 6:
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                DbUtil.DualContent((b0.a_2) this.receiver, (b0.a_2) this.firstArg, (f0.q_2) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 7:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                FormComposables.FormField((String) this.receiver, (FormSpec) this.firstArg, (Function0) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 8:
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ScreenComposables.MediaSection((MediaItem) this.receiver, (Function1) this.firstArg, (f0.q_2) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 9:
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Here secondArg is passed before firstArg, unlike the branches above. Kinds 14,
                // 15, 19, 20 and the default branch use the same reversed order, so for those
                // kinds the second constructor argument reaches the target's second parameter.
                DbUtil.ViewModelContent((ChatViewModel) this.receiver, (Function0) this.secondArg, (b0.a_2) this.firstArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 10:
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Components.TitledSection((String) this.receiver, (f0.q_2) this.firstArg, (Function3) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 11:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                MessageRow.EntryRow((FeatureEntry) this.receiver, (String) this.firstArg, (Function0) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 12:
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The cast here is to ArrayList, not List. A List of another implementation in
                // firstArg fails here, while kind 4 accepts any List.
                MessageRow.ItemList((ChatGroup) this.receiver, (ArrayList) this.firstArg, (Function0) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 13:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Dialogs.DialogContent((DialogModel) this.receiver, (String) this.firstArg, (Function0) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 14:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Panels.FeaturePanel((FeatureAction) this.receiver, (Function0) this.secondArg, (Function0) this.firstArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 15:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ScreenComposables.PinnedItemRow((PinnedItem) this.receiver, (Function0) this.secondArg, (Function0) this.firstArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 16:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                MenuHelper.MenuContent((ChatViewModel) this.receiver, (String) this.firstArg, (Function0) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 17:
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                SupportActions.SupportContent((String) this.receiver, (Function1) this.firstArg, (f0.q_2) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 18:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ConversationReloadAction.ConversationHeader((ChatViewModel) this.receiver, (ConversationState) this.firstArg, (Function1) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 19:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CursorUtil.CursorContent((CursorState) this.receiver, (Function0) this.secondArg, (Function2) this.firstArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 20:
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                CursorUtil.CursorActions((CursorState) this.receiver, (Function0) this.secondArg, (Function0) this.firstArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 21:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CursorUtil.MessageDetails((ChatViewModel) this.receiver, (ChatMessage) this.firstArg, (Function0) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            case 22:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // firstArg must hold a boxed Boolean. A null passes the cast and reaches ToggleRow
                // as null.
                Components.ToggleRow((String) this.receiver, (Boolean) this.firstArg, (Function0) this.secondArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
            default:
                composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Also reached for any kind the switch does not list, so a mistyped kind draws a
                // message item, or fails on a cast, instead of being rejected.
                MessageRow.MessageItem((ChatMessage) this.receiver, (Function0) this.secondArg, (Function2) this.firstArg, composer, T.d_2.k0(flags | 0x1));
                return Unit.INSTANCE;
        }
    }
}
