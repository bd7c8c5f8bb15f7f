/*
 * Node holding private metadata and a set of child nodes, shaped like Bold.
 */
package markdown.node

data class Code(
    private val metadata: NodeMetadata,
    val children: ChildrenSet<Node>
) : Node()
