/*
 * The account screens: real-name identity (name, ID number, the two ID card photos from the album or the camera),
 * the invite code, the signed-in devices and the security settings, each opened from its entry button.
 */
package app.conversation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import app.chat2.ChatViewModel;
import app.components.Components;
import app.domain.IdImage;
import app.domain.IdSide;
import app.domain.IdentityState;
import app.ui.theme.AppColors;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import model.EditorViewModel;
import model.PermissionStatus;
import model.PhotoRequest;
import screens.CameraEffect;
import screens.CameraLifecycleObserver;
import screens.ComposableLabel;
import screens.DispatchAction;
import screens.FieldUpdater;
import screens.IdentityTone;
import screens.LabeledButtonContent;
import screens.MessageStore;
import screens.PhotoPicker;
import screens.ResetActions;
import screens.SettingsActions;
import sync.InviteUiState;
import sync.Session;

/**
 * entries and render draw during composition, and picked and permission take the activity's result
 * and permission answers. All four work on the ChatViewModel handed in.
 */
public final class AccountScreens {
    /** The request codes of the album picker, the camera and the CAMERA permission. */
    public static final int ALBUM_REQUEST = 1250;
    /**
     * The camera launch in identity uses this code, but picked never compares against it.
     */
    public static final int CAMERA_REQUEST = 1251;
    /**
     * The identity screen's picker passes this to requestPermissions. permission does not check
     * it, so only this request's answer may be routed there.
     */
    public static final int PERMISSION_REQUEST = 1252;

    private AccountScreens() {
    }

    /** The buttons that open the account screens. */
    public static void entries(ChatViewModel viewModel, T.q_2 composer) {
        // The second string in each call is the key that render switches on, so a label and its
        // key must change together.
        open(composer, viewModel, "实名认证", "identity");
        open(composer, viewModel, "邀请码", "invite");
        open(composer, viewModel, "登录设备", "devices");
        open(composer, viewModel, "安全设置", "security");
    }

