// Stand-in for Firebase: the components runtime's DependencyCycleException (components that depend on each other in
// a cycle), under its own name.
package com.google.firebase.components

class DependencyCycleException(@JvmField val componentsInCycle: List<*>) :
    IllegalArgumentException("Dependency cycle detected: $componentsInCycle")
