/*
 * Abstract Emitter typed Any?; each concrete subclass must supply emit.
 */
package app.tree.node

import runtime.core.Scope

abstract class ReturnStmtEmitter : Emitter<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
