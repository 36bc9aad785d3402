/*
 * An empty marker interface with no members to implement.
 */
package runtime.core

interface Scope
