/*
 * Leaf Node with an email string and private metadata, but no children.
 */
package markdown.node

data class EmailLink(
    private val metadata: NodeMetadata,
    val email: String
) : Node()
