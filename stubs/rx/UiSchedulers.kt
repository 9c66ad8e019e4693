// Stand-in for a library name: RxAndroid's AndroidSchedulers under the word name rx.UiSchedulers; the same
// object as uithread.UiSchedulers (a type alias of it).
package rx

typealias UiSchedulers = uithread.UiSchedulers
