package holders

/** The same Epoxy holder base under the name these callers import. */
typealias BaseViewHolder = viewholder.BaseViewHolder
