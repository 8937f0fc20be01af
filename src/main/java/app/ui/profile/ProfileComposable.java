/*
 * Renders one of ten Compose UI pieces chosen by an integer kind: dialog confirm buttons, a media
 * preview box, a message sender line, a scheduled-mode settings panel, and a filtered profile info
 * list with its edit dialogs. Each constructor fixes or takes kind and spreads its arguments over
 * five untyped slots. The matching branch of l casts those slots back, so a constructor's slot
 * order and its branch's casts must agree. Most branches follow one pattern: build a click action,
 * keep it across passes, rebuild it only when a checked input changes or nothing was kept yet,
 * then hand it to a button, row or dialog. Every branch returns Unit.
 */
package app.ui.profile;

import app.actions.ActionTask;
import app.actions.ContentLambda;
import app.actions.FlagAction;
import app.actions.IndexedStateAction;
import app.actions.ItemStateAction;
import app.actions.MethodReferenceAction;
import app.actions.MultiStateAction;
import app.actions.StateContentLambda;
import app.actions.ToggleAction;

import app.sync.ChatMessage;

import app.sync.ChatGroupRef;

import app.chat2.ConnectionState;
import app.model.ContactInfo;
import app.model.InfoRow;
import app.model.ContactEntry;
import app.model.MediaItem;

import P.K3_2;
import P.N3_2;
import P.O3_2;
import P.V0_2;
import P.a0_2;
import P.o3_2;
import P.x0_2;

import T.W0_2;
import T.X0_2;
import T.d0_2;

import app.chat2.ChatViewModel;
import app.chat2.ConversationReloadAction;
import app.chat2.DeferredActionRunner;
import app.chat2.MediaReleaser;

import android.graphics.Bitmap;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import app.chat3.ChatActionHandler;
import app.chat3.ChatDialogButtons;
import app.chat3.ScheduleDialogButtons;
import app.chat3.ScheduleFormat;
import app.chat3.StateSetterAction;

import app.ui.account.AccountButtons;
import app.ui.account.AccountUiState;
import app.ui.account.AccountViewModel;
import app.ui.account.DateButtons;
import app.ui.account.DismissAction;
import app.ui.account.PairAction;
import app.ui.account.SaveFieldAction;
import app.ui.chat.ChatHeaders;
import app.ui.common.ViewModelAction;
import app.ui.components.SettingsWidgets;
import app.ui.forms.AddDialogButtons;
import app.ui.forms.EditDialogButtons;
import app.ui.forms.FormState;
import app.contacts.Dispatcher;
import app.ui.theme.AppColors;
import app.ui.widgets.Dividers;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import w.j0_2;
import w.k0_2;
import w.m0_2;

/**
 * One object per rendered piece; all behaviour hangs off kind, so the same instance always draws
 * the same piece, and l may be called many times with a fresh composer and changed mask.
 */
