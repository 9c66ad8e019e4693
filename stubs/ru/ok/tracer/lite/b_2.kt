// Stand-in (VK's tracer): the tracer library's build info under the minified name ru.ok.tracer.lite.b_2: a the
// version name, b the build's uuid.
package ru.ok.tracer.lite

class b_2(@JvmField val a: String, @JvmField val b: String?)