    /** An entry is a settings-style row (its restart block is ChatMediaAction's id 2). */
    private static void open(T.q_2 composer, ChatViewModel viewModel, String label, String screen) {
        // On click the screen key is set first. Only the identity key then also secures the window
        // and starts a coroutine on the view model's scope.
        components.LambdaFactory.renderAction(null, label, null, () -> {
            viewModel.openAccountScreen(screen);
            if (screen.equals("identity")) {
                app.sync.SecuritySettings security = viewModel.getSecurityState().getValue().settings;
                // Null settings leave the window as it is; only an explicit screenshotsAllowed of
                // false sets FLAG_SECURE. leaveEditor applies the same null-means-allowed test.
                if (security != null && !security.screenshotsAllowed) {
                    // No screenshots of the ID card while the editor is open
                    ((Activity) viewModel.navigator).getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
                }
                // The job belongs to the view model's scope, not to this composition, so it keeps
                // running after the button leaves the screen.
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT, new screens.InviteRefreshCoroutine(viewModel.identityEditor, null));
            }
            return kotlin.Unit.INSTANCE;
        }, true, false, null, false, composer, 0, 0);
    }

    /** The open account screen. */
    public static void render(ChatViewModel viewModel, T.q_2 composer) {
        Components.column(composer, null, () -> {
            String screen = (String) viewModel.accountScreen.getValue();
            // Back runs leaveEditor only when leaving identity. The other screens are closed just
            // by clearing the key.
            P.V0_2.i(() -> {
                if ("identity".equals(screen)) {
                    leaveEditor(viewModel);
                }
                viewModel.openAccountScreen(null);
                return kotlin.Unit.INSTANCE;
            }, null, true, null, null, null, null, null, null, new LabeledButtonContent(AppColors.current(composer), 0),
                    composer, 0, 0);
            if ("identity".equals(screen)) {
                identity(viewModel, composer);
            } else if ("invite".equals(screen)) {
                invite(viewModel, composer);
            } else if ("devices".equals(screen)) {
                devices(viewModel, composer);
            } else {
                // Any key not matched above, null included, shows the security screen.
                security(viewModel, composer);
            }
        });
    }

    private static void identity(ChatViewModel viewModel, T.q_2 composer) {
        EditorViewModel editor = viewModel.identityEditor;
        // The state is read once per pass, and every label and click below works on this snapshot.
        IdentityState state = editor.identity.getState().getValue();
        // chosenSlot holds the side whose source choice is open, or null when none is.
        T.Y_2 chosenSlot = ConversationScreenKt.state(composer, 1250, null);
        T.Y_2 deniedDialog = ConversationScreenKt.state(composer, 1251, Boolean.FALSE);
        // A new form holder is built on each pass from the state's name and ID number. Both
        // FieldUpdaters share it, so it carries nothing over from an earlier pass.
        T.Y_2 form = T.d_2.U(new model.FormState(state.getName(), state.getIdNumber()), T.S_2.p);
        Components.text(composer, "实名认证");
        field(composer, state.getName(), new FieldUpdater(editor, form, 0), "姓名");
        field(composer, state.getIdNumber(), new FieldUpdater(editor, form, 1), "身份证号");
        for (IdSide side : IdSide.values()) {
            // Only PORTRAIT gets 人像面; every other side is labelled 国徽面.
            String label = side == IdSide.PORTRAIT ? "人像面" : "国徽面";
            // A side that has an image gets （已添加） after its label. The click hands the side and
            // chosenSlot to DispatchAction.
            Components.button(composer, label + (editor.identity.getImages().containsKey(side) ? "（已添加）" : ""), true,
                    new DispatchAction(side, 0, chosenSlot));
        }
        // The navigator must be an Activity. This cast, and the others below, throw otherwise.
        Activity activity = (Activity) viewModel.navigator;
        // The picker gets three launchers, each tagged with a request code that picked or
        // permission later receives. It also gets the view model's request holders and
        // deniedDialog.
        PhotoPicker picker = new PhotoPicker(editor,
                new h.i_2(type -> {
                    // The MIME type comes from the picker, and the answer returns to picked under
                    // ALBUM_REQUEST.
                    activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType((String) type), ALBUM_REQUEST);
                    return kotlin.Unit.INSTANCE;
                }), activity, viewModel.cameraPermission,
                new h.i_2(permission -> {
                    activity.requestPermissions(new String[] {(String) permission}, PERMISSION_REQUEST);
                    return kotlin.Unit.INSTANCE;
                }), viewModel.albumRequest,
                new h.i_2(output -> {
                    // With EXTRA_OUTPUT the camera writes into the given uri. picked therefore
                    // takes the file from cameraRequest, not from the result intent.
                    activity.startActivityForResult(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
                            .putExtra(android.provider.MediaStore.EXTRA_OUTPUT, (Uri) output), CAMERA_REQUEST);
                    return kotlin.Unit.INSTANCE;
                }), viewModel.cameraRequest, viewModel.permissionRequest, deniedDialog);
        ConversationScreenKt.section(composer, 1252, () -> {
            IdSide slot = (IdSide) chosenSlot.getValue();
            // Both choices show only while a side is chosen. Each clears chosenSlot before the
            // picker call, so the choice closes whatever that call does.
            if (slot != null) {
                Components.button(composer, "从相册选择", true, () -> {
                    chosenSlot.setValue(null);
                    return picker.l(slot, MessageStore.ALBUM);
                });
                Components.button(composer, "拍照", true, () -> {
                    chosenSlot.setValue(null);
                    return picker.l(slot, MessageStore.CAMERA);
                });
            }
        });
        ConversationScreenKt.section(composer, 1253, () -> {
            // deniedDialog starts FALSE, and the picker holds the same holder, so whatever sets it
            // true opens this dialog.
            if ((Boolean) deniedDialog.getValue()) {
                Components.text(composer, "相机权限已被拒绝，请在系统设置中允许");
                Components.button(composer, "去设置", true, new SettingsActions(activity, deniedDialog, 0));
                Components.button(composer, "取消", true, new ResetActions(0, deniedDialog));
            }
        });
        // The click negates the consent read at the top of this pass. Two clicks before the next
        // pass both send the same value.
        Components.button(composer, state.getConsented() ? "已同意认证协议" : "同意认证协议", true, () -> {
            editor.consent(!state.getConsented());
            return kotlin.Unit.INSTANCE;
        });
        Components.button(composer, "提交认证", !state.getSubmitting(), () -> {
            editor.submit();
            return kotlin.Unit.INSTANCE;
        });
        if (state.getStatus() != null) {
            // A status whose state is null still gets a tone, which shows it as refused.
            IdentityTone tone = tone(state.getStatus().getState());
            P.o3_2.b("认证状态：" + tone.label, null, tone.ink, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 0, 0, 131066);
        }
        // region starts null. The mainland ID button shows until region holds a value, and from
        // then on its text is drawn as a label.
        T.Y_2 region = ConversationScreenKt.state(composer, 1255, null);
        ConversationScreenKt.section(composer, 1256, () -> {
            if (region.getValue() == null) {
                Components.button(composer, "使用中国大陆居民身份证", true, new ResetActions(1, region));
            } else {
                new ComposableLabel(AppColors.current(composer), (String) region.getValue()).l(composer, 0);
            }
        });
        if (state.getError() != null) {
            Components.text(composer, state.getError());
        }
    }

    /** The status's label in its colour: under review, verified, or refused. */
    private static IdentityTone tone(String status) {
        // Statuses are matched exactly and case-sensitively. Anything else, null included, is
        // shown as refused.
        if ("pending".equals(status)) {
            // In each tone the second colour keeps the first's low 24 bits and only swaps the top
            // byte FF for 1A.
            return new IdentityTone(0xFFE6A23CL, 0x1AE6A23CL, "审核中");
        }
        if ("approved".equals(status)) {
            return new IdentityTone(0xFF52C41AL, 0x1A52C41AL, "已认证");
        }
        return new IdentityTone(0xFFF56C6CL, 0x1AF56C6CL, "未通过");
    }

    /** Leaving the editor: the photos taken for it and its requests are dropped, screenshots allowed again. */
    private static void leaveEditor(ChatViewModel viewModel) {
        Activity activity = (Activity) viewModel.navigator;
        // Null settings count as screenshots allowed, the same default that open and security use.
        app.sync.SecuritySettings security = viewModel.getSecurityState().getValue().settings;
        // The effect is built and disposed in one call, so its cleanup runs at once. The first
        // argument yields a lambda that ignores its input.
        new CameraEffect(() -> removed -> {
        }, new CameraLifecycleObserver(), viewModel.identityEditor, security == null || security.screenshotsAllowed,
                activity.getWindow(), viewModel.cameraRequest, viewModel.albumRequest, viewModel.permissionRequest).dispose();
    }

    private static void field(T.q_2 composer, String value, h6.c_2 onChange, String hint) {
        P.J1_2.a(value, onChange, f0.n_2.b, true, false, null, null, hint, null, null, null, null, null, false, null, null,
                null, true, 1, 1, null, null, null, composer, 0, 0, 0, 0);
    }

    /** The answer of the album picker or the camera: the photo goes into its side's slot. */
    public static void picked(ChatViewModel viewModel, Activity activity, int requestCode, int resultCode, Intent data) {
        // Cancelled or failed answers are dropped for every request code alike.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only the album code is compared, so every other code is taken as a camera answer.
        if (requestCode == ALBUM_REQUEST) {
            PhotoRequest request = (PhotoRequest) viewModel.albumRequest.getValue();
            // Without a pending album request or a picked uri, nothing is copied and the editor is
            // left as it is.
            if (request == null || data == null || data.getData() == null) {
                return;
            }
            // The name joins slotId and the side: slotId 3 on PORTRAIT gives
            // identity_3_PORTRAIT.jpg. A new pick for the same slot and side replaces the last
            // file.
            File file = new File(activity.getCacheDir(), "identity_" + request.slotId + "_" + request.slot.name() + ".jpg");
            try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (java.io.IOException e) {
                // A failed read or copy returns quietly and leaves the side's image unchanged.
                return;
            }
            viewModel.identityEditor.setImage(request.slot, new IdImage(file));
        } else {
            // The pending capture's l and k are cast to the request and the photo file. With no
            // capture pending, nothing is set.
            T5.j_2 capture = (T5.j_2) viewModel.cameraRequest.getValue();
            if (capture != null) {
                viewModel.identityEditor.setImage(((PhotoRequest) capture.l).slot, new IdImage((File) capture.k));
            }
        }
    }

    /** The answer to the CAMERA permission request; granted goes on to the camera. */
    public static void permission(ChatViewModel viewModel, boolean granted) {
        // Any answer overwrites the earlier status, and nothing here opens the camera itself.
        viewModel.cameraPermission.status = granted ? PermissionStatus.ALLOWED : PermissionStatus.DENIED;
    }

    private static void invite(ChatViewModel viewModel, T.q_2 composer) {
        sync.ActionSetter setter = viewModel.inviteCodes;
        InviteUiState state = setter.mutableUiState.getValue();
        // The typed code lives only in this remembered holder, which starts empty. The field
        // writes to it and the submit button reads it.
        T.Y_2 code = ConversationScreenKt.state(composer, 1254, "");
        Components.text(composer, "邀请码");
        Components.text(composer, "当前邀请码：" + (state.currentCode == null ? "—" : state.currentCode.code));
        ConversationScreenKt.section(composer, 1257, () -> {
            // The copy button exists only when there is a current code. It hands the activity and
            // that code to DispatchAction.
            if (state.currentCode != null) {
                Components.button(composer, "复制邀请码", true, new DispatchAction(new F0.h_2((Activity) viewModel.navigator), 5,
                        new model.Record(state.currentCode.code)));
            }
        });
        P.J1_2.a(code.getValue(), value -> {
            code.setValue(value);
            return kotlin.Unit.INSTANCE;
        }, f0.n_2.b, true, false, null, null, "新邀请码", null, null, null, null, null, false, null, null, null, true, 1, 1,
                null, null, null, composer, 0, 0, 0, 0);
        P.V0_2.i(new SettingsActions((Activity) viewModel.navigator, code, 1), null, true, null, null, null, null, null, null,
                new LabeledButtonContent(AppColors.current(composer), 1), composer, 0, 0);
        // Only the label changes while loading; the button is enabled either way and sends the
        // setter and the code holder.
        Components.button(composer, state.loading ? "提交中…" : "修改邀请码", true, new DispatchAction(setter, 9, code));
        // The error and the notice are independent, so both lines can show at once.
        if (state.error != null) {
            Components.text(composer, state.error);
        }
        if (state.notice != null) {
            Components.text(composer, state.notice);
        }
    }

    private static void devices(ChatViewModel viewModel, T.q_2 composer) {
        devices.DeviceViewModel deviceModel = viewModel.deviceList;
        devices.DeviceUiState state = deviceModel.uiState.getValue();
        Components.text(composer, "登录设备");
        for (Session session : state.sessions) {
            // A session counts as selected when its device id equals selectedId. The non-empty
            // marker is reused below as the flag that shows 下线.
            String selected = session.device.id.equals(state.selectedId) ? "▶ " : "";
            // （本机） marks the current session. A click dispatches a new DeviceEntry for that
            // device.
            Components.button(composer, selected + session.device.name + (session.current ? "（本机）" : ""), true,
                    new DispatchAction(deviceModel, 12, new sync.DeviceEntry(session.device)));
            if (!selected.isEmpty()) {
                // Sign-out hands over the whole session, whereas selection hands over only its
                // device.
                Components.button(composer, "下线", true, new DispatchAction(deviceModel, 11, session));
            }
        }
        // No cancel button is offered here; the confirmation stays until the model's state drops
        // it.
        if (state.confirmation != null) {
            Components.text(composer, state.confirmation.getTitle() + "：" + state.confirmation.getText());
            Components.button(composer, "确认", true, () -> {
                deviceModel.accept();
                return kotlin.Unit.INSTANCE;
            });
        }
        if (state.message != null) {
            Components.text(composer, state.message);
        }
    }

    private static void security(ChatViewModel viewModel, T.q_2 composer) {
        app.sync.SettingsSecurityState state = viewModel.getSecurityState().getValue();
        Components.text(composer, "安全设置");
        boolean allowed = state.settings == null || state.settings.screenshotsAllowed;
        // The button is disabled while saving, and the click saves the opposite of what this pass
        // showed.
        Components.button(composer, allowed ? "允许截屏：开" : "允许截屏：关", !state.saving, () -> {
            viewModel.saveScreenshotsAllowed(!allowed);
            return kotlin.Unit.INSTANCE;
        });
        if (state.error != null) {
            Components.text(composer, state.error.message);
        }
    }
}
