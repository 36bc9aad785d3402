/*
 * Emitter over non-null Any, so emit never receives null, unlike the other emitters here.
 */
package app.tree.node

import runtime.core.Scope

abstract class ObjectEmitter : Emitter<Any> {
    abstract override fun emit(value: Any, scope: Scope): Any?
}
