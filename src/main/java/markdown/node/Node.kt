package markdown.node

/**
 * Generic markdown node.
 */
sealed class Node
