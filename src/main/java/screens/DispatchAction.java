/*
 * A single no-argument action class whose kind field picks one of thirteen behaviours. Each case
 * casts receiver and argument to the types that case expects. The constructor takes receiver first
 * and kind second, so a caller must pair each kind with matching object types, or the casts in d
 * fail with ClassCastException. The cases reset or fill UI state holders, start saves and entry
 * tasks, copy a record's content, validate an invite code and manage device sessions; every case
 * returns Unit.
 */
package screens;

import app.sync.SyncEvent;
import sync.Session;
import sync.InviteUiState;
import sync.ActionLambda;
import sync.ActionSetter;
import sync.ActionBinder;
import sync.ItemList;
import sync.DeviceEntry;

import model.SaveRequest;
import model.TextEntry;
import model.FormFields;
import model.TextValue;
import model.SaveTarget;
import app.domain.IdSide;
import model.Record;

import T.W0_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DispatchAction implements h6.a_2 {
    /**
     * Selects the case in d; any value above 12 falls to the default case, which forwards a
     * SyncEvent to an h6.c_2 callback.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DispatchAction(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object d() {
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (this.kind) {
            case 0:
                ((T.Y_2) argument).setValue((IdSide) receiver);
                return kotlin.Unit.INSTANCE;
            // Turns the flag off and clears all three form fields to empty strings.
            case 1:
                ((T.Y_2) argument).setValue(Boolean.FALSE);
                ((FormFields) receiver).setFields("", "", "");
                return kotlin.Unit.INSTANCE;
            case 2:
                ((T.Y_2) argument).setValue(((TextValue) receiver).text);
                return kotlin.Unit.INSTANCE;
            // Saves with a SaveRequest built from an empty SaveTarget, two nulls and the constant
            // 6, and passes onSaved straight through to SaveController.save.
            case 3:
                {
                    SaveController saveController = (SaveController) receiver;
                    h6.a_2 onSaved = (h6.a_2) argument;
                    Intrinsics.checkNotNullParameter(onSaved, "onSaved");
                    saveController.save(new SaveRequest(new SaveTarget(null), null, null, 6), onSaved);
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    entries.EntryController controller = (entries.EntryController) receiver;
                    controller.getClass();
                    String id = (String) argument;
                    Intrinsics.checkNotNullParameter(id, "id");
                    // Hands an EntryTask for the given id to the controller's launch; the task is
                    // built with null and 0 as its extra arguments.
                    controller.launch(new entries.EntryTask(controller, id, null, 0));
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    F0.h_2 clipboard = (F0.h_2) ((F0.p0_2) receiver);
                    String content = ((Record) argument).content;
                    // A null content is copied as an empty string, so the clipboard never receives
                    // null; a toast follows every copy.
                    clipboard.a(new N0.f_2(content == null ? "" : content, null, 6));
                    feedback.Toasts.show("\u5df2\u590d\u5236", true);
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                {
                    Record record = (Record) receiver;
                    Intrinsics.checkNotNull(record);
                    ((T.Y_2) argument).setValue(record.toDetail());
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                ((h6.c_2) receiver).c((entries.Entry) argument);
                return kotlin.Unit.INSTANCE;
            case 8:
                {
                    // The controller is read from the holder at click time; while it is still null
                    // the click does nothing.
                    entries.EntryController controller = (entries.EntryController) ((W0_2) argument).getValue();
                    if (controller != null) {
                        String text = ((TextEntry) receiver).text;
                        Intrinsics.checkNotNull(text);
                        controller.open(text);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 9:
                {
                    ActionSetter inviteSetter = (ActionSetter) receiver;
                    inviteSetter.getClass();
                    // The raw value in the holder is trimmed, and the result is
                    // the code that is checked and compared below.
                    String rawCode = (String) ((T.Y_2) argument).getValue();
                    Intrinsics.checkNotNullParameter(rawCode, "rawCode");
                    String code = StringsKt.trim(rawCode).toString();
                    // There are two early exits: nothing happens while the setter is disabled or
                    // while the current state is loading, so a second submit cannot start during a
                    // running request.
                    if (!((Boolean) inviteSetter.enabled.d()).booleanValue()) {
                        return kotlin.Unit.INSTANCE;
                    }
                    if (((InviteUiState) inviteSetter.uiState.k.getValue()).loading) {
                        return kotlin.Unit.INSTANCE;
                    }
                    w6.b0_2 mutableUiState = inviteSetter.mutableUiState;
                    // Each update retries the compare-and-set until it succeeds
                    if (!ActionSetter.CODE_PATTERN.matches(code)) {
                        Object current;
                        while (!mutableUiState.g(current = mutableUiState.getValue(), InviteUiState.copy((InviteUiState) current, null, false, false, "\u9080\u8bf7\u7801\u5fc5\u987b\u662f 8 \u4f4d\u6570\u5b57\uff0c\u4e14\u9996\u4f4d\u4e0d\u80fd\u4e3a 0", null, null, null, 103))) {}
                        return kotlin.Unit.INSTANCE;
                    }
                    ActionBinder currentCode = ((InviteUiState) inviteSetter.uiState.k.getValue()).currentCode;
                    // Without a current code there is nothing to compare against, so a different
                    // error message is stored instead.
                    if (currentCode == null) {
                        Object current;
                        while (!mutableUiState.g(current = mutableUiState.getValue(), InviteUiState.copy((InviteUiState) current, null, false, false, "\u8bf7\u5148\u5237\u65b0\u5f53\u524d\u9080\u8bf7\u7801", null, null, null, 119))) {}
                        return kotlin.Unit.INSTANCE;
                    }
                    // Submitting a code equal to the current one stores a notice in the next
                    // message slot (mask 103) and sends no request.
                    if (Intrinsics.areEqual(currentCode.code, code)) {
                        Object current;
                        while (!mutableUiState.g(current = mutableUiState.getValue(), InviteUiState.copy((InviteUiState) current, null, false, false, null, "\u9080\u8bf7\u7801\u672a\u53d8\u66f4", null, null, 103))) {}
                        return kotlin.Unit.INSTANCE;
                    }
                    Object current;
                    // Otherwise the loading flag is set to true before ActionLambda is launched in
                    // the scope, so the loading check above turns away further submits.
                    while (!mutableUiState.g(current = mutableUiState.getValue(), InviteUiState.copy((InviteUiState) current, null, false, true, null, null, null, null, 99))) {}
                    t6.G_2.A(inviteSetter.scope, null, null, new ActionLambda(inviteSetter, code, currentCode, null), 3);
                    return kotlin.Unit.INSTANCE;
                }
            case 10:
                ((ActionSetter) receiver).updateEmpty(((ItemList) argument).items.isEmpty());
                return kotlin.Unit.INSTANCE;
            case 11:
                {
                    devices.DeviceViewModel deviceViewModel = (devices.DeviceViewModel) receiver;
                    deviceViewModel.getClass();
                    Session session = (Session) argument;
                    Intrinsics.checkNotNullParameter(session, "session");
                    // The current session is never removed here; it only gets a message in the
                    // device state. Every other session goes through a confirmation whose action
                    // is a ChatTask built with the code 29.
                    if (session.current) {
                        w6.b0_2 uiState;
                        Object value;
                        do {
                            uiState = deviceViewModel.uiState;
                        } while (!uiState.g(value = uiState.getValue(), devices.DeviceUiState.copy((devices.DeviceUiState) value, null, null, false, false, "\u8bf7\u4f7f\u7528\u9000\u51fa\u767b\u5f55\u79fb\u9664\u6b64\u8bbe\u5907", null, null, null, null, null, null, null, 4079)));
                    } else {
                        deviceViewModel.confirm("\u4e0b\u7ebf\u8bbe\u5907", P2.c_2.f("\u786e\u8ba4\u4e0b\u7ebf ", session.device.name, "\uff1f"), new chat.ChatTask(deviceViewModel, session, null, 29));
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 12:
                {
                    devices.DeviceViewModel deviceViewModel = (devices.DeviceViewModel) receiver;
                    String id = ((DeviceEntry) argument).info.id;
                    // Selects the device by the id stored in the entry's info.
                    deviceViewModel.select(id);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                ((h6.c_2) receiver).c((SyncEvent) argument);
                return kotlin.Unit.INSTANCE;
        }
    }
}
