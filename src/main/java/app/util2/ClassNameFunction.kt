/*
 * Maps an Entity to the JVM name of its runtime class.
 */
package app.util2

import model.Entity

object ClassNameFunction: (Entity) -> String {
    override fun invoke(it: Entity): String = it.javaClass.name
}
