// Stand-in: Koin's StringQualifier under its minified name fe.b_2; the tree has it as identity.TextValue.
package fe

typealias b_2 = identity.TextValue
