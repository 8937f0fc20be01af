/* A record with copyable content; its detail is the record itself. */
package model;

public final class Record {
    public final String content;

    public Record(String content) {
        this.content = content;
    }

    public Record toDetail() {
        return this;
    }
}
