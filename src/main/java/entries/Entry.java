/* An entry in a list, handed to the list's callback. */
package entries;

public final class Entry {
    public final String id;

    public Entry(String id) {
        this.id = id;
    }
}
