// Stand-in: Koin's Module under the invented name inject.Module (a feature module's form): the same wrapper as
// ce.a_2, so the app's module list takes it as it is.
package inject

typealias Module = ce.a_2
