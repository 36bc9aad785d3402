package app.tree.node

import runtime.core.Scope

/**
 * Subclasses implement apply against any Emitter, regardless of its type argument.
 */
abstract class LiteralApplier : Applier {
    abstract override fun apply(item: Emitter<*>, scope: Scope): Any?
}
