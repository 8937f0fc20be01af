/*
 * The account's profile screen, opened by 我 on the home screen: the nickname (ActionTask 6 opens its editing), the
 * avatar from the album or the camera, the rows of the profile with their edit dialogs (ProfileComposable kind 7, with
 * its retry of a failed load), and the contacts: each removed after a confirm (kind 8), a new one found by its account
 * id (kind 0) and added (kind 9); and the account's card sent to a conversation chosen from the list, after a confirm
 * (the default kind).
 */
package app.conversation;

import java.util.List;

import app.actions.ActionTask;
import app.chat2.ChatViewModel;
import app.actions.EditField;
import app.actions.EditMode;
import app.components.Components;
import app.contacts.Dispatcher;
import app.model.ContactEntry;
import app.model.ContactInfo;
import app.sync.ContactCard;
import app.sync.ChatTarget;
import app.ui.account.AccountUiState;
import app.ui.account.AccountViewModel;
import app.ui.profile.ConfirmTarget;
import app.ui.profile.LabelSpec;
import app.ui.profile.ProfileComposable;

/**
 * A static-only renderer: every piece of screen state comes from ConversationScreenKt.state under
 * its own numeric key (1210 to 1234 here), so each holder keeps its value across recompositions,
 * and the buttons' lambdas change these holders or call the view models.
 */
public final class ProfileScreen {
    /** The profile's rows, in the order the profile shows them. */
    private static final List<String> ROWS = List.of("生日", "手机号", "邮箱");

    /** The request codes of the avatar's album picker and camera (the camera's permission asks with the latter). */
    public static final int AVATAR_ALBUM_REQUEST = 1230;
    public static final int AVATAR_CAMERA_REQUEST = 1231;

    /**
     * Not instantiable; all entry points are static.
     */
    private ProfileScreen() {
    }

    /**
     * chat.navigator is cast to Activity on every render, so it must be an Activity or the screen
     * throws a ClassCastException. The parts are composed top to bottom in the order the page
     * shows them.
     */
    public static void render(AccountViewModel viewModel, Dispatcher contacts, ChatViewModel chat, h6.a_2 onClose,
            T.q_2 composer) {
        ConversationScreenKt.section(composer, 1210, () -> Components.column(composer, null, () -> {
            Components.button(composer, "返回", true, onClose);
            Components.text(composer, "我的资料");
            nickname(viewModel, composer);
            avatar(viewModel, (android.app.Activity) chat.navigator, composer);
            // Starts as null and is shared with the ProfileComposable below, which reads and
            // changes it; it lives here so it survives recomposition.
            T.Y_2 dialogField = ConversationScreenKt.state(composer, 1211, null);
            new ProfileComposable(viewModel.state, null, dialogField, viewModel, ROWS).l(composer, 0);
            AccountScreens.entries(chat, composer);
            ThemeScreens.entries(chat, composer);
            contacts(viewModel, contacts, composer);
            card(viewModel, chat, composer);
        }));
    }

    /** The nickname, and its editing once ActionTask 6 has opened it. */
    private static void nickname(AccountViewModel viewModel, T.q_2 composer) {
        // The editor is shown only while mode is EDIT and field is NICKNAME; text holds the draft.
        T.Y_2 field = ConversationScreenKt.state(composer, 1212, null);
        T.Y_2 text = ConversationScreenKt.state(composer, 1213, "");
        T.Y_2 mode = ConversationScreenKt.state(composer, 1214, null);
        // Read once per composition outside the section, so while the account has no contact the
        // nickname part shows nothing at all.
        ContactInfo contact = ((AccountUiState) viewModel.state.getValue()).contact;
        ConversationScreenKt.section(composer, 1215, () -> {
            if (contact == null) {
                return;
            }
            Components.text(composer, "昵称：" + contact.name);
            // If either check fails only the button is shown; ActionTask kind 6 gets the current
            // name and the three holders to open the editing.
            if (mode.getValue() != EditMode.EDIT || field.getValue() != EditField.NICKNAME) {
                Components.button(composer, "修改昵称", true, () -> new ActionTask(contact.name, mode, (Object) field, (Object) text, 6).invoke());
                return;
            }
            P.J1_2.a(text.getValue(), value -> {
                text.setValue(value);
                return kotlin.Unit.INSTANCE;
            }, f0.n_2.b, true, false, null, "新昵称", null, null, null, null, null, null, false, null, null, null, true, 1, 1,
                    null, null, null, composer, 0, 0, 0, 0);
            Components.row(composer, null, () -> {
                Components.button(composer, "取消", true, () -> {
                    // Clearing mode hides the editor; the draft in text stays, so it is still
                    // there the next time the editor opens.
                    mode.setValue(null);
                    return kotlin.Unit.INSTANCE;
                });
                // The button is disabled while the account state reports busy. The editor closes
                // only when saveNickname calls the callback, so it stays open until then.
                Components.button(composer, "保存昵称", !((AccountUiState) viewModel.state.getValue()).busy, () -> {
                    viewModel.saveNickname((String) text.getValue(), () -> {
                        mode.setValue(null);
                        return kotlin.Unit.INSTANCE;
                    });
                    return kotlin.Unit.INSTANCE;
                });
            });
        });
    }

