/*
 * Abstract Emitter typed Any?; concrete subclasses implement emit and may return null.
 */
package app.tree.node

import runtime.core.Scope

abstract class IfEmitter : Emitter<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
