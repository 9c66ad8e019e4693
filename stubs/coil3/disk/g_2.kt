// Stand-in: Coil's DiskCache.Snapshot under the minified name coil3.disk.g_2.
package coil3.disk

typealias g_2 = DiskCache.Snapshot
