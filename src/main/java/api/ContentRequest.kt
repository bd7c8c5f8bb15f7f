package api

/**
 * Marks a service method whose answer is a full content response (items keyed by uid).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ContentRequest
