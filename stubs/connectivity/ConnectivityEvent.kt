// Stand-in for a library name: ReactiveNetwork's Connectivity (G7.a_2, the network state ConnectivityObserver emits)
// under the word name the region and reviews consumers import.
package connectivity

typealias ConnectivityEvent = G7.a_2
