/* Opens entries by id or by text. */
package entries;

public final class EntryController {
    public String opened;

    public void launch(EntryTask task) {
        opened = task.id;
    }

    public void open(String text) {
        opened = text;
    }
}
