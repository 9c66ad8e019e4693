// Stand-in for a library name: RxAndroid's AndroidSchedulers under the word name uischedulers.UiSchedulers; the same
// object as uithread.UiSchedulers (a type alias of it).
package uischedulers

typealias UiSchedulers = uithread.UiSchedulers
