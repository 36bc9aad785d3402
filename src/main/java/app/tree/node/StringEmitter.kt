/*
 * Emitter over Any?; subclasses implement emit, which receives a nullable value and the Scope.
 */
package app.tree.node

import runtime.core.Scope

abstract class StringEmitter : Emitter<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
