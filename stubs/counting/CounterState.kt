// Stand-in: an int counter (java.util.concurrent.atomic.AtomicInteger) under the word name counting.CounterState.
package counting

typealias CounterState = java.util.concurrent.atomic.AtomicInteger
