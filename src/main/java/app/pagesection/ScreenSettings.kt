package app.pagesection

import app.faq.FaqSectionEntity

/**
 * What the home page shows: the popular sections laid out in rows and the questions of the FAQ.
 */
data class ScreenSettings(
    val sections: List<SectionGroup>,
    val faq: List<FaqSectionEntity>,
)
