// Stand-in: Koin's Module under the invented name module.Module (a feature module's form): the same wrapper as
// ce.a_2, so the app's module list takes it as it is.
package module

typealias Module = ce.a_2
