// Stand-in: Kotlin's Unit under its minified name yb.q_2: a is Unit's one value (kotlin.Unit.INSTANCE), what the
// compiled bodies return and pass as an effect's key.
package yb;

public final class q_2 {
    private q_2() {
    }

    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
