package app.tree.node

import runtime.core.Scope

/**
 * apply accepts any Emitter and may return null to the caller.
 */
abstract class FieldApplier : Applier {
    abstract override fun apply(item: Emitter<*>, scope: Scope): Any?
}
