/*
 * Builds the chat screen's message row and three smaller list rows from plain data and callbacks.
 * render nests a column that holds a header row (avatar button, badge, sender, time, read and new
 * marks), a clickable body built by content and imageSize, and, for a selected row, a row of
 * action buttons. imageSize reads and fills the shared emoji.composer.ImageSizeCache by key, so
 * every row with the same media key sees the same size. EntryRow, ItemList and MessageItem each
 * draw their element and then, if composer.u() returns a scope, store in its d field a
 * BoundInvoker holding their own arguments and a kind number.
 */
package app.chat;

import java.io.File;

import app.functions.Block;
import app.sync.ChatController;
import app.sync.ChatMessage;
import app.sync.MessageState;
import app.sync.MessageType;
import kotlin.jvm.functions.Function0;

/** A chat message's row and the other rows of a chat. */
public final class MessageRow {
    /**
     * Every member is static, so the class is never instantiated.
     */
    private MessageRow() {
    }

    // ---- The chat screen's part ----

    /**
     * A chat message's row: the sender (with its avatar's letter, which shows the sender's card), the time, what the
     * message holds, its state, and marks for a mention, a pin and a highlight. A click selects the row; a selected
     * row shows a button for each action it has, unless the input's panel is open.
     */
    public static void render(ChatMessage message, String avatar, String senderName, File mediaFile, boolean mediaLoading,
            File savedFile, boolean savedLoading, Function0 onOpen, Block onPress, Function0 onSelect, boolean selected,
            Function0 onDownload, Block onSave, Function0 onMore, Function0 onCopy, Function0 onReply, Function0 onResend,
            Function0 onShare, boolean isSelfText, Function0 onRecall, long readUntil, String pinLabel, Function0 onDetails,
            boolean editing, boolean panelShown, String badge, Function0 onFavorite, Function0 onPick, Function0 onHighlight,
            String mention, Function0 senderAction, Function0 onMention, Function0 onForward, Block onNotice,
            Function0 onRelease, Block onPin, boolean showSupport, Function0 onSupport, ChatController groupController,
            String currentUserId, Block onAvatar, T.q_2 composer, int changed, int changed1, int changed2, int changed3,
            int changed4, int changed5, int changed6) {
        composer.Z(-1093362475);
        E0.LayoutNode.emit(composer, null, new C0.I_2(C0.I_2.COLUMN), () -> {
            E0.LayoutNode.emit(composer, null, new C0.I_2(C0.I_2.ROW), () -> {
                // The avatar button hands onAvatar the message's senderId, not the avatar letter
                // it shows.
                button(composer, "[" + avatar + "]", () -> onAvatar.invoke(message.senderId));
                StringBuilder head = new StringBuilder();
                if (badge != null) {
                    head.append('[').append(badge).append("] ");
                }
                // A null senderName shows as "我". %tR formats the millis as 24-hour hours and
                // minutes in the default time zone, for example 13:05, and Locale.ROOT keeps the
                // digits ASCII.
                head.append(senderName != null ? senderName : "我").append(" · ")
                        .append(String.format(java.util.Locale.ROOT, "%tR", message.sentAtMillis));
                // "新" marks only messages from others, and only when sent strictly after
                // readUntil: one sent at exactly readUntil counts as read.
                if (!"me".equals(message.senderId) && message.sentAtMillis > readUntil) {
                    head.append(" 新");
                }
                // Only own messages (sender id "me") get a state mark. FAILED is checked before
                // SENDING, and any other state falls to peerRead, which picks "已读" or "未读".
                if ("me".equals(message.senderId)) {
                    head.append(message.state == MessageState.FAILED ? " 发送失败"
                            : message.state == MessageState.SENDING ? " 发送中" : message.peerRead ? " 已读" : " 未读");
                }
                text(composer, head.toString());
            });
            StringBuilder body = new StringBuilder();
            if (mention != null) {
                body.append("【").append(mention).append("】");
            }
            // The pinned mark is keyed on pinLabel being exactly "取消置顶", so a message that offers
            // unpinning is the one shown as pinned.
            if ("取消置顶".equals(pinLabel)) {
                body.append("[已置顶] ");
            }
            // The reply prefix needs both textExtras and its target to be non-null.
            if (message.textExtras != null && message.textExtras.target != null) {
                body.append("回复：").append(message.textExtras.target).append(' ');
            }
            body.append(content(message));
            // A size is appended only for images and only when one is known, for example "
            // 640×480".
            if (message.kind == MessageType.IMAGE) {
                T5.j_2 size = imageSize(message, mediaFile);
                if (size != null) {
                    body.append(' ').append(size.k).append('×').append(size.l);
                }
            }
            if (message.mediaReferenceId != null) {
                // Loading wins over a file being present. With neither, an empty string is
                // appended, so the body stays unchanged.
                body.append(mediaLoading ? "（下载中…）" : mediaFile != null ? "（已下载）" : "");
                body.append(savedLoading ? "（保存中…）" : savedFile != null ? "（已保存）" : "");
            }
            if (selected) {
                // The marker is inserted last, at index 0, so it comes before even the mention
                // prefix.
                body.insert(0, "▶ ");
            }
            clickable(composer, body.toString(), onSelect);
            // An open input panel hides the action buttons even on a selected row.
            if (selected && !panelShown) {
                E0.LayoutNode.emit(composer, null, new C0.I_2(C0.I_2.ROW), () -> {
                    boolean recalled = message.recalledAtMillis != null;
                    if (message.mediaReferenceId != null || message.kind == MessageType.LOCATION) {
                        // While media is downloading, 打开 shows a notice through onNotice instead
                        // of calling onOpen. This also holds for a location message if
                        // mediaLoading is true.
                        button(composer, "打开", mediaLoading ? () -> onNotice.invoke("正在下载，请稍候") : onOpen);
                    }
                    button(composer, "回复", onReply);
                    if (onMention != null) {
                        button(composer, "@TA", onMention);
                    }
                    button(composer, "复制", onCopy);
                    button(composer, "分享", onShare);
                    button(composer, "转发", onForward);
                    button(composer, "收藏", onFavorite);
                    button(composer, "高亮", onHighlight);
                    button(composer, "多选", onPick);
                    button(composer, "详情", onDetails);
                    // 标为已读 passes the message itself to onPress.
                    button(composer, "标为已读", () -> onPress.invoke(message));
                    button(composer, "更多", onMore);
                    // The pin button needs both onPin and pinLabel, and its label is pinLabel as
                    // given.
                    if (onPin != null && pinLabel != null) {
                        button(composer, pinLabel, () -> onPin.invoke(message));
                    }
                    // Recall is offered only for the user's own text that is not already recalled.
                    if (isSelfText && !recalled) {
                        button(composer, "撤回", onRecall);
                    }
                    if (message.mediaReferenceId != null) {
                        // Before the file is fetched, only 下载 shows. Once mediaFile exists, 保存 and
                        // 释放 replace it.
                        if (mediaFile == null) {
                            button(composer, "下载", onDownload);
                        } else {
                            button(composer, "保存", () -> onSave.invoke(message));
                            button(composer, "释放", onRelease);
                        }
                    }
                    if (message.state == MessageState.FAILED) {
                        button(composer, "重发", onResend);
                    }
                    if (showSupport && onSupport != null) {
                        button(composer, "联系人工客服", onSupport);
                    }
                    if (senderAction != null) {
                        button(composer, "发送者", senderAction);
                    }
                });
            }
        });
        composer.q(false);
    }

