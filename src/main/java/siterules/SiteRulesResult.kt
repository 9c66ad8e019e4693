package siterules

/**
 * The answer of the site-rules screen to SiteRulesInterceptor's wait on the event bus: result is true when the user
 * accepted the rules, and the interceptor then repeats the request with them accepted.
 */
class SiteRulesResult(val result: Boolean)
