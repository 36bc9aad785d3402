package app.tree.node

import runtime.core.Scope

/**
 * Applier that leaves apply abstract, taking an Emitter<*> and the current Scope.
 */
abstract class GenericApplier : Applier {
    abstract override fun apply(item: Emitter<*>, scope: Scope): Any?
}
