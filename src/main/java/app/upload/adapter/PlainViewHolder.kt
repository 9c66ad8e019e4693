package app.upload.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The holder of the gallery strip's two fixed cells (the gallery and the camera buttons), which bind nothing. */
class PlainViewHolder(view: View) : RecyclerView.ViewHolder(view)
