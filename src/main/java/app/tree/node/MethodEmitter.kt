/*
 * Abstract Emitter typed Any?; subclasses implement emit against the given Scope.
 */
package app.tree.node

import runtime.core.Scope

abstract class MethodEmitter : Emitter<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
