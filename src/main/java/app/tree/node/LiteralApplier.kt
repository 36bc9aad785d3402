package app.tree.node

import runtime.core.Scope

/**
 * Subclasses implement apply against any DocumentItem, regardless of its type argument.
 */
abstract class LiteralApplier : Applier {
    abstract override fun apply(item: DocumentItem<*>, scope: Scope): Any?
}
