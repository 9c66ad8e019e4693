package app.holder

import android.content.Context

/** The context of the view a holder is bound to. */
val BaseViewHolder.context: Context
    get() = itemView.context
