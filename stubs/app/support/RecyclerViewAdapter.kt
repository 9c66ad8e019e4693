// Stand-in for a minified library name: androidx RecyclerView.Adapter under the invented name
// app.support.RecyclerViewAdapter, its holders app.support.RecyclerViewHolder. A thin subclass; it adds nothing.
package app.support

import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewAdapter : RecyclerView.Adapter<RecyclerViewHolder>()
