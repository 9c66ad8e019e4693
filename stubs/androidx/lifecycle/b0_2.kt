// Stand-in for a minified library name: androidx.lifecycle's ViewModel, which the app's Java view models
// extend under this name (androidx.lifecycle.b0_2). Nothing is added: the real ViewModel does the work.
package androidx.lifecycle

abstract class b0_2 : ViewModel()
