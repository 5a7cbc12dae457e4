/*
 * Holds the city, stream and specialization ids, and the class is open so it can be subclassed.
 */
package com.taldavo.android.shell.models

open class MetaInfoSpecializationData(val cityId: String?, val streamId: String?, val specializationId: Int?) {

}
