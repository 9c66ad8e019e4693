package sort

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** The divider between the rows of the sort page. */
class TaskOrderDividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
