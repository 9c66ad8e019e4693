// Stand-in: Koin's TypeQualifier under its minified name fe.c_2; the tree has it as identity.TypeValue.
package fe

typealias c_2 = identity.TypeValue
