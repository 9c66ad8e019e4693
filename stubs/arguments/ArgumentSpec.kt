// Stand-in for a minified library name: Navigation's NavArgument (whether an argument may be null and whether it has
// a default) under the invented name arguments.ArgumentSpec.
package arguments

class ArgumentSpec(@JvmField val nullable: Boolean?, @JvmField val hasDefault: Boolean)
