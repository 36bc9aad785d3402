package app.tree.node

import runtime.core.Scope

/**
 * Subclasses must implement apply; it accepts items of any DocumentItem type argument.
 */
abstract class ChainApplier : Applier {
    abstract override fun apply(item: DocumentItem<*>, scope: Scope): Any?
}
