/*
 * Presents a bottom sheet listing selector options, which are built up front by adding groups and
 * items to a shared SelectorAdapter. The adapter reports selections to the fragment, which runs
 * the optional callback and then dismisses itself. Groups and items added before the view exists
 * appear once onViewCreated attaches the adapter.
 */
package selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.selector.SelectorGroup
import app.selector.SelectorHeaderUIModel
import app.selector.SelectorItemUIModel
import app.selector.SelectorOption
import common.ui.BaseBottomSheetDialogFragment
import net.dalvetor.mobile.databinding.FragmentSelectorBinding

open class SelectorFragment<T : Any> : BaseBottomSheetDialogFragment(), SelectionListener<T> {
    private val adapter = SelectorAdapter<T>()
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentSelectorBinding
    private var selectionCallback: ((T) -> Unit)? = null

    fun addGroup(selectorGroup: SelectorGroup<T>) {
        // A group with a name gets a header row before its items; an unnamed group adds its items
        // only.
        selectorGroup.groupName?.also { SelectorHeaderUIModel<T>(displayText = it).apply { adapter.getItems().add(this) } }
        selectorGroup.items.forEach(::addItem)
    }

    fun addItem(selectorItem: SelectorOption<T>) {
        // Options without display text are skipped entirely.
        val displayText = selectorItem.displayText ?: return
        SelectorItemUIModel(
            data = selectorItem.data,
            displayText = displayText,
            isSelected = selectorItem.isSelected,
            displayIconResourceId = selectorItem.displayIconResourceId,
            displayIcon = selectorItem.displayIcon,
            displayIconUrl = selectorItem.displayIconUrl
        ).apply { adapter.getItems().add(this) }
    }

    fun getAdapter(): SelectorAdapter<T> {
        return adapter
    }

    fun setOnSelectionListener(callback: ((T) -> Unit)?) {
        this.selectionCallback = callback
    }

    /**
     * The sheet is dismissed even when no callback was set.
     */
    override fun onSelected(selected: T) {
        selectionCallback?.invoke(selected)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registers this fragment with the adapter before the list is shown, so taps reach
        // onSelected.
        adapter.setListener(this)
        binding = FragmentSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }
}
