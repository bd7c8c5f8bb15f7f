package markdown.node

/**
 * Bolded paragraph text, e.g. **bold**
 */
data class Bold(
    private val metadata: NodeMetadata,
    val children: ChildrenSet<Node>
) : Node()
