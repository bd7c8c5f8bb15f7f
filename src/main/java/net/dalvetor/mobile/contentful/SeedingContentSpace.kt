/*
 * Declares, through Contentful Vault's @Space annotation, which space the app syncs, which locales
 * it stores and which response model classes make up its local database. Vault reads this
 * annotation rather than any code in the class, so adding a content type means importing its
 * response class here and listing it under models. A response class that is imported but not
 * listed stays out of the synced schema.
 */
package net.dalvetor.mobile.contentful

import com.contentful.vault.Space
import net.dalvetor.mobile.contentful.model.AccordionItemResponse
import net.dalvetor.mobile.contentful.model.AccordionSectionResponse
import net.dalvetor.mobile.contentful.model.AirlineResponse
import net.dalvetor.mobile.contentful.model.AirportBusyDateResponse
import net.dalvetor.mobile.contentful.model.AirportResponse
import net.dalvetor.mobile.contentful.model.AssetLinkResponse
import net.dalvetor.mobile.contentful.model.CallToActionSectionResponse
import net.dalvetor.mobile.contentful.model.CarRentalCompanyResponse
import net.dalvetor.mobile.contentful.model.CardItemResponse
import net.dalvetor.mobile.contentful.model.CardSectionResponse
import net.dalvetor.mobile.contentful.model.ContactItemResponse
import net.dalvetor.mobile.contentful.model.ContactSectionResponse
import net.dalvetor.mobile.contentful.model.ContentPageResponse
import net.dalvetor.mobile.contentful.model.ContextualMessageResponse
import net.dalvetor.mobile.contentful.model.EmailLinkResponse
import net.dalvetor.mobile.contentful.model.ExternalLinkResponse
import net.dalvetor.mobile.contentful.model.HeaderThemeResponse
import net.dalvetor.mobile.contentful.model.InternalLinkResponse
import net.dalvetor.mobile.contentful.model.NewsAlertResponse
import net.dalvetor.mobile.contentful.model.NewsMessageResponse
import net.dalvetor.mobile.contentful.model.ParkingAreaResponse
import net.dalvetor.mobile.contentful.model.ParkingLevelResponse
import net.dalvetor.mobile.contentful.model.ParkingSectionResponse
import net.dalvetor.mobile.contentful.model.PhoneLinkResponse
import net.dalvetor.mobile.contentful.model.QuickLinksSectionResponse
import net.dalvetor.mobile.contentful.model.TextSectionResponse

/**
 * This class represents the Contentful space to sync with.
 * Annotate it with a space id and all of the content type classes in your Contentful Space.
 * @see Space
 */
@Space(
    value = "YOUR_SPACE_ID",
    dbVersion = 31,
    locales = [
        "en-US",
        "ar",
        "zh-CN",
        "fr",
        "de",
        "ja",
        "pt-BR",
        "es-419"
    ],
    models = [
        AccordionSectionResponse::class,
        AccordionItemResponse::class,
        AirportBusyDateResponse::class,
        AssetLinkResponse::class,
        CallToActionSectionResponse::class,
        CardItemResponse::class,
        CardSectionResponse::class,
        ContactItemResponse::class,
        ContactSectionResponse::class,
        EmailLinkResponse::class,
        HeaderThemeResponse::class,
        ExternalLinkResponse::class,
        InternalLinkResponse::class,
        ContentPageResponse::class,
        PhoneLinkResponse::class,
        QuickLinksSectionResponse::class,
        TextSectionResponse::class,
        AirlineResponse::class,
        CarRentalCompanyResponse::class,
        ContextualMessageResponse::class,
        NewsMessageResponse::class,
        NewsAlertResponse::class,
        ParkingAreaResponse::class,
        ParkingLevelResponse::class,
        ParkingSectionResponse::class,
        AirportResponse::class
    ]
)
/**
 * The class body stays empty because only its annotation is read. Each locale string must match a
 * locale code defined in the space, and the models array names every content type class Vault
 * persists. The dbVersion number is the version of the local database Vault builds from these
 * models, so raise it alongside any edit that changes the listed classes or their fields.
 */
class SeedingContentSpace
