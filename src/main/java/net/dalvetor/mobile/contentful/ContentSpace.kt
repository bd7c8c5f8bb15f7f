/*
 * Declares the content space that the Contentful Vault library stores locally, using a single
 * @Space annotation on an empty class. The annotation carries the space id, the database version,
 * the seed database file name, the eight locales to keep, and the 26 model classes whose entries
 * are persisted. ContentSpace$$SpaceHelper repeats each of these values as plain getters, so the
 * two files have to be edited together.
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
 * Each value here has a twin in ContentSpace$$SpaceHelper: value matches getSpaceId, dbVersion 31
 * matches getDatabaseVersion, copyPath matches getCopyPath, and the locales appear there in the
 * same order. A model added to or removed from this list needs the matching pair of models and
 * types lines in that class's init block.
 */
@Space(
    value = "qiecpoxp4bka" ,
    dbVersion = 31 ,
    copyPath = "initial_seed_release.db" ,
    locales = ["en-US", "ar", "zh-CN", "fr", "de", "ja", "pt-BR", "es-419"] ,
    models = [
      AccordionSectionResponse::class, AccordionItemResponse::class,
      AirportBusyDateResponse::class, AssetLinkResponse::class,
      CallToActionSectionResponse::class, CardItemResponse::class, CardSectionResponse::class,
      ContactItemResponse::class, ContactSectionResponse::class, EmailLinkResponse::class,
      HeaderThemeResponse::class, ExternalLinkResponse::class,
      InternalLinkResponse::class, ContentPageResponse::class, PhoneLinkResponse::class,
      QuickLinksSectionResponse::class,
      TextSectionResponse::class, AirlineResponse::class,
      CarRentalCompanyResponse::class,
      ContextualMessageResponse::class, NewsMessageResponse::class, NewsAlertResponse::class,
      ParkingAreaResponse::class,
      ParkingLevelResponse::class, ParkingSectionResponse::class, AirportResponse::class]
)
/**
 * The class has no body; all it contributes is the annotation above it.
 */
class ContentSpace
