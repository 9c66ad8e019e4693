// Stand-in for RecyclerView.State under its minified name s0_2 (the state the item decorations receive).
package E1

typealias s0_2 = androidx.recyclerview.widget.RecyclerView.State
