// Stand-in: kotlin's Function2 under the invented name functional.BinaryFunction (the R8-merged definition
// lambdas' interface; such a lambda is a Koin definition, (Scope, ParametersHolder) -> instance).
package functional

typealias BinaryFunction = (Any?, Any?) -> Any?
