// Stand-in: Compose's ComposableLambda under the word package app.functions, as the two-argument function the Koin
// definition factories (app.di3.ServiceDefinitions) implement: invoke(p1, p2) is Kotlin's Function2.
package app.functions

interface ComposableLambda : Function2<Any?, Any?, Any?>
