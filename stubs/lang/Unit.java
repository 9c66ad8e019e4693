// Stand-in for a library name: kotlin.Unit's single value under the word name lang.Unit (the Java lambdas and
// continuations return or resume with Unit.INSTANCE), as lang.UnitValue.
package lang;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
