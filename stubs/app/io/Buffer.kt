// Stand-in: Okio's okio.Buffer under the app's word-package name app.io.Buffer (the API logging interceptor's).
package app.io

typealias Buffer = okio.Buffer
