// Stand-in for minified library names: Tink's Key (the base of every parsed key) and, under the names
// MultiTypeHolder reads, the keyset protobuf's key, its status and its output prefix type (keysetproto's).
package keys

abstract class Key

typealias KeyEntry = keysetproto.KeyMessage

typealias KeyStatus = keysetproto.KeyStatusKind

typealias PrefixType = keysetproto.OutputPrefixKind
