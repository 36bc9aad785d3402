package app.tree.node

import runtime.core.Scope

/**
 * Any subclass must override emit, even if Emitter supplies a default.
 */
abstract class NumberEmitter : Emitter<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
