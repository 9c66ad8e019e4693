// Stand-in: Koin's Module under the invented name app.modules.Module: the same wrapper as ce.a_2 (its register
// adds a definition's instance factory), so the app's module list takes it as it is.
package app.modules

typealias Module = ce.a_2
