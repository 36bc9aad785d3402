package app.tree.node

import runtime.core.Scope

interface Applier {
    fun apply(item: DocumentItem<*>, scope: Scope): Any?
}
