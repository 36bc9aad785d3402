/*
 * Abstract Emitter typed Any?; emit is left for subclasses and may return null.
 */
package app.tree.node

import runtime.core.Scope

abstract class TupleEmitter : Emitter<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
