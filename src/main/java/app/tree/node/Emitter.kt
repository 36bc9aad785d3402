/*
 * Declares emit, which takes a typed value and a Scope and returns any value or null.
 */
package app.tree.node

import runtime.core.Scope

interface Emitter<T> {
    fun emit(value: T, scope: Scope): Any?
}
