/* Saves the text of an edit dialog: field 0 the phone, 1 the e-mail; the dialog closes once it is saved. */
package app.ui.account;

import app.model.ContactInfo;

public final class SaveFieldAction implements h6.c_2 {
    private final ContactInfo contact;
    private final h6.a_2 onDismiss;
    private final AccountViewModel viewModel;
    private final int field;

    public SaveFieldAction(ContactInfo contact, h6.a_2 onDismiss, AccountViewModel viewModel, int field) {
        this.contact = contact;
        this.onDismiss = onDismiss;
        this.viewModel = viewModel;
        this.field = field;
    }

    @Override
    public Object c(Object value) {
        if (field == 0) {
            viewModel.savePhone(contact, (String) value, onDismiss);
        } else {
            viewModel.saveEmail(contact, (String) value, onDismiss);
        }
        return kotlin.Unit.INSTANCE;
    }
}
