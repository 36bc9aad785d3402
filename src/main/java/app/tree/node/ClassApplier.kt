/*
 * Abstract Applier carrying a ClassNode and child appliers. Both are null until assigned, and
 * subclasses must implement apply.
 */
package app.tree.node

import runtime.core.Scope
import runtime.tree.nodes.ClassNode

abstract class ClassApplier : Applier {
    @JvmField
    var node: ClassNode? = null

    @JvmField
    var appliers: Array<Applier>? = null

    abstract override fun apply(item: Emitter<*>, scope: Scope): Any?
}
