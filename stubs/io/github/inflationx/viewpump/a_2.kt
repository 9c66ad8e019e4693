// Stand-in: ViewPump's FallbackViewCreator under the minified name io.github.inflationx.viewpump.a_2 (the same
// interface: onCreateView makes the view when no interceptor did).
package io.github.inflationx.viewpump

typealias a_2 = FallbackViewCreator
