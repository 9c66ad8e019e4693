// Stand-in: Koin's Module under the invented name modules.Module (a feature module's form): the same wrapper as
// ce.a_2, so the app's module list takes it as it is.
package modules

typealias Module = ce.a_2
