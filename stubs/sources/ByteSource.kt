// Stand-in: a byte source (the 256 KiB reads of app.support.RankBitSet's type 1) under the word name
// sources.ByteSource; nothing in the tree calls a member of it.
package sources

interface ByteSource
