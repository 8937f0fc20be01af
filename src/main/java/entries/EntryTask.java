/* The task that opens one entry. */
package entries;

public final class EntryTask {
    public final EntryController controller;
    /**
     * The entry id; EntryController.launch copies it into opened when given this task.
     */
    public final String id;

    public EntryTask(EntryController controller, String id, kotlin.coroutines.Continuation completion, int kind) {
        this.controller = controller;
        this.id = id;
    }
}
