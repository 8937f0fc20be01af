package app.dialogs;

/** A dialog that a screen shows. */
public final class DialogModel {
}
