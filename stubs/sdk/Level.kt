// Stand-in (Facebook SDK): its LoggingBehavior (which kind of log line) under the word-package name sdk.Level.
package sdk

enum class Level {
    APP_EVENTS,
    DEVELOPER_ERRORS,
}
