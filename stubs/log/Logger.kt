// Stand-in: the app's logger facade under a second invented name, log.Logger; the same Timber facade
// as logging.Logger.
package log

typealias Logger = logging.Logger
