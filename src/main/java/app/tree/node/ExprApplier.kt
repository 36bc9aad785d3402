/*
 * Abstract Applier; subclasses implement apply and may return null to the caller.
 */
package app.tree.node

import runtime.core.Scope

abstract class ExprApplier : Applier {
    abstract override fun apply(item: Emitter<*>, scope: Scope): Any?
}
