package app.models

import app.base.BaseViewHolder

/** Holder of a divider row: the row's own view, whose margins the model sets. */
class DividerHolder : BaseViewHolder()
