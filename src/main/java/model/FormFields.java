/* The three fields of the password form: current, new and repeated password. */
package model;

public final class FormFields {
    public final T.Y_2 values;

    public FormFields(T.Y_2 values) {
        this.values = values;
    }

    public void setFields(String current, String next, String repeat) {
        values.setValue(java.util.List.of(current, next, repeat));
    }
}
