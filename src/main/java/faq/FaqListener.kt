package faq

/** A screen that can open the questions and answers page. */
interface FaqListener {
    fun showFaq()
}
