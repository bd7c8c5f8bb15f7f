/*
 * Holds one locale's strings, string arrays and plural forms; plurals are keyed first by resource
 * name, then by quantity. The nested Builder fills mutable maps, and build passes those same maps
 * in, so entries added afterwards also show up in the built object.
 */
package com.ixmevel.android.sdk.repo

import androidx.annotation.Keep

@Keep
data class PhraseData(
  val strings: Map<String, String>,
  val arrays: Map<String, List<String>>,
  val plurals: Map<String, Map<String, String>>,
) {
  class Builder {
    private val strings: HashMap<String, String> = hashMapOf()
    private val arrays: HashMap<String, ArrayList<String>> = hashMapOf()
    private val plurals: HashMap<String, HashMap<String, String>> = hashMapOf()

    fun build() = PhraseData(strings, arrays, plurals)

    fun addArrayItem(key: String, value: String) {
      // The list is created and registered the first time a key is used, so items keep their call
      // order.
      val array = arrays[key] ?: ArrayList<String>().also { arrays[key] = it }
      array += value
    }

    fun addPluralItem(key: String, quantity: String, value: String) {
      val plural = plurals[key] ?: HashMap<String, String>().also { plurals[key] = it }
      // A repeated quantity for the same key overwrites the earlier value.
      plural[quantity] = value
    }

    fun addString(key: String, value: String) {
      strings[key] = value
    }
  }
}
