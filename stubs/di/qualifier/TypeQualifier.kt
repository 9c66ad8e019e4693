// Stand-in: Koin's TypeQualifier under the invented name di.qualifier.TypeQualifier; the tree has it as
// identity.TypeValue, so this is that class under the module's name.
package di.qualifier

typealias TypeQualifier = identity.TypeValue
