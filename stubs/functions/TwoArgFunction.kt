// Stand-in: kotlin's Function2 under the invented name functions.TwoArgFunction (the R8-merged definition lambdas'
// interface; such a lambda is a Koin definition, (Scope, ParametersHolder) -> instance).
package functions

typealias TwoArgFunction = (Any?, Any?) -> Any?
