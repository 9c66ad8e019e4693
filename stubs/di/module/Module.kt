// Stand-in: Koin's Module under the invented name di.module.Module (a feature module's form): the same wrapper as
// ce.a_2, so the app's module list takes it as it is.
package di.module

typealias Module = ce.a_2
