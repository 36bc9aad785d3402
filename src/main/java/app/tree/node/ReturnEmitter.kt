/*
 * Emitter over Any?; emit stays abstract and its result may be null.
 */
package app.tree.node

import runtime.core.Scope

abstract class ReturnEmitter : Emitter<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
