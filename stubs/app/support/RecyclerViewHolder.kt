// Stand-in for a minified library name: androidx RecyclerView.ViewHolder under the invented name
// app.support.RecyclerViewHolder (the holders of app.support.RecyclerViewAdapter). A thin subclass; it adds nothing.
package app.support

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class RecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
