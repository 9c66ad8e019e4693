// Stand-in: the app's logger facade under the invented name logging.TagFormatter (the legacy start screen's
// log lines): the same facade as logging.Logger, which hands every call to Timber.
package logging

typealias TagFormatter = Logger
