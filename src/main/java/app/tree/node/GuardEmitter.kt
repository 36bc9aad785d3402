/*
 * Emitter over Any?; emit stays abstract and may receive a null value.
 */
package app.tree.node

import runtime.core.Scope

abstract class GuardEmitter : Emitter<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
