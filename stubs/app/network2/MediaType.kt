// Stands for okhttp3.MediaType under the app's minified name.
package app.network2

typealias MediaType = okhttp3.MediaType
