package app.tree.node

import runtime.core.Scope

/**
 * apply takes Emitter<*>, so implementations cannot assume the item's value type.
 */
abstract class CastApplier : Applier {
    abstract override fun apply(item: Emitter<*>, scope: Scope): Any?
}
