package app.tree.node

import runtime.core.Scope

/**
 * Abstract Applier; subclasses implement apply for an Emitter of unknown type argument.
 */
abstract class WhileApplier : Applier {
    abstract override fun apply(item: Emitter<*>, scope: Scope): Any?
}
