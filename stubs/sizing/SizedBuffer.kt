// Stand-in: androidx.core's Pools.SimplePool (a pool of at most the given number of instances) under the word name
// sizing.SizedBuffer.
package sizing

typealias SizedBuffer = androidx.core.util.Pools.SimplePool<Any>
