package api

/**
 * Marks a service method whose answer is a content update response (added, deleted, changed).
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ContentUpdateRequest
