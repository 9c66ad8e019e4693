// Stand-in: OkHttp's HttpLoggingInterceptor.Level (NONE, BASIC, HEADERS, BODY) under the app's name
// app.logging.LogLevel (the API logging interceptor's level).
package app.logging

typealias LogLevel = okhttp3.logging.HttpLoggingInterceptor.Level
