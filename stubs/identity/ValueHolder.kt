// Stand-in: Koin's Qualifier (a definition's or scope's key, read as its value) under the invented name
// identity.ValueHolder; the tree's TextValue and TypeValue are its string and type qualifiers.
package identity

typealias ValueHolder = org.koin.core.qualifier.Qualifier
