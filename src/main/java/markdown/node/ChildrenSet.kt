package markdown.node

import kotlinx.collections.immutable.ImmutableList

/**
 * The child nodes of a node, in document order.
 */
typealias ChildrenSet<T> = ImmutableList<T>
