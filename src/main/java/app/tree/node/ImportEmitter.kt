/*
 * Emitter over Any?, with emit left for subclasses, which receive a nullable value.
 */
package app.tree.node

import runtime.core.Scope

abstract class ImportEmitter : Emitter<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