    /**
     * An image's width and height: the ones the message carries, else those of its fetched file (read from its header
     * only), kept by media reference so that the file is read once.
     */
    static T5.j_2 imageSize(ChatMessage message, File mediaFile) {
        // The key falls back to the message id, so messages sharing one mediaReferenceId share one
        // cached size.
        String key = message.mediaReferenceId != null ? message.mediaReferenceId : message.id;
        // Dimensions carried by the message are written on every call, so they override any size
        // read earlier from a file.
        if (message.mediaWidth != null && message.mediaHeight != null) {
            emoji.composer.ImageSizeCache.cacheSize(key, new T5.j_2(message.mediaWidth, message.mediaHeight));
        }
        T5.j_2 size = emoji.composer.ImageSizeCache.sizeCache.get(key);
        // The file header is read only on a cache miss. A null result is not cached, so a later
        // call reads the file again.
        if (size == null && mediaFile != null) {
            size = emoji.composer.ImageSizeCache.readImageSize(mediaFile);
            if (size != null) {
                emoji.composer.ImageSizeCache.cacheSize(key, size);
            }
        }
        return size;
    }

    /** What a message holds, as its row shows it. */
    static String content(ChatMessage message) {
        // A recalled message shows the recall text whatever its kind.
        if (message.recalledAtMillis != null) {
            return "此消息已撤回";
        }
        switch (message.kind) {
            case IMAGE:
                return "[图片] " + name(message);
            case VIDEO:
                return "[视频] " + name(message);
            case FILE:
                return "[文件] " + name(message);
            case VOICE:
                return "[语音] " + name(message);
            // Red packets, like the default case, show the body with no prefix.
            case RED_PACKET:
                return message.body;
            case LOCATION:
                return "[位置] " + message.body;
            case CONTACT:
                return "[名片] " + message.body;
            default:
                return message.body;
        }
    }

