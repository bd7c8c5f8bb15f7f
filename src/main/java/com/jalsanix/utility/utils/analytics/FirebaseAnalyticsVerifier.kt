/*
 * Checks analytics event names, event params and user properties against name patterns,
 * reserved-name sets and value length limits. verifyEvent and verifyProperty run every check
 * instead of stopping at the first failure. They pass one message per failure to onInvalid and
 * return true when any check failed. The class holds no state, so its methods can be called in any
 * order.
 */
package com.jalsanix.utility.utils.analytics

class FirebaseAnalyticsVerifier {

  private fun isReservedEvent(eventName: String) = eventName in InvalidEventNames

  private fun isReservedProperty(name: String) = name in InvalidProperties

  // Firebase restrictions on valid names
  private fun isInvalidName(eventName: String) = !EventParamRegex.matches(eventName) || isReservedEvent(eventName)

  private fun isInvalidParamName(name: String) = !EventParamRegex.matches(name)

  /**
   * Length counts UTF-16 chars, so 100 passes and 101 fails.
   */
  private fun isInvalidParamValue(value: String) = value.length > EventParamValueMaxLength

  private fun isInvalidProperty(name: String) = !PropertyRegex.matches(name) || isReservedProperty(name)

  private fun isInvalidPropertyValue(value: String) = value.length > PropertyValueMaxLength

  /**
   * The result means "has errors", not "is valid". For example, "ad_click" with no params matches
   * the pattern but is reserved, so it yields one message and true.
   */
  fun verifyEvent(
    eventName: String,
    params: Map<String, String> = emptyMap(),
    onInvalid: (String) -> Unit
  ): Boolean {
    var hasError = false
    if (isInvalidName(eventName)) {
      onInvalid("Firebase invalid event name: '$eventName'")
      hasError = true
    }
    // Each param can yield two messages, one for its key and one for its value.
    params.forEach {
      if (isInvalidParamName(it.key)) {
        onInvalid("Firebase event $eventName contains invalid param name: '${it.key}'")
        hasError = true
      }
      if (isInvalidParamValue(it.value)) {
        onInvalid("Firebase event $eventName with param '${it.key}' contains invalid value: '${it.value}'")
        hasError = true
      }
    }
    return hasError
  }

  fun verifyProperty(name: String, value: String, onInvalid: (String) -> Unit): Boolean {
    var hasError = false
    if (isInvalidProperty(name)) {
      onInvalid("Firebase invalid property name: '$name'")
      hasError = true
    }
    if (isInvalidPropertyValue(value)) {
      onInvalid("Firebase property '$name' contains invalid value name: '$value'")
      hasError = true
    }

    return hasError
  }

  companion object {

    // Maximum value lengths accepted for event params and user properties
    private const val EventParamValueMaxLength = 100
    private const val PropertyValueMaxLength = 36

    /**
     * A name starts with a letter, followed by up to 39 letters, digits or underscores (40 chars
     * in all). It must not begin with google_, firebase_ or ga_. For example, "ga_foo" fails but
     * "gax" passes.
     */
    private val EventParamRegex = "^(?!(google|firebase|ga)_)[a-zA-Z][a-zA-Z0-9_]{0,39}$".toRegex()
    /**
     * Same shape as EventParamRegex but capped at 24 chars.
     */
    private val PropertyRegex = "^(?!(google|firebase|ga)_)[a-zA-Z][a-zA-Z0-9_]{0,23}$".toRegex()

    /**
     * Matched exactly and case-sensitively, so "Error" is not rejected by this set.
     */
    private val InvalidEventNames =
      setOf(
        "ad_activeview",
        "ad_click",
        "ad_exposure",
        "ad_impression",
        "ad_query",
        "ad_reward",
        "adunit_exposure",
        "app_background",
        "app_clear_data",
        "app_exception",
        "app_remove",
        "app_store_refund",
        "app_store_subscription_cancel",
        "app_store_subscription_convert",
        "app_store_subscription_renew",
        "app_update",
        "app_upgrade",
        "dynamic_link_app_open",
        "dynamic_link_app_update",
        "dynamic_link_first_open",
        "error",
        "first_open",
        "first_visit",
        "in_app_purchase",
        "notification_dismiss",
        "notification_foreground",
        "notification_open",
        "notification_receive",
        "os_update",
        "session_start",
        "session_start_with_rollout",
        "user_engagement"
      )

    private val InvalidProperties =
      setOf(
        "first_open_time",
        "first_visit_time",
        "last_deep_link_referrer",
        "user_id",
        "first_open_after_install"
      )
  }
}
