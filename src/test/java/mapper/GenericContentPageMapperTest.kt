/*
 * Sends a ContentPageResponse through ContentMapper.mapPage and then GenericContentPageMapper.map,
 * and checks the screen model that comes out. The checks cover the trimmed title, the order of the
 * sections, the dropping of a section whose type is not handled, and a quick link that points to
 * another page.
 */
package mapper

import app.content2.ContentMapper
import net.dalvetor.mobile.contentful.model.ContentPageResponse
import net.dalvetor.mobile.contentful.model.InternalLinkResponse
import net.dalvetor.mobile.contentful.model.QuickLinksSectionResponse
import net.dalvetor.mobile.contentful.model.TextSectionResponse
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.QuickLinksSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.TextSectionUIModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A Contentful page goes through the app's two mappers: its sections keep their order, sections
 * of unknown types are dropped, and a quick link to another page becomes an internal link to that
 * page's id.
 */
@RunWith(RobolectricTestRunner::class)
class GenericContentPageMapperTest {

    @Test
    fun pageSectionsAndInternalLinksReachTheScreenModel() {
        // The target page is given only an id, which is all the internal link needs to carry.
        val nextPage = ContentPageResponse().apply { id = "page-airlines" }
        val page = ContentPageResponse().apply {
            id = "airport-info"
            // The title is padded with spaces, and the expected title is trimmed.
            title = "  Airport info  "
            // The middle entry is a page rather than a section type, so it is dropped; three
            // entries go in and two come out, still in their original order.
            sections = listOf(
                TextSectionResponse().apply { body = "# Welcome" },
                ContentPageResponse(),
                QuickLinksSectionResponse().apply {
                    title = "More"
                    links = listOf(InternalLinkResponse().apply { title = "Airlines"; this.page = nextPage })
                },
            )
        }

        val model = GenericContentPageMapper().map(ContentMapper().mapPage(page))

        assertEquals("Airport info", model.title)
        assertEquals(2, model.sections.size)
        assertEquals(TextSectionUIModel("# Welcome"), model.sections[0])
        val link = (model.sections[1] as QuickLinksSectionUIModel).links.single()
        // Fields the link does not set stay null, and the target id is copied from nextPage.
        assertEquals(GenericContentLinkUIModel.InternalLink(null, "Airlines", null, "page-airlines"), link)
    }
}
