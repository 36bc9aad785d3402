/*
 * Declares three empty marker interfaces, each with no members to implement.
 */
package runtime.tree.nodes

interface GroupNode

interface BlockNode

interface ClassNode
