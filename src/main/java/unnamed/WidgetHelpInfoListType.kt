/*
 * Gson TypeToken that keeps the generic List of WidgetHelpInfo type for deserialisation.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import com.taldavo.android.home.widgets.models.WidgetHelpInfo

class WidgetHelpInfoListType : TypeToken<List<out WidgetHelpInfo>>()
