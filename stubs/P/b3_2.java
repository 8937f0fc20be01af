/* Stand-in for androidx.compose.material3.TextFieldColors under its minified name: the colours a text field is given. */
package P;

public final class b3_2 {
    public final long focusedContainerColor;
    public final long unfocusedContainerColor;
    public final long focusedIndicatorColor;
    public final long unfocusedIndicatorColor;

    public b3_2(long focusedContainerColor, long unfocusedContainerColor, long focusedIndicatorColor,
            long unfocusedIndicatorColor) {
        this.focusedContainerColor = focusedContainerColor;
        this.unfocusedContainerColor = unfocusedContainerColor;
        this.focusedIndicatorColor = focusedIndicatorColor;
        this.unfocusedIndicatorColor = unfocusedIndicatorColor;
    }
}
