/*
 * Applier holding a GroupNode and child appliers. Both start null and are exposed as plain Java
 * fields. apply is abstract.
 */
package app.tree.node

import runtime.core.Scope
import runtime.tree.nodes.GroupNode

abstract class ParenApplier : Applier {
    @JvmField
    var node: GroupNode? = null

    @JvmField
    var appliers: Array<Applier>? = null

    abstract override fun apply(item: Emitter<*>, scope: Scope): Any?
}
