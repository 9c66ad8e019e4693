package sort

import sorting.SectionKind

/** Told the sort order picked on the sort page. */
interface TaskOrderListener {
    fun onOrderChange(order: SectionKind)
}
