/* The three fields of the password form: current, new and repeated password. */
package model;

public final class FormFields {
    public final T.Y_2 current;
    public final T.Y_2 next;
    public final T.Y_2 repeat;

    public FormFields(T.Y_2 current, T.Y_2 next, T.Y_2 repeat) {
        this.current = current;
        this.next = next;
        this.repeat = repeat;
    }

    public void setFields(String current, String next, String repeat) {
        this.current.setValue(current);
        this.next.setValue(next);
        this.repeat.setValue(repeat);
    }
}
