// Stand-in: Kotlin's Function0 (a lambda of 0 argument(s)) under the word-package name functions.Callback0, as the
// app's Java lambda classes implement it; a lang.FunctionType.
package functions;

import kotlin.jvm.functions.Function0;

public interface Callback0 extends Function0<Object>, lang.FunctionType {
}
