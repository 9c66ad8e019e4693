package app.snackbar

/** A queued notice of the notice manager (its record type) under the name the snackbar helper uses. */
typealias TimeoutRecord = notice.NoticeRecord
