package info

import viewholder.BaseViewHolder

/** The holder of an info item whose text links open in the browser (LambdaDispatcher kind 1 reads its view's context). */
open class InfoViewHolder : BaseViewHolder()
