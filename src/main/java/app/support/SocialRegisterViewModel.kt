package app.support

/** An entry MultiComparator's kind 0 orders by rank, the lowest first. */
class SocialRegisterViewModel(@JvmField val rank: Int)
