// Stand-in for a minified library name: RxJava 3's internal Functions under the presenters' word name rx;
// it is the same object as handlers.ErrorHandlers (the fuller one, with every name the callers use).
package rx

typealias ErrorHandlers = handlers.ErrorHandlers
