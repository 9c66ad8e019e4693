// Stands for okhttp3.ResponseBody under the app's minified name.
package app.network2

typealias ResponseBody = okhttp3.ResponseBody
