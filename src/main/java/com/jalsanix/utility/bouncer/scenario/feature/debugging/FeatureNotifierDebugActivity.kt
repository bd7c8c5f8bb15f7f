/*
 * Debug screen that lists versions in a RecyclerView and lets one be picked. The view model comes
 * from the Bouncer Koin container, and the adapter reports each toggled row to onVersionSelected.
 * The versions flow is collected only after the binding is inflated and the adapter attached, so
 * every emitted list lands on a live adapter through submitList.
 */
package com.jalsanix.utility.bouncer.scenario.feature.debugging

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.databinding.ActivityFeatureNotifierDebugBinding
import com.jalsanix.utility.utils.android.extensions.collectWhenStarted
import org.koin.core.component.KoinComponent

@Suppress("unused")
class FeatureNotifierDebugActivity : AppCompatActivity(), KoinComponent {

    companion object {
        /**
         * Builds the intent that launches this screen from any context.
         */
        fun createIntent(context: Context) =
            Intent(context, FeatureNotifierDebugActivity::class.java)
    }

    // region Properties
    private lateinit var ui: ActivityFeatureNotifierDebugBinding

    /**
     * The factory runs only when the ViewModelStore has no instance yet, so the Koin-provided view
     * model is reused across configuration changes.
     */
    private val viewModel: FeatureNotifierDebugViewModel by viewModels {
        viewModelFactory { initializer { Bouncer.koinApplication.koin.get<FeatureNotifierDebugViewModel>() } }
    }

    /**
     * Lazy, so viewModel is first read inside onCreate, once the activity is attached, rather than
     * at construction.
     */
    private val adapter by lazy {
        FeatureNotifierDebugAdapter(onVersion = viewModel::onVersionSelected)
    }

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ui = ActivityFeatureNotifierDebugBinding.inflate(layoutInflater)
        setContentView(ui.root)
        ui.versions.adapter = adapter

        // Each list emitted while the activity is started replaces the adapter contents, and
        // DiffUtil computes the row changes.
        viewModel.versions.collectWhenStarted(this, action = adapter::submitList)
    }
}
