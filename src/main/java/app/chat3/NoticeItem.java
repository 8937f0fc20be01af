/* A group's notice as its card shows it: the notice's text and how many notices the group has. */
package app.chat3;

public final class NoticeItem {
    public final String title;
    public final int count;

    public NoticeItem(String title, int count) {
        this.title = title;
        this.count = count;
    }
}
