/*
 * Child nodes are public; data-class equality also compares the private metadata.
 */
package markdown.node

data class Superscript(
    private val metadata: NodeMetadata,
    val children: ChildrenSet<Node>
) : Node()
