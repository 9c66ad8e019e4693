package by.dorrinix.core.backend

import app.error.HttpMethod

/** The method of a request to repeat (the two-factor screen's "url_method" extra): the app's HttpMethod. */
typealias UrlMethod = HttpMethod
