// Stand-in: the app's logger facade (Timber) under the invented name logging.AppLog: the same object as logging.Logger.
package logging

typealias AppLog = Logger
