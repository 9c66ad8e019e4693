// Stand-in: Okio's Path under the minified name gd.y_2.
package gd

typealias y_2 = okio.Path
