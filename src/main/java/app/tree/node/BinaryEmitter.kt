/*
 * Abstract Emitter over Any?; subclasses implement emit and may return null.
 */
package app.tree.node

import runtime.core.Scope

abstract class BinaryEmitter : Emitter<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
