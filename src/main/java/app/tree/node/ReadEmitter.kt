/*
 * Abstract Emitter typed Any?; subclasses implement emit with a nullable input value.
 */
package app.tree.node

import runtime.core.Scope

abstract class ReadEmitter : Emitter<Any?> {
    abstract override fun emit(value: Any?, scope: Scope): Any?
}
