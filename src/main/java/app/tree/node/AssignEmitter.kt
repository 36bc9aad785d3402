/*
 * Emitter typed Any?; concrete subclasses must implement emit, which may get a null value.
 */
package app.tree.node

import runtime.core.Scope

abstract class AssignEmitter : Emitter<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
