package by.dorrinix.sm.feature.add_complain

/**
 * What a complaint is about; its name travels as the complaint screen's "complain" extra, and each names one of the
 * reason lists of GET /dictionaries (task, profile, proposal, review).
 */
enum class ComplainSection {
    TASK,
    PROFILE,
    PROPOSAL,
    REVIEW
}

/** The same complaint subject under the names the task, chat and profile screens import. */
typealias ComplainTarget = ComplainSection

typealias ComplainType = ComplainSection

typealias AddComplainSource = ComplainSection
