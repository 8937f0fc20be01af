/* Stand-in for kotlin.reflect.KFunction under its minified name: the mark of a function reference. */
package i6;

public interface i_2 {
}
