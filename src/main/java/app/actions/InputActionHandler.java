/*
 * Runs one of nine actions picked by kind, each using the same view model and a single state slot.
 * The slot's type depends on kind: a pair, draft text, picked media or an image message. Text
 * kinds change the draft through the view model's DraftEditor or send it. The effect kinds return
 * an object built from the view model and slot. Media and permission kinds read the slot, clear
 * it, and then act on the value they read.
 */
package app.actions;

public final class InputActionHandler implements h6.c_2 {
    /**
     * Any int is accepted; values other than 0 to 7 all fall into the default, permission-result
     * branch.
     */
    public final int kind;
    public final T.Y_2 slot;
    public final app.chat2.ChatViewModel chatViewModel;

    public InputActionHandler(app.chat2.ChatViewModel viewModel, T.Y_2 state, int kind) {
        this.kind = kind;
        chatViewModel = viewModel;
        slot = state;
    }

    /**
     * Same as the first constructor with kind fixed at 0.
     */
    public InputActionHandler(T.Y_2 state, app.chat2.ChatViewModel viewModel) {
        kind = 0;
        slot = state;
        chatViewModel = viewModel;
    }

    @Override
    public final Object c(Object argument) {
        String conversationId = null;
        kotlin.Unit unit = T5.A_2.a;
        app.chat2.ChatViewModel viewModel = chatViewModel;
        T.Y_2 slot = this.slot;
        switch (kind) {
            case 0 -> {
                T.G_2 scope = (T.G_2) argument;
                i6.k_2.e(scope, "$this$DisposableEffect");
                // conversationId is the pair's k component, or null when the slot holds no pair.
                T5.j_2 pair = (T5.j_2) slot.getValue();
                if (pair != null) {
                    conversationId = (String) pair.k;
                }
                return new app.input.ConversationDisposable(conversationId, 4, viewModel);
            }
            case 1 -> {
                app.model.Member item = (app.model.Member) argument;
                i6.k_2.e(item, "it");
                // The draft is replaced with whatever insertMention returns for this member and
                // the current draft text.
                slot.setValue(viewModel.draftEditor().insertMention(item, (String) slot.getValue()));
                return unit;
            }
            case 2 -> {
                // Insert the emoji at the current selection and move the cursor after it
                String emoji = (String) argument;
                i6.k_2.e(emoji, "emoji");
                app.input.DraftEditor editor = viewModel.draftEditor();
                String draft = (String) slot.getValue();
                i6.k_2.e(draft, "draft");
                // start comes from the selection's k with bounds 0 and the draft length; end comes from
                // the selection's l with bounds start and the draft length.
                int start = n6.h_2.j(editor.selection.k, 0, draft.length());
                int end = n6.h_2.j(editor.selection.l, start, draft.length());
                // The cursor is moved before the text changes; with start = 1 it lands at 1 +
                // emoji.length().
                editor.moveCursor(emoji.length() + start);
                T.g0_2 cursor = editor.cursor;
                Integer value = (Integer) cursor.getValue();
                i6.k_2.b(value);
                int selectionStart = value;
                Integer value2 = (Integer) cursor.getValue();
                i6.k_2.b(value2);
                int selectionEnd = value2;
                // Both bounds of the new selection are the cursor value read back after
                // moveCursor.
                editor.selection = new n6.d_2(selectionStart, selectionEnd, 1);
                String before = draft.substring(0, start);
                i6.k_2.d(before, "substring(...)");
                String after = draft.substring(end);
                i6.k_2.d(after, "substring(...)");
                // Anything between start and end is replaced; for example, draft "abcd" with start = 1 and
                // end = 3 becomes "a" + emoji + "d".
                slot.setValue(before + emoji + after);
                return unit;
            }
            case 3 -> {
                E.n0_2 actionScope = (E.n0_2) argument;
                i6.k_2.e(actionScope, "$this$KeyboardActions");
                // Sends the current draft text; this branch does not clear the draft.
                app.mention.ChatSender.sendText(viewModel, (String) slot.getValue());
                return unit;
            }
            case 4 -> {
                j.a_2 it = (j.a_2) argument;
                i6.k_2.e(it, "it");
                app.media.PickedMedia media = (app.media.PickedMedia) slot.getValue();
                // The slot is cleared before delivery, so a repeat call with no new media does
                // nothing.
                slot.setValue(null);
                if (media != null) {
                    i6.k_2.e(viewModel, "<this>");
                    app.chat.PickerSession session = viewModel.pickerSession();
                    if (session != null) {
                        app.media.PickCallback pendingResult = session.callback;
                        if (pendingResult != null) {
                            // complete is called only when deliver returns true; a missing session
                            // or callback drops the media.
                            boolean handled = pendingResult.deliver(media);
                            if (handled) {
                                pendingResult.complete();
                            }
                        }
                    }
                }
                return unit;
            }
            case 5 -> {
                T.G_2 scope = (T.G_2) argument;
                i6.k_2.e(scope, "$this$DisposableEffect");
                // Kinds 5, 6 and 7 differ only in the variant number passed to DraftDisposable: 0,
                // 1 or 2.
                return new app.input.DraftDisposable(viewModel, slot, 0);
            }
            case 6 -> {
                T.G_2 scope = (T.G_2) argument;
                i6.k_2.e(scope, "$this$DisposableEffect");
                return new app.input.DraftDisposable(viewModel, slot, 1);
            }
            case 7 -> {
                T.G_2 scope = (T.G_2) argument;
                i6.k_2.e(scope, "$this$DisposableEffect");
                return new app.input.DraftDisposable(viewModel, slot, 2);
            }
            default -> {
                boolean granted = ((Boolean) argument).booleanValue();
                app.model.ImageMessage item = (app.model.ImageMessage) slot.getValue();
                // The slot is cleared whether or not permission was granted, so the image is saved
                // or the error reported at most once.
                slot.setValue(null);
                if (item != null) {
                    if (granted) {
                        app.chat.ImageSaver.saveToGallery(viewModel, item);
                    } else {
                        viewModel.reportError(new IllegalStateException("没有存储权限，存不了相册；可到系统设置里打开"));
                    }
                }
                return unit;
            }
        }
    }
}
