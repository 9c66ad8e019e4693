package app.executor

/** The executor's legal details the profile shows: the taxpayer number (УНП), the company's name and the row's kind. */
data class ExecutorUnpInfo(val unp: String?, val companyName: String?, val type: Int)
