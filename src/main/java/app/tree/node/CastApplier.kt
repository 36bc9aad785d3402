package app.tree.node

import runtime.core.Scope

/**
 * apply takes DocumentItem<*>, so implementations cannot assume the item's value type.
 */
abstract class CastApplier : Applier {
    abstract override fun apply(item: DocumentItem<*>, scope: Scope): Any?
}
