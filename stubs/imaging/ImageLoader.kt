// Stand-in: Koin's container (org.koin.core.Koin) under the invented name imaging.ImageLoader.
// The real class under this name.
package imaging

typealias ImageLoader = org.koin.core.Koin
