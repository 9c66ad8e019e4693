// Stand-in for a library name: RxAndroid's AndroidSchedulers under the word name schedulers.UiSchedulers; the same
// object as uithread.UiSchedulers (a type alias of it).
package schedulers

typealias UiSchedulers = uithread.UiSchedulers
