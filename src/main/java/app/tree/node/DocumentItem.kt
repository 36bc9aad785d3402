package app.tree.node

import runtime.core.Scope

interface DocumentItem<T> {
    fun emit(value: T, scope: Scope): Any?
}
