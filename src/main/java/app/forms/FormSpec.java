package app.forms;

/** What a form field takes. */
public final class FormSpec {
}
