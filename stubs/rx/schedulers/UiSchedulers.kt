// Stand-in for a library name: RxAndroid's AndroidSchedulers under the word name rx.schedulers.UiSchedulers; the same
// object as uithread.UiSchedulers (a type alias of it).
package rx.schedulers

typealias UiSchedulers = uithread.UiSchedulers
