/*
 * Sends a chat row's message to one display action, chosen by kind and message type. The first
 * constructor serves the open actions and leaves the repository and both states null. The second
 * fixes kind 0 and leaves the context, cache and dialog host null, so each path reads only fields
 * its constructor set. On the open path a location is tested first, then an image, then any other
 * media; a message that matches none does nothing.
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import T.MutableState;
import app.chat2.ChatViewModel;
import app.chat3.ChatActionHandler;
import app.conversation.ui.MediaCache;
import app.model.ContentRepository;
import app.model.LocationInfo;
import app.sync.ChatMessage;
import app.sync.MessageType;
import kotlinx.coroutines.CoroutineScope;

/**
 * A chat row's message actions. Kind 1 opens the message: an image in the viewer, other media fetched into the cache
 * and handed to an app that shows it, and a shared location opens in a map app. Kind 0 shows the message's details.
 */
public final class MessageTask implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ChatMessage message;
    public final ChatViewModel viewModel;
    public final Context context;
    public final MediaCache mediaCache;
    public final CoroutineScope dialogHost;
    public final ContentRepository contentRepository;
    public final MutableState conversationState;
    public final MutableState settingsState;

    public MessageTask(ChatMessage message, Context context, MediaCache mediaCache, CoroutineScope dialogHost,
            ChatViewModel viewModel, int kind) {
        this.kind = kind;
        this.message = message;
        this.context = context;
        this.mediaCache = mediaCache;
        this.dialogHost = dialogHost;
        this.viewModel = viewModel;
        this.contentRepository = null;
        this.conversationState = null;
        this.settingsState = null;
    }

    public MessageTask(ContentRepository contentRepository, ChatViewModel viewModel, ChatMessage message,
            MutableState conversationState, MutableState settingsState) {
        // Fixed to 0, so invoke only writes settingsState and never reaches the null context.
        this.kind = 0;
        this.contentRepository = contentRepository;
        this.viewModel = viewModel;
        this.message = message;
        this.conversationState = conversationState;
        this.settingsState = settingsState;
        this.context = null;
        this.mediaCache = null;
        this.dialogHost = null;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            settingsState.setValue(message);
        } else if (message.kind == MessageType.LOCATION) {
            // A body that LocationInfo.of cannot read gives null, and the click then does nothing
            // and shows no notice.
            LocationInfo location = LocationInfo.of(message.body);
            if (location != null) {
                viewModel.showNotice("已在地图应用中打开：" + location.name);
                new ChatActionHandler(location, context, viewModel.getNoticeState(), 9).d();
            }
        } else if (message.kind == MessageType.IMAGE && message.mediaReferenceId != null) {
            viewModel.viewImage(message);
        } else if (message.mediaReferenceId != null) {
            // openMedia hands the local file to this callback, which builds a view intent with
            // read permission and asks for a chooser.
            viewModel.openMedia(message, file -> {
                Intent view = new Intent(Intent.ACTION_VIEW);
                view.setDataAndType(Uri.fromFile(file), message.mediaContentType != null ? message.mediaContentType : "*/*");
                view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(Intent.createChooser(view, "打开方式").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    viewModel.showNotice("已打开 " + file.getName());
                } catch (RuntimeException e) {
                    viewModel.showNotice("没有可以打开这个文件的应用");
                }
                return kotlin.Unit.INSTANCE;
            });
        }
        return kotlin.Unit.INSTANCE;
    }
}
