// Stand-in: androidx.lifecycle's CreationExtras under the word name viewmodel.ModelExtras (the same class).
package viewmodel

typealias ModelExtras = androidx.lifecycle.viewmodel.CreationExtras
