/*
 * Abstract Applier with a GroupNode and an array of child appliers. Both are public JVM fields
 * that stay null until set. Subclasses implement apply.
 */
package app.tree.node

import runtime.core.Scope
import runtime.tree.nodes.GroupNode

abstract class ArrayApplier : Applier {
    @JvmField
    var node: GroupNode? = null

    @JvmField
    var appliers: Array<Applier>? = null

    abstract override fun apply(item: Emitter<*>, scope: Scope): Any?
}
