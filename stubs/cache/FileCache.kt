// Stand-in: OkHttp's DiskLruCache as its journal writer's error callback sees it, under the word-package name
// cache.FileCache: hasErrors is set when writing the journal failed (the cache then rebuilds the journal).
package cache

open class FileCache {
    @Volatile
    var hasErrors: Boolean = false
}
