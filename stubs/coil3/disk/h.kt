// Stand-in: Coil 3's DiskCache under the minified name coil3.disk.h (the same interface).
package coil3.disk

typealias h = DiskCache
