// Stand-in (VK's tracer): the tracer's uploader under the minified name ru.ok.tracer.lite.upload.b_2: b its HTTP
// client (lazy, an http.HttpClient).
package ru.ok.tracer.lite.upload

class b_2(@JvmField val b: Lazy<*>)