    private static String name(ChatMessage message) {
        // A media item without a file name shows its body instead.
        return message.mediaFileName != null ? message.mediaFileName : message.body;
    }

    static void text(T.q_2 composer, String value) {
        app.components.Components.text(composer, value);
    }

    static void clickable(T.q_2 composer, String value, Function0 onClick) {
        // The button is always enabled, and onClick::invoke adapts the Function0 to the callback
        // type that Components.button takes.
        app.components.Components.button(composer, value, true, onClick::invoke);
    }

    static void button(T.q_2 composer, String label, Function0 onClick) {
        // An action button is the same clickable text as the body, differing only in its label.
        clickable(composer, label, onClick);
    }

    // ---- Composables that the restart lambdas replay ----

    /** A feature entry's row: its label, which opens it. */
    public static void EntryRow(app.feature.FeatureEntry entry, String label, kotlin.jvm.functions.Function0 onClick,
            T.q_2 composer, int changed) {
        composer.b0(-1724387014);
        app.components.Components.button(composer, label, true, onClick::invoke);
        T.o0_2 scope = composer.u();
        if (scope != null) {
            // Kind 11 tells the BoundInvoker which of its stored shapes (entry, label, onClick)
            // these arguments form.
            scope.d = new app.actions.BoundInvoker(entry, label, onClick, changed, 11);
        }
    }

    /** A chat's items under its name, and more. */
    public static void ItemList(app.sync.ChatGroup group, java.util.ArrayList items, kotlin.jvm.functions.Function0 onMore,
            T.q_2 composer, int changed) {
        composer.b0(451937822);
        app.components.Components.column(composer, null, () -> {
            app.components.Components.text(composer, group.name);
            for (Object item : items) {
                // String.valueOf turns a null item into the text "null" instead of failing.
                app.components.Components.text(composer, String.valueOf(item));
            }
            app.components.Components.button(composer, "更多", true, onMore::invoke);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            // Kind 12 pairs the stored group, items and onMore with ItemList.
            scope.d = new app.actions.BoundInvoker(group, items, onMore, changed, 12);
        }
    }

    /** A message item: its content, and open. */
    public static void MessageItem(app.sync.ChatMessage message, kotlin.jvm.functions.Function0 onOpen,
            kotlin.jvm.functions.Function2 content, T.q_2 composer, int changed) {
        composer.b0(-1358176915);
        app.components.Components.column(composer, null, () -> {
            // The caller's content is drawn first, with this composer and 0 as its changed flags,
            // then the open button below it.
            content.invoke(composer, 0);
            app.components.Components.button(composer, "打开", true, onOpen::invoke);
        });
        T.o0_2 scope = composer.u();
        if (scope != null) {
            // BoundInvoker's default kind hands secondArg on before firstArg.
            scope.d = new app.actions.BoundInvoker(message, content, onOpen, changed, 23);
        }
    }
}
