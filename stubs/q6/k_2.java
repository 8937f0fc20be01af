/* Stand-in for kotlin.text.Regex under its minified name: c is matches. */
package q6;

public final class k_2 {
    private final kotlin.text.Regex regex;

    public k_2(String pattern) {
        this.regex = new kotlin.text.Regex(pattern);
    }

    public boolean c(CharSequence input) {
        return regex.matches(input);
    }
}
