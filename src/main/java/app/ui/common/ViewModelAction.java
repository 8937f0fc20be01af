/* Hands a picked value to the view model: kind 17 saves the birthday, closing its dialog once saved. */
package app.ui.common;

import app.ui.account.AccountViewModel;

public final class ViewModelAction implements h6.c_2 {
    private final AccountViewModel viewModel;
    private final int kind;
    private final h6.a_2 onDone;

    public ViewModelAction(AccountViewModel viewModel, int kind, h6.a_2 onDone) {
        this.viewModel = viewModel;
        this.kind = kind;
        this.onDone = onDone;
    }

    @Override
    public Object c(Object value) {
        if (kind != 17) {
            throw new IllegalArgumentException("ViewModelAction kind " + kind);
        }
        viewModel.saveBirthday((String) value, onDone);
        return kotlin.Unit.INSTANCE;
    }
}
