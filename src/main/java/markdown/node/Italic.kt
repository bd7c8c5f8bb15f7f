package markdown.node

/**
 * Italicized paragraph text, e.g. *italic*
 */
data class Italic(
    private val metadata: NodeMetadata,
    val children: ChildrenSet<Node>
) : Node()
