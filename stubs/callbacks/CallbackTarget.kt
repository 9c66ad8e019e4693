// Stand-in: the target a merged callback class holds (app.support.RankBitSet's type 8) under the word name
// callbacks.CallbackTarget; nothing in the tree calls a member of it.
package callbacks

interface CallbackTarget
