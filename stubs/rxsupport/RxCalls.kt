// Stand-in for a minified library name: the Rx call helper (rx.RxSchedulers) under the invented name
// rxsupport.RxCalls.
package rxsupport

typealias RxCalls = rx.RxSchedulers
