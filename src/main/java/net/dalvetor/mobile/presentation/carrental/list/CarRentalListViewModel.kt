/*
 * Loads the list of car rental companies and opens a company's details when one is clicked. The
 * first read of state starts a background fetch whose result goes through the mapper into a Normal
 * state. A failure is logged and sets the error state. reload repeats the same fetch, and clicks
 * only produce navigation events.
 */
package net.dalvetor.mobile.presentation.carrental.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import com.jalsanix.utility.utils.android.mvvm.MutableEventFlow
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import com.jalsanix.utility.utils.android.mvvm.model.setError
import com.jalsanix.utility.utils.android.mvvm.model.setNormal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.dalvetor.mobile.domain.contentful.carrental.FetchCarRentalCompanies
import net.dalvetor.mobile.presentation.carrental.list.model.CarRentalListNavigationAction
import net.dalvetor.mobile.presentation.genericcontent.carrental.list.model.CarRentalListUIModel
import net.dalvetor.mobile.presentation.genericcontent.carrental.list.model.CarRentalUIModel
import logging.ErrorLogger
import carrental.CarRentalPreferences

class CarRentalListViewModel(
    private val fetchCarRentalCompanies: FetchCarRentalCompanies,
    private val mapper: CarRentalPreferences
) : ViewModel() {

    private val mutableNavigationEvents = MutableEventFlow<CarRentalListNavigationAction>()
    val navigationEvents: EventFlow<CarRentalListNavigationAction> = mutableNavigationEvents.asEventFlow()

    /**
     * Stays Loading until the first fetch finishes.
     */
    private val mutableState = MutableStateFlow<TypedUIState<CarRentalListUIModel, Unit>>(TypedUIState.Loading)

    // Loading starts on the first access to the state.
    val state: StateFlow<TypedUIState<CarRentalListUIModel, Unit>> by lazy {
        // Resolves to the private function below, not the injected use case, because a member
        // function wins over invoking a property of the same name.
        fetchCarRentalCompanies()
        mutableState.asStateFlow()
    }

    private fun fetchCarRentalCompanies() {
        viewModelScope.launchCatchingOnIO(
            onError = ::onFetchCarRentalsFailed,
        ) {
            mutableState.setNormal(
                mapper.map(fetchCarRentalCompanies.invoke())
            )
        }
    }

    private fun onFetchCarRentalsFailed(throwable: Throwable) {
        ErrorLogger.logError(
            throwable = throwable,
            message = "Something went wrong while fetching car rentals"
        )
        // Replaces whatever was shown, including a list loaded earlier.
        mutableState.setError()
    }

    fun onCarRentalClicked(carRental: CarRentalUIModel) {
        // The details screen is addressed by the item's category value.
        mutableNavigationEvents.setEvent(CarRentalListNavigationAction.OpenDetails(carRental.category))
    }

    fun reload() {
        // Does not reset to Loading first, so the previous state stays visible until the new
        // result arrives.
        fetchCarRentalCompanies()
    }
}
