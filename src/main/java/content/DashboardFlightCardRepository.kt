package content

/**
 * Brings the content store up to date (the Contentful Vault sync) for the screens and the
 * refresh service that show content.
 */
class DashboardFlightCardRepository(private val contentRepository: ContentRepository) {
    suspend fun synchronize() = contentRepository.refresh()
}
