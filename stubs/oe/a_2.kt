// Stand-in: Reactive Streams' Publisher under its minified name oe.a_2.
package oe

import org.reactivestreams.Publisher

interface a_2<T> : Publisher<T>
