/*
 * Keeps the nested HashMap generic type at runtime for Gson deserialization.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class HashMapTypeToken : TypeToken<HashMap<String, HashMap<Int, String>>>()
