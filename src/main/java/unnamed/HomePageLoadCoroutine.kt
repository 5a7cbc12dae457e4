package unnamed

import com.taldavo.android.home.widgets.models.HomePageResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HomePageLoadCoroutine(
    private val viewModel: HomePageResponseHandler,
    private val response: HomePageResponse){

    internal suspend fun CoroutineScope.loadPreparedWidgets() {
        // Widgets are built off the main thread before being handed to the view model
        val preparedWidgets = withContext(Dispatchers.Default) {
            viewModel.owner.prepareWidgets(response)
        }
        // This runs back on the caller's context once withContext returns, not on Default.
        viewModel.owner.widgetsLiveData.value = preparedWidgets
    }
}
