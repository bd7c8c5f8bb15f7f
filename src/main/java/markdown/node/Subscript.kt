/*
 * Node wrapping a set of child nodes together with private metadata.
 */
package markdown.node

data class Subscript(
    private val metadata: NodeMetadata,
    val children: ChildrenSet<Node>
) : Node()
