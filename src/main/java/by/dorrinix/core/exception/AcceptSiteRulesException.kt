/*
 * Backend exception whose message is taken from the given site-rules entity.
 */
package by.dorrinix.core.exception

import app.error.AcceptSiteRulesEntity

class AcceptSiteRulesException(
    private val siteRules: AcceptSiteRulesEntity
) : BackendBaseException(
    siteRules.message
)
