/*
 * Property delegate that keeps one value of type T in a private SharedPreferences file whose name
 * is also the key. Reads and writes branch on the runtime type: Long, String, Int, Boolean and
 * Float use the native getters and putters, and every other value is stored as a Gson JSON string
 * and parsed back with typeOfT.
 */
package cn.daldavel.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import cn.daldavel.core.app.AppContentWrapper
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import kotlin.reflect.KProperty

@Suppress("unused", "UNCHECKED_CAST")
class Preference<T>(
    val name: String,
    private val defaultValue: T,
    private val typeOfT: Type
) {

    /**
     * Opened lazily on first access, so AppContentWrapper must already hold an instance before a
     * delegated property is first read or written.
     */
    val prefs: SharedPreferences by lazy {
        AppContentWrapper.getInstance().applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = read(name, defaultValue, typeOfT)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = write(name, value)

    /**
     * The branch is picked from defaultValue's runtime type, so the default must have the same
     * type as the stored value for the key to be read back with the matching getter.
     */
    fun read(key: String, defaultValue: T, typeOfT: Type): T = with(prefs) {
        when (defaultValue) {
            is Long -> getLong(key, defaultValue)
            is String -> getString(key, defaultValue)
            is Int -> getInt(key, defaultValue)
            is Boolean -> getBoolean(key, defaultValue)
            is Float -> getFloat(key, defaultValue)
            is List<*> -> GsonBuilder().create().fromJson<T>(getString(key, defaultValue.toString()), typeOfT)
            else -> GsonBuilder().create().fromJson<T>(getString(key, GsonBuilder().create().toJson(defaultValue)), typeOfT)
        } as T
    }

    @SuppressLint("CommitPrefEdits")
    fun write(key: String, value: T) =
        with(prefs.edit()) {
            // Mirrors the branches of read, so a value written here is decoded by the same branch
            // when the default has the same runtime type; apply writes to disk asynchronously.
            when (value) {
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is List<*> -> putString(key, GsonBuilder().create().toJson(value))
                else -> putString(key, GsonBuilder().create().toJson(value))
            }
        }.apply()
}
