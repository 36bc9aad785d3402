package app.tree.node

import runtime.core.Scope

/**
 * apply accepts any DocumentItem and may return null to the caller.
 */
abstract class FieldApplier : Applier {
    abstract override fun apply(item: DocumentItem<*>, scope: Scope): Any?
}
