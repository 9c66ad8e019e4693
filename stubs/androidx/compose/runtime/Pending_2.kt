// Stand-ins for classes Compose's runtime keeps internal or private (Pending, KeyInfo, JoinedKey): a composition's
// pending group moves (keyInfos, the groups with their keys and object keys) and the key that pairs a group key with its
// object key. Named with _2 so they do not shadow the real classes.
package androidx.compose.runtime

class Pending_2(val keyInfos: List<KeyInfo_2>, val startIndex: Int = 0)

class KeyInfo_2(val key: Int, val objectKey: Any?, val location: Int = 0, val nodes: Int = 0, val index: Int = 0)

data class JoinedKey_2(val left: Any?, val right: Any?)
