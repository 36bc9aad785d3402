/*
 * Emitter over Any?, leaving emit abstract for concrete subclasses to implement.
 */
package app.tree.node

import runtime.core.Scope

abstract class TypeEmitter : Emitter<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
