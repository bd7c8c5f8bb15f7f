package markdown.node

/**
 * Plain paragraph text, without styling.
 */
data class Text(
    private val metadata: NodeMetadata,
    val content: String
) : Node()
