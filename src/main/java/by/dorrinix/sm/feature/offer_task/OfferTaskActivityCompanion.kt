package by.dorrinix.sm.feature.offer_task

import android.content.Intent
import app.ui.base.BaseActivity

/** The offer screen's companion: the intent that opens it for one executor and the sections that executor works in. */
open class OfferTaskActivityCompanion {
    fun createIntent(context: BaseActivity, executorId: Long, executorSections: List<*>): Intent =
        OfferTaskMapper.createIntent(context, executorId, executorSections.mapNotNull { it.toString().toIntOrNull() })
}
