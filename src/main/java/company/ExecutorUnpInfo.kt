package company

/** The executor's legal details ([app.executor.ExecutorUnpInfo]) under the name the profile row imports. */
typealias ExecutorUnpInfo = app.executor.ExecutorUnpInfo
