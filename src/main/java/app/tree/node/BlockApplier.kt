/*
 * Abstract Applier holding a BlockNode and child appliers. Both are Java-visible fields that start
 * null. apply is left abstract.
 */
package app.tree.node

import runtime.core.Scope
import runtime.tree.nodes.BlockNode

abstract class BlockApplier : Applier {
    @JvmField
    var node: BlockNode? = null

    @JvmField
    var appliers: Array<Applier>? = null

    abstract override fun apply(item: Emitter<*>, scope: Scope): Any?
}
