/*
 * Node with child nodes, a public url and a private optional title.
 */
package markdown.node

data class Link(
    private val metadata: NodeMetadata,
    val children: ChildrenSet<Node>,
    val url: String,
    private val title: String?
) : Node()
