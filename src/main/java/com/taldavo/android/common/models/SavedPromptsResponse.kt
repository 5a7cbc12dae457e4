/*
 * Holds a list of Int-to-String maps and a list of prompt ids.
 */
package com.taldavo.android.common.models

import java.util.HashMap

class SavedPromptsResponse(
    val promptsIdsWithSavedMaps: List<HashMap<Int, String>>,
    val listOfPromptsIds: List<Int>)
