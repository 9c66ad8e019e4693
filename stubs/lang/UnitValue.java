// Stand-in for a library name: kotlin.Unit's single value under the word name the Java lambdas return.
package lang;

public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
