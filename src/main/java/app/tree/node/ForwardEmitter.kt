/*
 * Abstract Emitter typed Any?; subclasses must implement emit on nullable values.
 */
package app.tree.node

import runtime.core.Scope

abstract class ForwardEmitter : Emitter<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
