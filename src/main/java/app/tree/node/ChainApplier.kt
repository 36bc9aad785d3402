package app.tree.node

import runtime.core.Scope

/**
 * Subclasses must implement apply; it accepts items of any Emitter type argument.
 */
abstract class ChainApplier : Applier {
    abstract override fun apply(item: Emitter<*>, scope: Scope): Any?
}
