package app.interop

/** The holder of one wrapped value (TaggedHolder's kind 3) under the name the key builders read it by. */
typealias DelegatingWrapper = TaggedHolder
