/*
 * The constructor parameters are not declared as properties, so they are not kept after
 * construction.
 */
package com.taldavo.android.shell.models

class MetaInfoSubStreamData(subStreamId: String?, streamId: String?, specializationId: Int?) {

}
