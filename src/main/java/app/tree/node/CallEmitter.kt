/*
 * Emitter over Any?; subclasses supply emit, taking a nullable value and the Scope.
 */
package app.tree.node

import runtime.core.Scope

abstract class CallEmitter : Emitter<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
