/*
 * Unchecked exception whose message embeds the UrlInfo's string form.
 */
package by.dorrinix.sm.core.exception.backend

import by.dorrinix.sm.core.backend.entity.url.UrlInfo

class FailResolveNavigationLinkException(urlInfo: UrlInfo) :
    RuntimeException("Failed to resolve navigation link: $urlInfo")
