// Stand-in for a library name: ReactiveNetwork's Connectivity (G7.a_2, the network state ConnectivityObserver emits)
// under the word name the list screens' consumers import.
package connectivity

typealias ConnectivityState = G7.a_2
