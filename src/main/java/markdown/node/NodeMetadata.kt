package markdown.node

/**
 * What a node carries besides its content. Nothing reads it yet, so it holds nothing.
 */
data object NodeMetadata
