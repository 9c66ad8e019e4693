package decorations

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** The thin line between the rows of a review list. */
class ReviewDividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
