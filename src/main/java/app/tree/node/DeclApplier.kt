/*
 * Applier whose apply stays abstract and accepts an Emitter of any type argument.
 */
package app.tree.node

import runtime.core.Scope

abstract class DeclApplier : Applier {
    abstract override fun apply(item: Emitter<*>, scope: Scope): Any?
}
