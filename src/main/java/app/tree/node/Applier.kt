/*
 * Declares apply, which takes an Emitter of any type and a Scope and returns any value.
 */
package app.tree.node

import runtime.core.Scope

interface Applier {
    fun apply(item: Emitter<*>, scope: Scope): Any?
}
