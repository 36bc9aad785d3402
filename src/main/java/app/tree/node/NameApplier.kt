/*
 * Abstract Applier with a GroupNode and child appliers, exposed as public JVM fields that default
 * to null. Subclasses implement apply.
 */
package app.tree.node

import runtime.core.Scope
import runtime.tree.nodes.GroupNode

abstract class NameApplier : Applier {
    @JvmField
    var node: GroupNode? = null

    @JvmField
    var appliers: Array<Applier>? = null

    abstract override fun apply(item: Emitter<*>, scope: Scope): Any?
}
