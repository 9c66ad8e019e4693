// Stand-in for a minified library name: Koin's Qualifier (the name of one definition among several of a type)
// under the invented name qualifiers.InstanceQualifier.
package qualifiers

interface InstanceQualifier {
    fun getValue(): String
}