public final class ProfileComposable implements h6.e_2 {
    /**
     * Selects the branch in l: values 0 to 9 have their own case and every other value falls into
     * the default branch. It is final, so a piece never switches kind after construction.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on kind; a wrong type in a slot shows up only as a
     * ClassCastException when l runs that branch, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * General constructor where the caller chooses kind. Nothing here checks that the slot
     * contents fit that kind's branch; that is left to the casts in l.
     */
    public ProfileComposable(int kind, T.Y_2 third, Object first, Object second, Object fourth, Object fifth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Builds the scheduled-mode panel: second holds the selected mode key, third the start time,
     * fourth the end time, fifth the day bit mask, and first a state that the start and end rows
     * hand to their setter actions.
     */
    public ProfileComposable(T.Y_2 second, T.Y_2 third, T.Y_2 first, T.Y_2 fourth, T.Y_2 fifth) {
        kind = 4;
        this.second = second;
        this.third = third;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Builds the profile list: first is the account UI state, third an optional custom row
     * renderer (null selects the built-in rows), second the open dialog label, fourth the view
     * model, fifth the labels allowed to appear.
     */
    public ProfileComposable(T.Y_2 first, h6.h_2 third, T.Y_2 second, AccountViewModel fourth, List fifth) {
        kind = 7;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Builds the confirm button of a chat dialog; the view model, text, group and callback are the
     * inputs that decide when its action is rebuilt, while second is only passed into the action.
     */
    public ProfileComposable(ChatViewModel first, String third, ChatGroupRef fourth, h6.c_2 fifth, T.Y_2 second) {
        kind = 3;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.second = second;
    }

    /**
     * Second general constructor with kind last; note that fourth is taken from the second
     * parameter, so argument order differs from the field order.
     */
    public ProfileComposable(Object first, Object fourth, T.Y_2 second, T.Y_2 third, T.Y_2 fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
    }

    /**
     * Builds the media preview box: first is passed as the image description, fourth supplies the
     * media type, second the preview bitmap state, fifth the connection state, third a boolean
     * state that selects the message path.
     */
    public ProfileComposable(String first, MediaItem fourth, T.Y_2 second, T.Y_2 fifth, T.Y_2 third) {
        kind = 1;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
    }

    /**
     * Builds the sender header for a chat message: first is the own display name, fourth maps a
     * user id to a sender name, fifth is the message, second and third are states passed into the
     * click action.
     */
    public ProfileComposable(String first, h6.c_2 fourth, ChatMessage fifth, T.Y_2 second, T.Y_2 third) {
        kind = 2;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.second = second;
        this.third = third;
    }

    /**
     * Draws the profile branch: an optional load error with a retry button, one row per allowed
     * field in a fixed order, and at most one edit dialog for the field named by the dialog state.
     * Rows come either from the caller's renderer in third or from the built-in layout, and both
     * kinds of row open a dialog by writing to the same dialog state.
     */
    private final Object renderProfileInfo(Object composerArg, Object changed) {
        Object viewModelObj = this.fourth;
        T.q_2 composer = (T.q_2) composerArg;
        // When the low two bits of changed equal 2 and D() reports true, T() is called and nothing
        // below runs, so all state reads are skipped on that pass.
        if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
            composer.T();
        } else {
            W0_2 uiState = (W0_2) this.first;
            // The error string is read once here; the dialogs further down read it again from the
            // current state value.
            String error = ((AccountUiState) uiState.getValue()).error;
            T.Y_2 dialogField = (T.Y_2) this.second;
            h6.h_2 rowContent = (h6.h_2) this.third;
            // The load error is only shown while no dialog is open and no custom row content is given.
            if (error == null || dialogField.getValue() != null || rowContent != null) {
                error = null;
            }
            // Every Z call in this method is balanced by a q(false) on each path, including the
            // empty error path; removing one side breaks the pairing for every later call.
            composer.Z(-98145563);
            T.S_2 emptySlot = T.m_2.a;
            f0.n_2 modifier = f0.n_2.b;
            // Error shown as padded text in the theme colour read from a0_2.a, followed by a retry
            // button.
            if (error != null) {
                o3_2.b(error, androidx.compose.foundation.layout.a_2.l(modifier, 16), ((P.Y_2) composer.l(a0_2.a)).w, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064);
                composer.Z(1325536768);
                AccountViewModel viewModel = (AccountViewModel) viewModelObj;
                boolean changedViewModel = composer.i(viewModel);
                Object rememberedValue = composer.O();
                // The load reference points at AccountViewModel.load and is rebuilt only when the
                // view model changes or nothing was kept yet, so repeated passes reuse one object.
                if (changedViewModel || rememberedValue == emptySlot) {
                    MethodReferenceAction loadAction = new MethodReferenceAction(0, viewModel, AccountViewModel.class, "load",
                            "load()V", 0, 26);
                    composer.j0(loadAction);
                    rememberedValue = loadAction;
                }
                h6.a_2 onLoad = (h6.a_2) rememberedValue;
                composer.q(false);
                V0_2.i(onLoad, null, false, null, null, null, null, null, null, AccountButtons.retry, composer,
                        805306368, 510);
            }
            composer.q(false);
            // With no contact loaded, only the error part is drawn: no rows and no dialog, even if
            // the dialog state names a field.
            ContactInfo profile = ((AccountUiState) uiState.getValue()).contact;
            if (profile != null) {
                composer.Z(-98135476);
                String birthdayValue = profile.birthday;
                // Missing values show a fixed placeholder text in the row; the dialogs below start
                // from an empty string instead.
                String birthdayText = birthdayValue == null ? "未设置" : birthdayValue;
                InfoRow birthdayRow = new InfoRow("生日", birthdayText);
                String phoneValue = profile.phone;
                String phoneText = phoneValue == null ? "未设置" : phoneValue;
                InfoRow phoneRow = new InfoRow("手机号", phoneText);
                String emailValue = profile.email;
                String emailText = emailValue != null ? emailValue : "未设置";
                // The three rows are always built in birthday, phone, email order; the
                // allowed-label list only filters, it never reorders.
                Iterable allRows = CollectionsKt.listOf(new InfoRow[]{birthdayRow, phoneRow, new InfoRow("邮箱", emailText)});
                // A row is kept when its label is contained in fifth. For example, a list holding
                // only the phone and email labels gives two rows in that order; an empty list
                // gives none; a label listed twice still gives one row.
                ArrayList visibleRows = new ArrayList();
                for (Object item : allRows) {
                    InfoRow row = (InfoRow) item;
                    if (((List) this.fifth).contains(row.label)) {
                        visibleRows.add(item);
                    }
                }
                // index counts shown rows and drives the divider rule. It can only go negative
                // after integer overflow, and the guard then throws instead of drawing.
                int index = 0;
                for (Object item : visibleRows) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    InfoRow row = (InfoRow) item;
                    composer.Z(-98135100);
                    // With a custom renderer, the row is fully delegated: it gets the label as
                    // key, the value text, a click action and a zero flags value, and no divider
                    // or icon is added here.
                    if (rowContent != null) {
                        String key = row.label;
                        composer.Z(1481050845);
                        // The click action for custom rows is rebuilt when the UI state, dialog
                        // state or row object changes; the same three objects go into the
                        // ChatActionHandler.
                        boolean invalid = composer.g(uiState) | composer.g(dialogField) | composer.g(row);
                        Object rememberedClick = composer.O();
                        if (invalid || rememberedClick == emptySlot) {
                            rememberedClick = new ChatActionHandler(row, (T.Y_2) uiState, dialogField, 4);
                            composer.j0(rememberedClick);
                        }
                        h6.a_2 onRowClick = (h6.a_2) rememberedClick;
                        composer.q(false);
                        rowContent.e(key, row.value, onRowClick, composer, 0);
                        composer.q(false);
                    } else {
                        composer.q(false);
                        composer.Z(-98129060);
                        // A divider goes before every row except the first, so three rows give two
                        // dividers.
                        if (index > 0) {
                            Dividers.ListDivider(0, composer);
                        }
                        composer.q(false);
                        // Each built-in row fills the width and is given a height of 64.
                        f0.q_2 rowSize = androidx.compose.foundation.layout.d_2.h(androidx.compose.foundation.layout.d_2.d(modifier,
                                1.0F), 64, 0.0F, 2);
                        // Row clicks are disabled while the account state reports busy, which also
                        // blocks opening an edit dialog during a save.
                        boolean enabled = !((AccountUiState) uiState.getValue()).busy;
                        composer.Z(1481060170);
                        boolean invalid = composer.g(dialogField) | composer.g(row);
                        Object rememberedClick = composer.O();
                        if (invalid || rememberedClick == emptySlot) {
                            // The built-in click action only captures the row and the dialog
                            // state, so it is rebuilt when either changes.
                            rememberedClick = new PairAction(row, 2, dialogField);
                            composer.j0(rememberedClick);
                        }
                        h6.a_2 onRowClick = (h6.a_2) rememberedClick;
                        composer.q(false);
                        f0.q_2 rowModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.e(rowSize,
                                enabled, null, null, onRowClick, 6), 16);
                        f0.h_2 verticalAlignment = f0.b_2.u;
                        // Row children are laid out with a spacing of 12 and the vertical
                        // alignment f0.b_2.u.
                        k0_2 rowPolicy = j0_2.b(w.l_2.g(12), verticalAlignment, composer, 54);
                        // The same node sequence repeats for each layout in this class: check that
                        // composer.a is a T.e_2 (else throw), create a node with nodeFactory when
                        // composer.O is set or take the m0 path, then write policy, locals, the
                        // hash only when new or changed, and finally the modifier.
                        int rowHash = composer.P;
                        T.j0_2 rowLocals = composer.n();
                        f0.q_2 rowMaterialized = f0.a_2.d(composer, rowModifier);
                        E0.k_2.a.getClass();
                        E0.i_2 nodeFactory = E0.j_2.b;
                        boolean hasApplier = composer.a instanceof T.e_2;
                        if (!hasApplier) {
                            T.d_2.O();
                            throw null;
                        }
                        composer.d0();
                        if (composer.O) {
                            composer.m(nodeFactory);
                        } else {
                            composer.m0();
                        }
                        E0.h_2 setPolicy = E0.j_2.f;
                        T.d_2.g0(composer, setPolicy, rowPolicy);
                        E0.h_2 setLocals = E0.j_2.e;
                        T.d_2.g0(composer, setLocals, rowLocals);
                        E0.h_2 setHash = E0.j_2.g;
                        if (composer.O || !Intrinsics.areEqual(composer.O(), rowHash)) {
                            n.i_2.o(rowHash, composer, rowHash, setHash);
                        }
                        E0.h_2 setModifier = E0.j_2.d;
                        T.d_2.g0(composer, setModifier, rowMaterialized);
                        m0_2 rowScope = m0_2.a;
                        // Label and value share the width by weights 1 and 1.5, so the label gets
                        // 1/2.5 = 40% and the value 60% of the room left after spacing.
                        o3_2.b(row.label, rowScope.a(modifier, 1.0F, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                0, 0, null, null, composer, 0, 0, 131068);
                        f0.q_2 valueModifier = rowScope.a(modifier, 1.5F, true);
                        f0.g_2 endAlignment = f0.b_2.y;
                        w.v_2 columnPolicy = w.t_2.a(w.l_2.c, endAlignment, composer, 48);
                        int columnHash = composer.P;
                        T.j0_2 columnLocals = composer.n();
                        f0.q_2 columnMaterialized = f0.a_2.d(composer, valueModifier);
                        if (!hasApplier) {
                            T.d_2.O();
                            throw null;
                        }
                        composer.d0();
                        if (composer.O) {
                            composer.m(nodeFactory);
                        } else {
                            composer.m0();
                        }
                        T.d_2.g0(composer, setPolicy, columnPolicy);
                        T.d_2.g0(composer, setLocals, columnLocals);
                        if (composer.O || !Intrinsics.areEqual(composer.O(), columnHash)) {
                            n.i_2.o(columnHash, composer, columnHash, setHash);
                        }
                        T.d_2.g0(composer, setModifier, columnMaterialized);
                        X0_2 localColors = a0_2.a;
                        // The value text and the trailing icon both use the secondary colour read
                        // through localColors.
                        long secondaryColor = ((P.Y_2) composer.l(localColors)).s;
                        Y0.i_2 endAlign = new Y0.i_2(6);
                        o3_2.b(row.value, null, secondaryColor, 0L, null, null, null, 0L, null, endAlign, 0L, 0, false, 0, 0, null,
                                null, composer, 0, 0, 130554);
                        composer.Z(658754787);
                        // An optional note is drawn under the value in a smaller text style; rows
                        // without a note skip it.
                        String note = row.note;
                        if (note != null) {
                            N0.I_2 noteStyle = ((N3_2) composer.l(O3_2.a)).l;
                            o3_2.b(note, null, 0L, 0L, null, null, null, 0L, null, new Y0.i_2(6), 0L, 0, false, 0, 0,
                                    null, noteStyle, composer, 0, 0, 65022);
                        }
                        // Closes the note group and then the value column, leaving the row open
                        // for the trailing icon.
                        composer.q(false);
                        composer.q(true);
                        x0_2.b(ConversationReloadAction.defaultLabel(), null, null, ((P.Y_2) composer.l(localColors)).s, composer, 48, 4);
                        // Closes the row node opened for this entry, so each loop pass leaves the
                        // composer at the same depth it started.
                        composer.q(true);
                    }
                    index = nextIndex;
                }
                // A2.d_2.t closes the loop's open group and checks the dialog state before the
                // dismiss action is taken or rebuilt; the action captures only the dialog state.
                boolean changedDialog = A2.d_2.t(composer, false, 1325583814, dialogField);
                Object rememberedDismiss = composer.O();
                if (changedDialog || rememberedDismiss == emptySlot) {
                    rememberedDismiss = new DismissAction(2, dialogField);
                    composer.j0(rememberedDismiss);
                }
                h6.a_2 onDismiss = (h6.a_2) rememberedDismiss;
                composer.q(false);
                String openField = (String) dialogField.getValue();
                // Chooses the dialog from the label stored in the dialog state: a string switch
                // written as hash tests, each confirmed by equals, so an unknown label or a hash
                // match with different text draws nothing.
                if (openField != null) {
                    int hashCode = openField.hashCode();
                    AccountViewModel viewModel = (AccountViewModel) viewModelObj;
                    if (hashCode != 955558) {
                        if (hashCode != 1179843) {
                            if (hashCode == 25022344 && openField.equals("手机号")) {
                                composer.Z(1325599432);
                                // The phone dialog starts from the current phone value, or from an
                                // empty string when none is set.
                                String initialValue = phoneValue == null ? "" : phoneValue;
                                // Busy and error are read live each pass so the open dialog can
                                // show progress and the latest error from a save.
                                boolean busy = ((AccountUiState) uiState.getValue()).busy;
                                String fieldError = ((AccountUiState) uiState.getValue()).error;
                                composer.Z(1325602811);
                                // Rebuilt when the contact, the dismiss action or the view model
                                // changes.
                                boolean invalid = composer.g(profile) | composer.g(onDismiss) | composer.i(viewModel);
                                Object rememberedSave = composer.O();
                                if (invalid || rememberedSave == emptySlot) {
                                    // Phone and email saves differ only in the last
                                    // SaveFieldAction argument, 0 for phone and 1 for email, and
                                    // pass different numeric arguments to EditFieldDialog.
                                    rememberedSave = new SaveFieldAction(profile, onDismiss, viewModel, 0);
                                    composer.j0(rememberedSave);
                                }
                                h6.c_2 onSave = (h6.c_2) rememberedSave;
                                composer.q(false);
                                SettingsWidgets.EditFieldDialog("手机号", initialValue, 4, 32, busy, fieldError, onDismiss, onSave,
                                        composer, 3462);
                                composer.q(false);
                            } else {
                                composer.Z(-1855512850);
                                composer.q(false);
                            }
                        } else if (openField.equals("邮箱")) {
                            composer.Z(1325609064);
                            String initialValue = emailValue == null ? "" : emailValue;
                            boolean busy = ((AccountUiState) uiState.getValue()).busy;
                            String fieldError = ((AccountUiState) uiState.getValue()).error;
                            composer.Z(1325612443);
                            boolean invalid = composer.g(profile) | composer.g(onDismiss) | composer.i(viewModel);
                            Object rememberedSave = composer.O();
                            if (invalid || rememberedSave == emptySlot) {
                                rememberedSave = new SaveFieldAction(profile, onDismiss, viewModel, 1);
                                composer.j0(rememberedSave);
                            }
                            h6.c_2 onSave = (h6.c_2) rememberedSave;
                            composer.q(false);
                            SettingsWidgets.EditFieldDialog("邮箱", initialValue, 6, 254, busy, fieldError, onDismiss, onSave, composer,
                                    3462);
                            composer.q(false);
                        } else {
                            composer.Z(-1855512850);
                            composer.q(false);
                        }
                    } else if (openField.equals("生日")) {
                        composer.Z(1325586482);
                        composer.Z(1325591173);
                        String birthday = profile.birthday;
                        h6.a_2 onClear;
                        // Without a birthday set, onClear stays null and the dialog gets no clear
                        // action; the kept clear action is only looked up when a birthday exists.
                        if (birthday == null) {
                            onClear = null;
                        } else {
                            composer.Z(1481097020);
                            boolean invalid = composer.i(viewModel) | composer.g(onDismiss);
                            Object rememberedClear = composer.O();
                            if (invalid || rememberedClear == emptySlot) {
                                rememberedClear = new PairAction(viewModel, 3, onDismiss);
                                composer.j0(rememberedClear);
                            }
                            onClear = (h6.a_2) rememberedClear;
                            composer.q(false);
                        }
                        composer.q(false);
                        composer.Z(1325594864);
                        boolean invalid = composer.i(viewModel) | composer.g(onDismiss);
                        Object rememberedSave = composer.O();
                        if (invalid || rememberedSave == emptySlot) {
                            // The birthday save action is built from the view model and the
                            // dismiss action, and is rebuilt when either changes.
                            rememberedSave = new ViewModelAction(viewModel, 17, onDismiss);
                            composer.j0(rememberedSave);
                        }
                        h6.c_2 onSave = (h6.c_2) rememberedSave;
                        composer.q(false);
                        SettingsWidgets.BirthdayDialog(birthday, onDismiss, onClear, onSave, composer, 0);
                        composer.q(false);
                    } else {
                        composer.Z(-1855512850);
                        composer.q(false);
                    }
                } else {
                    // No dialog is open; an empty group is still opened and closed so every path
                    // keeps the same Z/q pairing.
                    composer.Z(-1855512850);
                    composer.q(false);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object l(Object composerArg, Object changed) {
        T.S_2 emptySlot = T.m_2.a;
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            // Confirm button whose action, an ItemStateAction over the target and state, is
            // rebuilt when either changes.
            case 0:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                        composer.T();
                    } else {
                        composer.Z(-1951671216);
                        ConfirmTarget target = (ConfirmTarget) first;
                        boolean changedTarget = composer.i(target);
                        T.Y_2 state = (T.Y_2) second;
                        boolean invalid = changedTarget | composer.g(state);
                        Object rememberedValue = composer.O();
                        if (invalid || rememberedValue == emptySlot) {
                            rememberedValue = new ItemStateAction(target, state);
                            composer.j0(rememberedValue);
                        }
                        h6.a_2 onConfirm = (h6.a_2) rememberedValue;
                        composer.q(false);
                        // The button is enabled only while C1.e_2.j returns false for the third
                        // state.
                        boolean enabled = !C1.e_2.j((T.Y_2) third);
                        LabelSpec label = (LabelSpec) fourth;
                        LabelSpec busyLabel = (LabelSpec) fifth;
                        // The button content switches between the two labels inside ContentLambda,
                        // built under its own fixed key.
                        V0_2.i(onConfirm, null, enabled, null, null, null, null, null, null,
                                b0.f_2.b(53184814, new ContentLambda(label, 5, busyLabel), composer), composer, 805306368, 506);
                    }
                    return unitResult;
                }
            case 1:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                        composer.T();
                    } else {
                        // Centers all children in a box that takes the plain modifier.
                        f0.i_2 center = f0.b_2.o;
                        f0.n_2 modifier = f0.n_2.b;
                        C0.I_2 boxPolicy = w.q_2.e(center, false);
                        int boxHash = composer.P;
                        T.j0_2 boxLocals = composer.n();
                        f0.q_2 boxMaterialized = f0.a_2.d(composer, modifier);
                        E0.k_2.a.getClass();
                        E0.i_2 nodeFactory = E0.j_2.b;
                        if (!(composer.a instanceof T.e_2)) {
                            T.d_2.O();
                            throw null;
                        }
                        composer.d0();
                        if (composer.O) {
                            composer.m(nodeFactory);
                        } else {
                            composer.m0();
                        }
                        T.d_2.g0(composer, E0.j_2.f, boxPolicy);
                        T.d_2.g0(composer, E0.j_2.e, boxLocals);
                        E0.h_2 setHash = E0.j_2.g;
                        if (composer.O || !Intrinsics.areEqual(composer.O(), boxHash)) {
                            n.i_2.o(boxHash, composer, boxHash, setHash);
                        }
                        T.d_2.g0(composer, E0.j_2.d, boxMaterialized);
                        W0_2 previewState = (T.Y_2) second;
                        // A present bitmap wins over every other state: it fills the box, is
                        // cropped to fit, and takes first as its description.
                        if (previewState.getValue() != null) {
                            composer.Z(-13507019);
                            Bitmap bitmap = (Bitmap) previewState.getValue();
                            Intrinsics.checkNotNull(bitmap);
                            m0.h_2 imageBitmap = new m0.h_2(bitmap);
                            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
                            C0.N crop = C0.k_2.a;
                            p1.x_2.b(imageBitmap, (String) first, fillMaxSize, null, crop, composer, 24960, 232);
                            composer.q(false);
                        } else {
                            W0_2 connectionState = (W0_2) fifth;
                            // While online and the third state is false, a loading placeholder is
                            // shown; otherwise a message, which names connection recovery when
                            // offline and a retry prompt when the third state is true online.
                            if (!((ConnectionState) connectionState.getValue()).offline && !(Boolean) ((T.Y_2) third).getValue()) {
                                composer.Z(-13494748);
                                MediaReleaser.Placeholder("加载预览…", null, 0.0F, 0L, 0.0F, composer, 6, 30);
                                composer.q(false);
                            } else {
                                composer.Z(-418556356);
                                // Offline is checked before the third state, so offline with the
                                // third state true still shows the recovery message.
                                String message = ((ConnectionState) connectionState.getValue()).offline
                                        ? "连接恢复后加载预览"
                                        : "预览失败，点击重试";
                                f0.q_2 padded = androidx.compose.foundation.layout.a_2.l(modifier, 8);
                                N0.I_2 messageStyle = ((N3_2) composer.l(O3_2.a)).o;
                                o3_2.b(message, padded, AppColors.current(composer).hintText, 0L, null, null, null, 0L, null, null,
                                        0L, 0, false, 0, 0, null, messageStyle, composer, 48, 0, 65528);
                                composer.q(false);
                            }
                        }
                        composer.Z(-13493518);
                        // The play icon, size 36 and white, is drawn over the preview only for
                        // type "video" and only once a bitmap exists; a video still loading shows
                        // no icon.
                        if (Intrinsics.areEqual(((MediaItem) fourth).type, "video") && previewState.getValue() != null) {
                            androidx.compose.ui.graphics.vector.ImageVector playIcon = C1.e_2.Z();
                            long white = m0.w_2.d;
                            x0_2.b(playIcon, null, androidx.compose.foundation.layout.d_2.l(modifier, 36), white, composer, 3504, 0);
                        }
                        composer.q(false);
                        // Closes the box node opened at the start of this branch.
                        composer.q(true);
                    }
                    return unitResult;
                }
            case 2:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                        composer.T();
                    } else {
                        // The own name falls back to a fixed label when first is null or when
                        // it is blank.
                        String name = (String) first;
                        if (name != null) {
                            if (StringsKt.isBlank(name)) {
                                name = null;
                            }
                            if (name == null) {
                                name = "我";
                            }
                        } else {
                            name = "我";
                        }
                        ChatMessage message = (ChatMessage) fifth;
                        String senderId = message.senderId;
                        // The displayed sender name comes from the function in fourth applied to
                        // the sender's user id, while the raw id is passed separately to the
                        // header.
                        String senderName = (String) ((h6.c_2) fourth).c(senderId);
                        String headerId = message.senderId;
                        composer.Z(-571989911);
                        T.Y_2 state = (T.Y_2) second;
                        boolean changedState = composer.g(state);
                        T.Y_2 otherState = (T.Y_2) third;
                        // The click action is rebuilt when either state or the message changes; it
                        // is a FlagAction with a fixed false flag.
                        boolean invalid = changedState | composer.g(otherState) | composer.i(message);
                        Object rememberedValue = composer.O();
                        if (invalid || rememberedValue == emptySlot) {
                            rememberedValue = new FlagAction(24, message, state, otherState, false);
                            composer.j0(rememberedValue);
                        }
                        h6.a_2 onClick = (h6.a_2) rememberedValue;
                        composer.q(false);
                        ChatHeaders.SenderLine(name, senderName, headerId, onClick, composer, 0);
                    }
                    return unitResult;
                }
            case 3:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                        composer.T();
                    } else {
                        composer.Z(-69897567);
                        // The kept action is rebuilt when the view model, text, group or callback
                        // changes; the second state is not among these checks, so a new state
                        // holder alone reuses the old action.
                        boolean invalid = composer.i(first) | composer.g(third)
                                | composer.g(fourth) | composer.g(fifth);
                        Object rememberedValue = composer.O();
                        if (invalid || rememberedValue == emptySlot) {
                            String text = (String) third;
                            ChatGroupRef group = (ChatGroupRef) fourth;
                            ChatViewModel viewModel = (ChatViewModel) first;
                            h6.c_2 callback = (h6.c_2) fifth;
                            T.Y_2 state = (T.Y_2) second;
                            rememberedValue = new MultiStateAction(viewModel, text, group, callback, state, 12);
                            composer.j0(rememberedValue);
                        }
                        h6.a_2 onConfirm = (h6.a_2) rememberedValue;
                        composer.q(false);
                        V0_2.i(onConfirm, null, false, null, null, null, null, null, null, ChatDialogButtons.confirm, composer,
                                805306368, 510);
                    }
                    return unitResult;
                }
            case 4:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    // Inverted form of the usual skip test: the body runs unless the low two bits
                    // of changed equal 2 and D() reports true, in which case control drops to T().
                    if ((((Number) changed).intValue() & 3) != 2 || !composer.D()) {
                        f0.n_2 modifier = f0.n_2.b;
                        // The column is made scrollable so the full schedule section fits when all
                        // options are open.
                        f0.q_2 scrollable = p1.X_2.j(modifier, p1.X_2.f(composer));
                        w.v_2 columnPolicy = w.t_2.a(w.l_2.c, f0.b_2.w, composer, 0);
                        int columnHash = composer.P;
                        T.j0_2 columnLocals = composer.n();
                        f0.q_2 columnMaterialized = f0.a_2.d(composer, scrollable);
                        E0.k_2.a.getClass();
                        E0.i_2 nodeFactory = E0.j_2.b;
                        boolean hasApplier = composer.a instanceof T.e_2;
                        if (!hasApplier) {
                            T.d_2.O();
                            throw null;
                        }
                        composer.d0();
                        if (composer.O) {
                            composer.m(nodeFactory);
                        } else {
                            composer.m0();
                        }
                        T.d_2.g0(composer, E0.j_2.f, columnPolicy);
                        T.d_2.g0(composer, E0.j_2.e, columnLocals);
                        E0.h_2 setHash = E0.j_2.g;
                        if (composer.O || !Intrinsics.areEqual(composer.O(), columnHash)) {
                            n.i_2.o(columnHash, composer, columnHash, setHash);
                        }
                        T.d_2.g0(composer, E0.j_2.d, columnMaterialized);
                        composer.Z(1551001361);
                        // The three modes are fixed key and title pairs in this order; keys are
                        // compared against the mode state, titles are only shown.
                        Iterator modes = CollectionsKt.listOf(new Pair[]{new Pair("off", "关闭"),
                                new Pair("always", "一直开启"),
                                new Pair("scheduled", "定时开启")}).iterator();
                        W0_2 modeState;
                        while (true) {
                            boolean hasNext = modes.hasNext();
                            // modeState is assigned inside the loop before the exit test, so it is
                            // set even when the list is empty and is used after the loop.
                            modeState = (T.Y_2) second;
                            if (!hasNext) {
                                break;
                            }
                            Pair mode = (Pair) modes.next();
                            String modeKey = (String) mode.getFirst();
                            String modeTitle = (String) mode.getSecond();
                            // A row is selected when the stored key equals its key; a stored value
                            // matching none of the keys selects no row and hides the schedule
                            // section.
                            boolean selected = Intrinsics.areEqual((String) modeState.getValue(), modeKey);
                            composer.Z(-1804229974);
                            boolean changedKey = composer.g(modeKey);
                            Object rememberedValue = composer.O();
                            // Each row's select action is keyed only by its mode key and captures
                            // the shared mode state.
                            if (changedKey || rememberedValue == emptySlot) {
                                rememberedValue = new DeferredActionRunner(modeKey, 25, modeState);
                                composer.j0(rememberedValue);
                            }
                            h6.a_2 onSelect = (h6.a_2) rememberedValue;
                            composer.q(false);
                            SettingsWidgets.OptionRow(modeTitle, selected, onSelect, composer, 0);
                        }
                        composer.q(false);
                        composer.Z(1551007953);
                        // The start, end and repeat settings are drawn only while the stored mode
                        // is "scheduled".
                        if (Intrinsics.areEqual((String) modeState.getValue(), "scheduled")) {
                            long dividerColor = AppColors.current(composer).divider;
                            V0_2.e(androidx.compose.foundation.layout.a_2.n(modifier, 0.0F, 6, 1), 0.0F, dividerColor, composer, 6, 2);
                            T.Y_2 startState = (T.Y_2) third;
                            // The start text formats the value returned by
                            // SettingsWidgets.startTimeOf for the start state.
                            String startText = ScheduleFormat.formatTime(SettingsWidgets.startTimeOf(startState));
                            composer.Z(1551012464);
                            Object rememberedStart = composer.O();
                            T.Y_2 pickerState = (T.Y_2) first;
                            // The start and end setter actions are built once, with no input
                            // checks, so later passes keep the first ones even if the state holder
                            // in first changes.
                            if (rememberedStart == emptySlot) {
                                rememberedStart = new StateSetterAction(9, pickerState);
                                composer.j0(rememberedStart);
                            }
                            h6.a_2 onStart = (h6.a_2) rememberedStart;
                            composer.q(false);
                            SettingsWidgets.ValueRow("开始时间", startText, onStart, composer, 390);
                            T.Y_2 endState = (T.Y_2) fourth;
                            // An end before the start means the window ends on the next day.
                            String endText = (SettingsWidgets.endTimeOf(endState) < ((Number) startState.getValue()).intValue() ? "次日 " : "")
                                    .concat(ScheduleFormat.formatTime(((Number) endState.getValue()).intValue()));
                            composer.Z(1551016494);
                            Object rememberedEnd = composer.O();
                            if (rememberedEnd == emptySlot) {
                                rememberedEnd = new StateSetterAction(10, pickerState);
                                composer.j0(rememberedEnd);
                            }
                            h6.a_2 onEnd = (h6.a_2) rememberedEnd;
                            composer.q(false);
                            SettingsWidgets.ValueRow("结束时间", endText, onEnd, composer, 390);
                            N0.I_2 labelStyle = ((N3_2) composer.l(O3_2.a)).k;
                            long labelColor = ((P.Y_2) composer.l(a0_2.a)).s;
                            // sectionSpacing separates the sections; chipSpacing is reused both as
                            // a padding and as the gap between day chips.
                            float sectionSpacing = 10;
                            float chipSpacing = 4;
                            o3_2.b("重复", androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, sectionSpacing, 0.0F, chipSpacing, 5),
                                    labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 54, 0,
                                    65528);
                            // Days are a bit mask: 127 is every day, 31 is Monday to Friday.
                            T.Y_2 daysState = (T.Y_2) fifth;
                            boolean customDays;
                            // Custom days is chosen when the mask is neither the every-day nor the
                            // weekday value; for example, a mask of 65 is custom, so its chip row
                            // is shown.
                            if (SettingsWidgets.daysOf(daysState) != 127 && ((Number) daysState.getValue()).intValue() != 31) {
                                customDays = true;
                            } else {
                                customDays = false;
                            }
                            boolean everyDay = ((Number) daysState.getValue()).intValue() == 127;
                            composer.Z(1551029923);
                            // The every-day and weekday setters are built once and never rebuilt,
                            // since they capture only the day state.
                            Object rememberedEveryDay = composer.O();
                            if (rememberedEveryDay == emptySlot) {
                                rememberedEveryDay = new StateSetterAction(11, daysState);
                                composer.j0(rememberedEveryDay);
                            }
                            h6.a_2 onEveryDay = (h6.a_2) rememberedEveryDay;
                            composer.q(false);
                            SettingsWidgets.OptionRow("每天", everyDay, onEveryDay, composer, 390);
                            boolean weekdays = ((Number) daysState.getValue()).intValue() == 31;
                            composer.Z(1551033986);
                            Object rememberedWeekdays = composer.O();
                            if (rememberedWeekdays == emptySlot) {
                                rememberedWeekdays = new StateSetterAction(12, daysState);
                                composer.j0(rememberedWeekdays);
                            }
                            h6.a_2 onWeekdays = (h6.a_2) rememberedWeekdays;
                            composer.q(false);
                            SettingsWidgets.OptionRow("工作日（周一到周五）", weekdays, onWeekdays, composer, 390);
                            composer.Z(1551036867);
                            // Rebuilt when the custom flag flips, because the flag is captured
                            // inside the ToggleAction.
                            boolean changedCustom = composer.h(customDays);
                            Object rememberedCustom = composer.O();
                            if (changedCustom || rememberedCustom == emptySlot) {
                                rememberedCustom = new ToggleAction(13, daysState, customDays);
                                composer.j0(rememberedCustom);
                            }
                            h6.a_2 onCustom = (h6.a_2) rememberedCustom;
                            composer.q(false);
                            SettingsWidgets.OptionRow("自选星期", customDays, onCustom, composer, 6);
                            composer.Z(1551039864);
                            // The per-day chip row is drawn only for a custom mask; the every-day
                            // and weekday presets hide it.
                            if (customDays) {
                                f0.q_2 rowPad = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.d_2.d(modifier,
                                        1.0F), 0.0F, chipSpacing, 0.0F, 0.0F, 13);
                                // Chips sit in a full-width row spaced by chipSpacing.
                                k0_2 rowPolicy = j0_2.b(w.l_2.g(chipSpacing), f0.b_2.t, composer, 6);
                                int rowHash = composer.P;
                                T.j0_2 rowLocals = composer.n();
                                f0.q_2 rowMaterialized = f0.a_2.d(composer, rowPad);
                                E0.k_2.a.getClass();
                                E0.i_2 rowFactory = E0.j_2.b;
                                if (!hasApplier) {
                                    T.d_2.O();
                                    throw null;
                                }
                                composer.d0();
                                if (composer.O) {
                                    composer.m(rowFactory);
                                } else {
                                    composer.m0();
                                }
                                T.d_2.g0(composer, E0.j_2.f, rowPolicy);
                                T.d_2.g0(composer, E0.j_2.e, rowLocals);
                                E0.h_2 rowSetHash = E0.j_2.g;
                                if (composer.O || !Intrinsics.areEqual(composer.O(), rowHash)) {
                                    n.i_2.o(rowHash, composer, rowHash, rowSetHash);
                                }
                                T.d_2.g0(composer, E0.j_2.d, rowMaterialized);
                                composer.Z(-1804184624);
                                Iterator labelIterator = ScheduleFormat.weekdayLabels.iterator();
                                // dayOfWeek is the chip index and the bit position in the mask;
                                // the guard below only trips after integer overflow.
                                int dayOfWeek = 0;
                                while (labelIterator.hasNext()) {
                                    Object item = labelIterator.next();
                                    int nextDay = dayOfWeek + 1;
                                    if (dayOfWeek < 0) {
                                        CollectionsKt.throwIndexOverflow();
                                        throw null;
                                    }
                                    String dayLabel = (String) item;
                                    int dayChecked;
                                    // Chip i is checked when bit i is set; for example, a mask of
                                    // 5 checks chips 0 and 2 and leaves the rest unchecked.
                                    if ((((Number) daysState.getValue()).intValue() & 1 << dayOfWeek) != 0) {
                                        dayChecked = 1;
                                    } else {
                                        dayChecked = 0;
                                    }
                                    // The weight is the constant 1, so this check always passes
                                    // and every chip takes the same share of the row.
                                    if (!(1.0F > 0.0)) {
                                        String weightMessage = n.i_2.h("invalid weight ", 1.0F, "; must be greater than zero")
                                                .toString();
                                        throw new IllegalArgumentException(weightMessage);
                                    }
                                    float weight = RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE);
                                    // Each chip is given a height of 34 on top of the weight.
                                    f0.q_2 chipModifier = androidx.compose.foundation.layout.d_2.h(new LayoutWeightElement(weight,
                                            true), 34, 0.0F, 2);
                                    long chipColor;
                                    // Checked chips use the accent colour and unchecked ones the
                                    // chip background; the text colour below follows the same
                                    // choice.
                                    if (dayChecked != 0) {
                                        composer.Z(1194876485);
                                        chipColor = AppColors.current(composer).accent;
                                    } else {
                                        composer.Z(1194877414);
                                        chipColor = AppColors.current(composer).chipBackground;
                                    }
                                    composer.q(false);
                                    f0.q_2 chipBackground = androidx.compose.foundation.a_2.b(chipModifier, chipColor, D.e_2.a);
                                    composer.Z(1194880962);
                                    // The toggle action for a chip is keyed by its index, so the
                                    // chip in the same position keeps its action across passes.
                                    boolean changedDay = composer.e(dayOfWeek);
                                    Object chipClickHandler = composer.O();
                                    if (changedDay || chipClickHandler == emptySlot) {
                                        chipClickHandler = new IndexedStateAction(dayOfWeek, daysState, 3);
                                        composer.j0(chipClickHandler);
                                    }
                                    h6.a_2 onChipToggle = (h6.a_2) chipClickHandler;
                                    composer.q(false);
                                    // The chip is clickable through its toggle action, with
                                    // background and click layered on the weighted modifier.
                                    f0.q_2 chipClickable = androidx.compose.foundation.a_2.e(chipBackground, false, null, null, onChipToggle, 7);
                                    C0.I_2 chipPolicy = w.q_2.e(f0.b_2.o, false);
                                    int chipHash = composer.P;
                                    T.j0_2 chipLocals = composer.n();
                                    f0.q_2 chipMaterialized = f0.a_2.d(composer, chipClickable);
                                    E0.k_2.a.getClass();
                                    E0.i_2 chipFactory = E0.j_2.b;
                                    if (!hasApplier) {
                                        T.d_2.O();
                                        throw null;
                                    }
                                    composer.d0();
                                    if (composer.O) {
                                        composer.m(chipFactory);
                                    } else {
                                        composer.m0();
                                    }
                                    T.d_2.g0(composer, E0.j_2.f, chipPolicy);
                                    T.d_2.g0(composer, E0.j_2.e, chipLocals);
                                    E0.h_2 chipSetHash = E0.j_2.g;
                                    if (composer.O || !Intrinsics.areEqual(composer.O(), chipHash)) {
                                        n.i_2.o(chipHash, composer, chipHash, chipSetHash);
                                    }
                                    T.d_2.g0(composer, E0.j_2.d, chipMaterialized);
                                    composer.Z(955182244);
                                    // Checked chips use white text to contrast with the accent
                                    // colour.
                                    long chipTextColor = dayChecked != 0 ? m0.w_2.d : AppColors.current(composer).chipText;
                                    composer.q(false);
                                    o3_2.b(dayLabel, null, chipTextColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                            ((N3_2) composer.l(O3_2.a)).k, composer, 0, 0, 65530);
                                    // Closes the chip box before the next day is drawn.
                                    composer.q(true);
                                    dayOfWeek = nextDay;
                                }
                                composer.q(false);
                                // Closes the chip row node after all labels from
                                // ScheduleFormat.weekdayLabels are drawn.
                                composer.q(true);
                            }
                            composer.q(false);
                            N0.I_2 hintStyle = ((N3_2) composer.l(O3_2.a)).l;
                            long hintColor = ((P.Y_2) composer.l(a0_2.a)).s;
                            // A fixed hint explaining the schedule behaviour closes the section,
                            // spaced by sectionSpacing above.
                            o3_2.b("按北京时间，到点自动开启、解除，群里会有提示；群主和管理员照常发言。",
                                    androidx.compose.foundation.layout.a_2.p(modifier, 0.0F, sectionSpacing, 0.0F, 0.0F, 13), hintColor, 0L, null,
                                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composer, 54, 0, 65528);
                        }
                        composer.q(false);
                        composer.q(true);
                        return unitResult;
                    }
                    // Reached only on the skip path of the inverted test above.
                    composer.T();
                    return unitResult;
                }
            case 5:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                        composer.T();
                    } else {
                        composer.Z(1551115260);
                        K3_2 pickerState = (K3_2) first;
                        // Rebuilt when the picker state or the text changes; the three state
                        // holders are read only when rebuilding.
                        boolean invalid = composer.i(pickerState) | composer.g(fourth);
                        Object rememberedValue = composer.O();
                        if (invalid || rememberedValue == emptySlot) {
                            T.Y_2 state = (T.Y_2) second;
                            String text = (String) fourth;
                            T.Y_2 otherState = (T.Y_2) third;
                            T.Y_2 lastState = (T.Y_2) fifth;
                            // The three states go into the MultiStateAction next to the picker
                            // state and text, with variant 16.
                            rememberedValue = new MultiStateAction(pickerState, text, state, otherState, lastState, 16);
                            composer.j0(rememberedValue);
                        }
                        h6.a_2 onConfirm = (h6.a_2) rememberedValue;
                        composer.q(false);
                        V0_2.i(onConfirm, null, false, null, null, null, null, null, null, ScheduleDialogButtons.confirm, composer,
                                805306368, 510);
                    }
                    return unitResult;
                }
            case 6:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                        composer.T();
                    } else {
                        composer.Z(-2089230105);
                        // Rebuilt when the callback or the date changes; the three d0_2 states are
                        // captured only at rebuild time.
                        boolean invalid = composer.g(first) | composer.i(second);
                        Object rememberedValue = composer.O();
                        if (invalid || rememberedValue == emptySlot) {
                            LocalDate date = (LocalDate) second;
                            d0_2 thirdState = (d0_2) third;
                            h6.c_2 onPicked = (h6.c_2) first;
                            d0_2 fourthState = (d0_2) fourth;
                            d0_2 fifthState = (d0_2) fifth;
                            rememberedValue = new MultiStateAction(onPicked, date, thirdState, fourthState, fifthState);
                            composer.j0(rememberedValue);
                        }
                        h6.a_2 onConfirm = (h6.a_2) rememberedValue;
                        composer.q(false);
                        // The date confirm button passes false in the flag position and uses the
                        // DateButtons content.
                        V0_2.i(onConfirm, null, false, null, null, null, null, null, null, DateButtons.confirm, composer, 805306368,
                                510);
                    }
                    return unitResult;
                }
            case 7:
                // The profile branch is kept in its own method because of its size; it follows the
                // same skip rule.
                return renderProfileInfo(composerArg, changed);
            case 8:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                        composer.T();
                    } else {
                        composer.Z(-1708854472);
                        ContactEntry entry = (ContactEntry) first;
                        // Rebuilt when the edited entry or the view model changes; the two states
                        // are taken fresh only then.
                        boolean changedEntry = composer.g(entry);
                        Dispatcher viewModel = (Dispatcher) fourth;
                        boolean invalid = changedEntry | composer.i(viewModel);
                        Object rememberedValue = composer.O();
                        if (invalid || rememberedValue == emptySlot) {
                            T.Y_2 state = (T.Y_2) second;
                            T.Y_2 otherState = (T.Y_2) third;
                            rememberedValue = new ActionTask((Object) entry, (Object) viewModel, (Object) state, (Object) otherState, 23);
                            composer.j0(rememberedValue);
                        }
                        h6.a_2 onConfirm = ((kotlin.jvm.functions.Function0) rememberedValue)::invoke;
                        composer.q(false);
                        // The button is disabled while the form state reports submitting, so a
                        // second tap during a save does nothing.
                        V0_2.i(onConfirm, null, !((FormState) ((W0_2) fifth).getValue()).submitting, null, null, null, null, null,
                                null, EditDialogButtons.confirm, composer, 805306368, 506);
                    }
                    return unitResult;
                }
            case 9:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                        composer.T();
                    } else {
                        composer.Z(6748810);
                        Dispatcher viewModel = (Dispatcher) first;
                        boolean changedViewModel = composer.i(viewModel);
                        Object rememberedValue = composer.O();
                        // Only a view model change rebuilds the add action; new state holders
                        // alone reuse the old one.
                        if (changedViewModel || rememberedValue == emptySlot) {
                            T.Y_2 fourthState = (T.Y_2) fourth;
                            T.Y_2 secondState = (T.Y_2) second;
                            T.Y_2 thirdState = (T.Y_2) third;
                            rememberedValue = new ActionTask(secondState, viewModel, thirdState, fourthState);
                            composer.j0(rememberedValue);
                        }
                        h6.a_2 onConfirm = ((kotlin.jvm.functions.Function0) rememberedValue)::invoke;
                        composer.q(false);
                        // Like the edit button, the add button is disabled while the form is
                        // submitting.
                        V0_2.i(onConfirm, null, !((FormState) ((W0_2) fifth).getValue()).submitting, null, null, null, null, null,
                                null, AddDialogButtons.confirm, composer, 805306368, 506);
                    }
                    return unitResult;
                }
            default:
                {
                    T.q_2 composer = (T.q_2) composerArg;
                    if ((((Number) changed).intValue() & 3) == 2 && composer.D()) {
                        composer.T();
                    } else if (((T.Y_2) second).getValue() != null) {
                        composer.Z(-50049166);
                        // Only the function in first is checked for changes; the four state
                        // holders are captured when the action is rebuilt.
                        boolean changedCallback = composer.g(first);
                        Object rememberedValue = composer.O();
                        if (changedCallback || rememberedValue == emptySlot) {
                            T.Y_2 thirdState = (T.Y_2) third;
                            T.Y_2 fourthState = (T.Y_2) fourth;
                            h6.e_2 callback = (h6.e_2) first;
                            T.Y_2 secondState = (T.Y_2) second;
                            T.Y_2 fifthState = (T.Y_2) fifth;
                            rememberedValue = new MultiStateAction(callback, thirdState, fourthState, secondState, fifthState, 19);
                            composer.j0(rememberedValue);
                        }
                        h6.a_2 onConfirm = (h6.a_2) rememberedValue;
                        composer.q(false);
                        T.Y_2 busyState = (T.Y_2) third;
                        // Enabled only when both the third and fifth boolean states are false;
                        // either one being true disables the button.
                        V0_2.i(onConfirm, null, !(Boolean) busyState.getValue() && !(Boolean) ((T.Y_2) fifth).getValue(), null, null,
                                null, null, null, null, b0.f_2.b(296723012, new StateContentLambda(18, busyState), composer), composer,
                                805306368, 506);
                    }
                    return unitResult;
                }
        }
    }
}
