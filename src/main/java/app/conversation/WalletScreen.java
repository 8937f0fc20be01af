/*
 * The wallet, opened from the home screen: the balance, top-up and withdrawal applications with their customer-service
 * conversation and a look at each one's state, the withdrawal address bound behind the PIN, and the income.
 */
package app.conversation;

import java.util.List;
import java.util.Locale;

import app.chat2.ChatViewModel;
import app.chat3.ChatActionHandler;
import app.components.Components;
import app.model.AddressOption;
import app.model.DialPad;
import app.model.PinState;
import app.openim.session.IncomeRecord;
import app.openim.session.ServiceHistory;
import app.openim.session.WalletAccount;
import app.openim.session.WalletRequest;

public final class WalletScreen {
    private WalletScreen() {
    }

    /** An amount of cents as yuan: 1234 is ¥12.34. */
    public static String money(long cents) {
        // Integer division gives the yuan and the remainder gives the cents, so 1234 gives 12 and
        // 34, shown as ¥12.34. Math.abs keeps the cents unsigned when the amount is negative, so
        // -1234 shows as ¥-12.34.
        return String.format(Locale.ROOT, "¥%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    public static void render(ChatViewModel viewModel, T.q_2 composer) {
        // These three states are created here and passed to addressForm, which reads and writes
        // them. The typed address starts empty, the bound address starts null (shown as 未绑定), and
        // the third holds a FormState built with false.
        T.Y_2 address = ConversationScreenKt.state(composer, 70, "");
        T.Y_2 bound = ConversationScreenKt.state(composer, 71, null);
        T.Y_2 form = ConversationScreenKt.state(composer, 72, new app.ui.FormState(false));
        Components.column(composer, null, () -> {
            Components.row(composer, null, () -> {
                Components.button(composer, "返回", true, () -> {
                    viewModel.walletOpen.setValue(false);
                    viewModel.logMessage(null);
                    return kotlin.Unit.INSTANCE;
                });
                Components.text(composer, "钱包");
                Components.button(composer, "刷新", true, () -> {
                    viewModel.openWallet();
                    return kotlin.Unit.INSTANCE;
                });
            });
            // The notice is cast to String before it is shown. Any error message is drawn under
            // it.
            Object notice = viewModel.getNoticeState().getValue();
            if (notice != null) {
                Components.text(composer, (String) notice);
            }
            if (viewModel.getErrorMessage().getValue() != null) {
                Components.text(composer, viewModel.getErrorMessage().getValue());
            }
            WalletAccount summary = viewModel.getWalletSummary().getValue();
            // Until the wallet summary arrives, the balance line reads 正在加载.
            Components.text(composer, "余额：" + (summary != null ? money(summary.getBalance()) : "正在加载"));
            Components.row(composer, null, () -> {
                // Both applications stay disabled while the summary is null. The kind strings
                // passed to apply are the same ones the request rows below compare against.
                Components.button(composer, "充值", summary != null, () -> {
                    viewModel.apply("top_up");
                    return kotlin.Unit.INSTANCE;
                });
                Components.button(composer, "提现", summary != null, () -> {
                    viewModel.apply("withdrawal");
                    return kotlin.Unit.INSTANCE;
                });
            });
            ServiceHistory service = viewModel.getOpenServiceHistory().getValue();
            if (service != null) {
                Components.text(composer, "客服会话：" + service.getTitle());
            }
            addressForm(viewModel, composer, address, bound, form);
            for (WalletRequest request : viewModel.getWalletRequests().getValue()) {
                Components.row(composer, null, () -> {
                    // Any kind other than "top_up" is labelled as a withdrawal application.
                    Components.text(composer, ("top_up".equals(request.getKind()) ? "充值申请 " : "提现申请 ") + request.getId() + " · "
                            + request.getStatus());
                    // The request id is part of the label, so each row's query button is distinct.
                    // The button asks the view model to check that one request.
                    Components.button(composer, "查询：" + request.getId(), true, () -> {
                        viewModel.checkRequest(request.getId());
                        return kotlin.Unit.INSTANCE;
                    });
                });
            }
            for (IncomeRecord income : viewModel.getChatIncomeRecords().getValue()) {
                // The source "red_packet" is shown as 红包. Any other source is shown as it is.
                Components.text(composer, "收入 +" + money(income.getAmount()) + " · " + ("red_packet".equals(income.getSource()) ? "红包" : income.getSource()));
            }
        });
    }

    /**
     * The withdrawal address: typed, or picked from the one bound before; 绑定提现地址 asks for the PIN on the pad, whose
     * sixth digit binds it.
     */
    private static void addressForm(ChatViewModel viewModel, T.q_2 composer, T.Y_2 address, T.Y_2 bound, T.Y_2 form) {
        Components.text(composer, "提现地址：" + (bound.getValue() != null ? bound.getValue() : "未绑定"));
        // Each edit is written straight into the address state, so the next render reads the new
        // text.
        P.J1_2.a(address.getValue(), value -> {
            address.setValue(value);
            return kotlin.Unit.INSTANCE;
        }, f0.n_2.b, true, false, null, null, "提现地址", null, null, null, null, null, false, null, null, null, true, 1, 1,
                null, null, null, composer, 0, 0, 0, 0);
        // The shortcut to reuse an address appears only after one has been bound. It wraps the
        // bound string in an AddressOption and hands it to a handler together with the address and
        // form states.
        if (bound.getValue() != null) {
            AddressOption option = new AddressOption((String) bound.getValue());
            Components.button(composer, "使用：" + option.address, true,
                    () -> new ChatActionHandler(option, address, (Object) form, 4).d());
        }
        // The bind button is disabled while the text is blank. Its completion callback binds the
        // value captured at this render: typing "abc" enables it, and completion sets bound to
        // "abc" and shows 提现地址已绑定：abc.
        String typed = (String) address.getValue();
        Components.button(composer, "绑定提现地址", !typed.isBlank(), () -> new ChatActionHandler(viewModel, typed,
                (h6.a_2) () -> {
                    bound.setValue(typed);
                    viewModel.showNotice("提现地址已绑定：" + typed);
                    return kotlin.Unit.INSTANCE;
                }, 5).d());
        DialPad pad = app.chat2.CursorUtil.pinPad(viewModel);
        // The PIN pad is drawn only while pinPad returns a pad whose purpose is set.
        if (pad != null && pad.purpose.getValue() != null) {
            PinState input = (PinState) pad.pinInput.state.getValue();
            String digits = input.digits;
            // Filled dots count the digits entered and hollow ones fill up to six. With two digits
            // the line reads ●●○○○○.
            Components.text(composer, "请输入支付密码：" + "●".repeat(digits.length()) + "○".repeat(6 - digits.length()));
            if (!input.error.isEmpty()) {
                Components.text(composer, input.error);
            }
            kotlinx.coroutines.CoroutineScope scope = viewModel.getScope();
            // There are four key rows. The empty key at the bottom left is drawn as a blank,
            // disabled button, which keeps the 0 key centred.
            for (List<String> keys : List.of(List.of("1", "2", "3"), List.of("4", "5", "6"), List.of("7", "8", "9"), List.of("", "0", "⌫"))) {
                Components.row(composer, null, () -> {
                    for (String key : keys) {
                        // Each key click passes that key's string, the pad and the view model's
                        // coroutine scope to a handler.
                        Components.button(composer, key.isEmpty() ? " " : key, !key.isEmpty(),
                                () -> new ChatActionHandler(key, pad, scope, 3).d());
                    }
                });
            }
        }
    }
}
