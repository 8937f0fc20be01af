/* Joins the texts of a summary line. */
package report;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** first, separator and second in a row. */
    public static String withSeparator(String first, String separator, String second) {
        return first + separator + second;
    }
}
