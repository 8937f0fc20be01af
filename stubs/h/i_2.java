/* Stand-in for androidx.activity.compose.ManagedActivityResultLauncher under its minified name: g0(input) is launch(input). */
package h;

public class i_2 {
    private final kotlin.jvm.functions.Function1<Object, ?> onLaunch;

    public i_2(kotlin.jvm.functions.Function1<Object, ?> onLaunch) {
        this.onLaunch = onLaunch;
    }

    public void g0(Object input) {
        onLaunch.invoke(input);
    }
}
