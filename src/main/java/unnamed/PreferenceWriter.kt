/*
 * Base for typed reads and writes on one private SharedPreferences file named by fileName. Each
 * put or clear opens its own editor and calls apply, so the change shows in memory at once and is
 * written to disk in the background; separate puts are not grouped into one atomic edit.
 */
package unnamed

import android.content.Context

abstract class PreferenceWriter(val fileName: String, val context: Context) {

    val sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    fun clearPreference(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
            sharedPreferences.getBoolean(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = sharedPreferences.getInt(key, defaultValue)

    fun getLong(key: String, defaultValue: Long): Long = sharedPreferences.getLong(key, defaultValue)

    /**
     * Returns null when the key is absent and defaultValue is null.
     */
    fun getString(key: String, defaultValue: String?): String? =
            sharedPreferences.getString(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().apply {
            putBoolean(key, value)
        }.apply()
    }

    fun putInt(key: String, value: Int) {
        sharedPreferences.edit().apply {
            putInt(key, value)
        }.apply()
    }

    fun putLong(key: String, value: Long) {
        sharedPreferences.edit().apply {
            putLong(key, value)
        }.apply()
    }

    fun putString(key: String, value: String) {
        sharedPreferences.edit().apply {
            putString(key, value)
        }.apply()
    }

}
