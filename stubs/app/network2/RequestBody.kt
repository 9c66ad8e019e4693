// Stands for okhttp3.RequestBody under the app's minified name.
package app.network2

typealias RequestBody = okhttp3.RequestBody
