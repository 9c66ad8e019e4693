// Stand-in: the app's logger facade under its other invented name: the same object as logging.Logger.
package logging

typealias Logger3 = Logger