    /** The avatar: a photo from the album or the camera (once its permission is given), uploaded as it comes back. */
    private static void avatar(AccountViewModel viewModel, android.app.Activity activity, T.q_2 composer) {
        Components.text(composer, "头像：" + (viewModel.avatar.getValue() == null ? "未设置" : "已设置"));
        Components.row(composer, null, () -> {
            Components.button(composer, "从相册换头像", true, () -> {
                // The picked image comes back through avatarPicked with AVATAR_ALBUM_REQUEST, and
                // the Intent it returns carries the image.
                activity.startActivityForResult(new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT)
                        .setType("image/*"), AVATAR_ALBUM_REQUEST);
                return kotlin.Unit.INSTANCE;
            });
            Components.button(composer, "拍照换头像", true, () -> {
                // 0 is PackageManager.PERMISSION_GRANTED. Without the permission the tap only asks
                // for it and returns, so the camera opens only on a later tap once the permission
                // is given.
                if (activity.checkSelfPermission(android.Manifest.permission.CAMERA) != 0) {
                    activity.requestPermissions(new String[] {android.Manifest.permission.CAMERA}, AVATAR_CAMERA_REQUEST);
                    return kotlin.Unit.INSTANCE;
                }
                // The target file is stored on the view model before the camera starts, because
                // the camera writes to this file through EXTRA_OUTPUT and avatarPicked reads it
                // back from there.
                viewModel.avatarCapture = new java.io.File(activity.getCacheDir(), "avatar_capture.jpg");
                activity.startActivityForResult(new android.content.Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(android.provider.MediaStore.EXTRA_OUTPUT, android.net.Uri.fromFile(viewModel.avatarCapture)),
                        AVATAR_CAMERA_REQUEST);
                return kotlin.Unit.INSTANCE;
            });
        });
    }

    /** The album's or the camera's answer: the photo is read (DeferredActionRunner 28, or its default) and uploaded. */
    public static void avatarPicked(AccountViewModel viewModel, android.app.Activity activity, int requestCode,
            int resultCode, android.content.Intent data) {
        // The capture file is taken and cleared before the result check. Because of this a
        // cancelled or failed capture also clears it, and a later answer cannot pick up a stale
        // file.
        java.io.File capture = viewModel.avatarCapture;
        viewModel.avatarCapture = null;
        // Any result other than RESULT_OK, such as a cancel, uploads nothing.
        if (resultCode != android.app.Activity.RESULT_OK) {
            return;
        }
        // The album's answer is read from the returned Intent (runner kind 28) and the camera's
        // from the saved file (kind 29). Example: requestCode 1231 with RESULT_OK but no saved
        // capture uploads nothing.
        if (requestCode == AVATAR_ALBUM_REQUEST) {
            viewModel.uploadAvatar(new app.chat2.DeferredActionRunner(activity, 28, data));
        } else if (capture != null) {
            viewModel.uploadAvatar(new app.chat2.DeferredActionRunner(activity, 29, capture));
        }
    }

    /** The contacts: removing one asks first; adding finds the account by its id, then adds it. */
    private static void contacts(AccountViewModel viewModel, Dispatcher contacts, T.q_2 composer) {
        // removing is the entry awaiting confirmation and selected its id. adding shows the add
        // form, looking is the lookup's flag, accountId is the typed id and found is the lookup's
        // result.
        T.Y_2 removing = ConversationScreenKt.state(composer, 1220, null);
        T.Y_2 selected = ConversationScreenKt.state(composer, 1221, null);
        T.Y_2 adding = ConversationScreenKt.state(composer, 1222, Boolean.FALSE);
        T.Y_2 looking = ConversationScreenKt.state(composer, 1223, Boolean.FALSE);
        T.Y_2 accountId = ConversationScreenKt.state(composer, 1224, "");
        T.Y_2 found = ConversationScreenKt.state(composer, 1225, null);
        Components.text(composer, "联系人");
        // Each 删除 only marks the entry; nothing is removed until the confirm section below is
        // answered.
        for (ContactEntry entry : contacts.getContacts().getValue()) {
            Components.row(composer, null, () -> {
                Components.text(composer, entry.name);
                Components.button(composer, "删除" + entry.name, true, () -> {
                    removing.setValue(entry);
                    selected.setValue(entry.id);
                    return kotlin.Unit.INSTANCE;
                });
            });
        }
        // The confirm appears only while an entry is marked. 取消 clears the mark, and the
        // confirming action is ProfileComposable kind 8, which gets the entry, the dispatcher and
        // both holders.
        ConversationScreenKt.section(composer, 1226, () -> {
            ContactEntry entry = (ContactEntry) removing.getValue();
            if (entry == null) {
                return;
            }
            Components.text(composer, "删除联系人" + entry.name + "？");
            Components.row(composer, null, () -> {
                Components.button(composer, "取消", true, () -> {
                    removing.setValue(null);
                    return kotlin.Unit.INSTANCE;
                });
                new ProfileComposable(entry, contacts, removing, selected, contacts.form, 8).l(composer, 0);
            });
        });
        ConversationScreenKt.section(composer, 1227, () -> {
            if (!(Boolean) adding.getValue()) {
                // found and accountId are reset before the form opens, so a previous search's id
                // or result is not shown again.
                Components.button(composer, "添加联系人", true, () -> {
                    found.setValue(null);
                    accountId.setValue("");
                    adding.setValue(true);
                    return kotlin.Unit.INSTANCE;
                });
                return;
            }
            P.J1_2.a(accountId.getValue(), value -> {
                accountId.setValue(value);
                return kotlin.Unit.INSTANCE;
            }, f0.n_2.b, true, false, null, "对方账号ID", null, null, null, null, null, null, false, null, null, null, true, 1,
                    1, null, null, null, composer, 0, 0, 0, 0);
            ConfirmTarget find = new ConfirmTarget(id -> {
                // The old result is cleared before findContact runs, so a previous match is not
                // shown while the new lookup fills found and looking.
                found.setValue(null);
                viewModel.findContact((String) id, found, looking);
                return kotlin.Unit.INSTANCE;
            });
            // Kind 0 gets looking, the find action and the typed id; the lookup is started through
            // it rather than directly.
            new ProfileComposable(0, looking, find, accountId, new LabelSpec("查找"), null).l(composer, 0);
            ContactInfo contact = (ContactInfo) found.getValue();
            // The add action (kind 9) is offered only once a lookup has put a contact in found.
            if (contact != null) {
                Components.text(composer, "找到：" + contact.name);
                new ProfileComposable(contacts, looking, found, adding, contacts.form, 9).l(composer, 0);
            }
            // Closing only hides the form; accountId and found keep their values until the next
            // 添加联系人 resets them.
            Components.button(composer, "关闭", true, () -> {
                adding.setValue(false);
                return kotlin.Unit.INSTANCE;
            });
        });
        // The dispatcher's error is shown below the contacts for as long as it stays non-null.
        String error = contacts.getError().getValue();
        if (error != null) {
            Components.text(composer, "联系人操作失败：" + error);
        }
    }

    /** The account's card, sent into the chosen conversation once confirmed; the chat opens with it. */
    private static void card(AccountViewModel viewModel, ChatViewModel chat, T.q_2 composer) {
        // chosen is the target conversation and card the card to send. sending is on while the
        // send runs, and blocked is handed on to the confirming ProfileComposable.
        T.Y_2 chosen = ConversationScreenKt.state(composer, 1230, null);
        T.Y_2 card = ConversationScreenKt.state(composer, 1231, null);
        T.Y_2 sending = ConversationScreenKt.state(composer, 1232, Boolean.FALSE);
        T.Y_2 blocked = ConversationScreenKt.state(composer, 1233, Boolean.FALSE);
        ContactInfo contact = ((AccountUiState) viewModel.state.getValue()).contact;
        ConversationScreenKt.section(composer, 1234, () -> {
            if (contact == null) {
                return;
            }
            Components.text(composer, "发送我的名片");
            // A tap builds the card from the contact's id and name at that moment and picks the
            // conversation; sending happens only through the confirm below.
            for (ChatTarget target : chat.conversationsFlow.getValue()) {
                Components.button(composer, "发给：" + target.name, true, () -> {
                    chosen.setValue(target);
                    card.setValue(new ContactCard(contact.id, contact.name));
                    return kotlin.Unit.INSTANCE;
                });
            }
            // sendCard gets no target of its own; the chosen conversation reaches the chat only
            // through openChat, which is called first. sending turns off in sendCard's completion
            // callback.
            h6.e_2 send = (target, shared) -> {
                sending.setValue(true);
                chat.openChat(((ChatTarget) target).id, ((ChatTarget) target).name);
                chat.sendCard((ContactCard) shared, "contact", () -> {
                    sending.setValue(false);
                    return kotlin.Unit.INSTANCE;
                });
                return kotlin.Unit.INSTANCE;
            };
            // The question is shown only once a conversation has been chosen.
            ChatTarget target = (ChatTarget) chosen.getValue();
            if (target != null) {
                Components.text(composer, "把名片发给" + target.name + "？");
            }
            // The send lambda, the chosen target and the card go to ProfileComposable kind 10,
            // which runs the confirmed send.
            new ProfileComposable(10, sending, send, chosen, card, blocked).l(composer, 0);
        });
    }
}
