// Stand-in for a library name: RxAndroid's AndroidSchedulers under the word name threads.UiSchedulers; the same
// object as uithread.UiSchedulers (a type alias of it).
package threads

typealias UiSchedulers = uithread.UiSchedulers
