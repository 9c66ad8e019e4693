// Stand-in: a one-argument function (DataStore's corruption handler's produceNewData) under the invented name
// lambdas.Invokable.
package lambdas

typealias Invokable = (Any?) -> Any?
