/*
 * Node grouping child nodes under private metadata, with no other content.
 */
package markdown.node

data class ParagraphText(
    private val metadata: NodeMetadata,
    val children: ChildrenSet<Node>
) : Node()
