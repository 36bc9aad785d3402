package app.tree.node

import runtime.core.Scope

/**
 * Any subclass must override emit, even if DocumentItem supplies a default.
 */
abstract class NumberEmitter : DocumentItem<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
