/*
 * Same shape as Bold and Italic: private metadata plus child nodes.
 */
package markdown.node

data class Strikethrough(
    private val metadata: NodeMetadata,
    val children: ChildrenSet<Node>
) : Node()
