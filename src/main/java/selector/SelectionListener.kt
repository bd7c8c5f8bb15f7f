/*
 * Callback that receives the non-null value chosen in a selector list.
 */
package selector

interface SelectionListener<in T : Any> {
    fun onSelected(selected: T)
}
