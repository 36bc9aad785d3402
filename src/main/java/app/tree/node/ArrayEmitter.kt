/*
 * Abstract Emitter over Any?; emit receives a value that may be null, plus the Scope.
 */
package app.tree.node

import runtime.core.Scope

abstract class ArrayEmitter : Emitter<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
