package markdown.node

/**
 * Hard line break inside paragraph text; rendered as a newline.
 */
data class LineBreak(
    private val metadata: NodeMetadata
) : Node()
