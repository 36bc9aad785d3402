/*
 * Abstract Applier that keeps apply abstract, so every concrete subclass must implement it.
 */
package app.tree.node

import runtime.core.Scope

abstract class ArithApplier : Applier {
    abstract override fun apply(item: Emitter<*>, scope: Scope): Any?
}
