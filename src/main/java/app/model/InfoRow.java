/* A row of a profile's information: its label, the value shown, and an optional note under the value. */
package app.model;

public final class InfoRow {
    public final String label;
    public final String value;
    public final String note;

    public InfoRow(String label, String value) {
        this.label = label;
        this.value = value;
        this.note = null;
    }
}
