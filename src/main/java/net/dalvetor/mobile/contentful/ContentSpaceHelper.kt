/*
 * Supplies the Contentful Vault SpaceHelper contract for ContentSpace: the space id, the local
 * database name and version, the seed database file name, the locale list, and two lookup tables
 * over the 26 model classes. The init block fills both tables pairwise when the object is built.
 * For each model it registers the ModelHelper under the model's class, and the class under its
 * content type id, so after construction every model can be found either way. The overridden
 * getters do no work per call and only return constants or the fields built in init. Except for
 * the database name, each value copies one in ContentSpace's @Space annotation and must change in
 * both places.
 */
package net.dalvetor.mobile.contentful

import com.contentful.vault.ModelHelper
import com.contentful.vault.Resource
import com.contentful.vault.SpaceHelper

import net.dalvetor.mobile.contentful.model.AccordionItemResponse
import net.dalvetor.mobile.contentful.model.`AccordionItemResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.AccordionSectionResponse
import net.dalvetor.mobile.contentful.model.`AccordionSectionResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.AirlineResponse
import net.dalvetor.mobile.contentful.model.`AirlineResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.AirportBusyDateResponse
import net.dalvetor.mobile.contentful.model.`AirportBusyDateResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.AirportResponse
import net.dalvetor.mobile.contentful.model.`AirportResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.AssetLinkResponse
import net.dalvetor.mobile.contentful.model.`AssetLinkResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.CallToActionSectionResponse
import net.dalvetor.mobile.contentful.model.`CallToActionSectionResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.CarRentalCompanyResponse
import net.dalvetor.mobile.contentful.model.`CarRentalCompanyResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.CardItemResponse
import net.dalvetor.mobile.contentful.model.`CardItemResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.CardSectionResponse
import net.dalvetor.mobile.contentful.model.`CardSectionResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.ContactItemResponse
import net.dalvetor.mobile.contentful.model.`ContactItemResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.ContactSectionResponse
import net.dalvetor.mobile.contentful.model.`ContactSectionResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.ContentPageResponse
import net.dalvetor.mobile.contentful.model.`ContentPageResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.ContextualMessageResponse
import net.dalvetor.mobile.contentful.model.`ContextualMessageResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.EmailLinkResponse
import net.dalvetor.mobile.contentful.model.`EmailLinkResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.ExternalLinkResponse
import net.dalvetor.mobile.contentful.model.`ExternalLinkResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.HeaderThemeResponse
import net.dalvetor.mobile.contentful.model.`HeaderThemeResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.InternalLinkResponse
import net.dalvetor.mobile.contentful.model.`InternalLinkResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.NewsAlertResponse
import net.dalvetor.mobile.contentful.model.`NewsAlertResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.NewsMessageResponse
import net.dalvetor.mobile.contentful.model.`NewsMessageResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.ParkingAreaResponse
import net.dalvetor.mobile.contentful.model.`ParkingAreaResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.ParkingLevelResponse
import net.dalvetor.mobile.contentful.model.`ParkingLevelResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.ParkingSectionResponse
import net.dalvetor.mobile.contentful.model.`ParkingSectionResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.PhoneLinkResponse
import net.dalvetor.mobile.contentful.model.`PhoneLinkResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.QuickLinksSectionResponse
import net.dalvetor.mobile.contentful.model.`QuickLinksSectionResponse$$ModelHelper`
import net.dalvetor.mobile.contentful.model.TextSectionResponse
import net.dalvetor.mobile.contentful.model.`TextSectionResponse$$ModelHelper`

class `ContentSpace$$SpaceHelper`: SpaceHelper() {
  /**
   * Keyed by model class, and each value is the ModelHelper for that class. Because it is a map,
   * registering the same class twice keeps only the later helper.
   */
  internal val models: MutableMap<Class<*>, ModelHelper<*>> = mutableMapOf()

  /**
   * Keyed by content type id. Lookups are plain string matches, so each id must be exact and
   * case-sensitive. The ids mix styles such as accordion-section, header_theme and parkingArea, so
   * copy each one verbatim rather than normalizing it. A repeated key silently replaces the
   * earlier class.
   */
  internal val types: MutableMap<String, Class<out Resource>> = mutableMapOf()

  internal val locales: List<String> = listOf("en-US","ar","zh-CN","fr","de","ja","pt-BR","es-419")

  /**
   * Each model takes two consecutive lines: the first puts its helper into models, and the next
   * maps its type id to its class in types. Dropping either line leaves the model reachable by
   * only one of the two lookups.
   */
  init {
    models[AccordionSectionResponse::class.java] = `AccordionSectionResponse$$ModelHelper`()
    types["accordion-section"] = AccordionSectionResponse::class.java
    models[AccordionItemResponse::class.java] = `AccordionItemResponse$$ModelHelper`()
    types["accordion-item"] = AccordionItemResponse::class.java
    models[AirportBusyDateResponse::class.java] = `AirportBusyDateResponse$$ModelHelper`()
    // The type id airportBelneNix is used exactly as written for AirportBusyDateResponse.
    types["airportBelneNix"] = AirportBusyDateResponse::class.java
    models[AssetLinkResponse::class.java] = `AssetLinkResponse$$ModelHelper`()
    types["asset-link"] = AssetLinkResponse::class.java
    models[CallToActionSectionResponse::class.java] = `CallToActionSectionResponse$$ModelHelper`()
    types["call-to-action-section"] = CallToActionSectionResponse::class.java
    models[CardItemResponse::class.java] = `CardItemResponse$$ModelHelper`()
    types["card-item"] = CardItemResponse::class.java
    models[CardSectionResponse::class.java] = `CardSectionResponse$$ModelHelper`()
    types["card-section"] = CardSectionResponse::class.java
    models[ContactItemResponse::class.java] = `ContactItemResponse$$ModelHelper`()
    types["contact-item"] = ContactItemResponse::class.java
    models[ContactSectionResponse::class.java] = `ContactSectionResponse$$ModelHelper`()
    types["contact-section"] = ContactSectionResponse::class.java
    models[EmailLinkResponse::class.java] = `EmailLinkResponse$$ModelHelper`()
    types["email-link"] = EmailLinkResponse::class.java
    models[HeaderThemeResponse::class.java] = `HeaderThemeResponse$$ModelHelper`()
    types["header_theme"] = HeaderThemeResponse::class.java
    models[ExternalLinkResponse::class.java] = `ExternalLinkResponse$$ModelHelper`()
    types["external-link"] = ExternalLinkResponse::class.java
    models[InternalLinkResponse::class.java] = `InternalLinkResponse$$ModelHelper`()
    types["internal-link"] = InternalLinkResponse::class.java
    models[ContentPageResponse::class.java] = `ContentPageResponse$$ModelHelper`()
    // ContentPageResponse is registered under the short id page, not a name that follows its class
    // name.
    types["page"] = ContentPageResponse::class.java
    models[PhoneLinkResponse::class.java] = `PhoneLinkResponse$$ModelHelper`()
    types["phone-link"] = PhoneLinkResponse::class.java
    models[QuickLinksSectionResponse::class.java] = `QuickLinksSectionResponse$$ModelHelper`()
    types["quick-links-section"] = QuickLinksSectionResponse::class.java
    models[TextSectionResponse::class.java] = `TextSectionResponse$$ModelHelper`()
    types["text-section"] = TextSectionResponse::class.java
    models[AirlineResponse::class.java] = `AirlineResponse$$ModelHelper`()
    types["airline"] = AirlineResponse::class.java
    models[CarRentalCompanyResponse::class.java] = `CarRentalCompanyResponse$$ModelHelper`()
    types["car_rental"] = CarRentalCompanyResponse::class.java
    models[ContextualMessageResponse::class.java] = `ContextualMessageResponse$$ModelHelper`()
    // The trailing 3 is part of the key, and it must match the type id character for character.
    types["contextualMessage3"] = ContextualMessageResponse::class.java
    models[NewsMessageResponse::class.java] = `NewsMessageResponse$$ModelHelper`()
    // NewsMessageResponse takes the id alert, while NewsAlertResponse below takes news-alert. The
    // class names and ids cross over, so check this pair when touching either one.
    types["alert"] = NewsMessageResponse::class.java
    models[NewsAlertResponse::class.java] = `NewsAlertResponse$$ModelHelper`()
    types["news-alert"] = NewsAlertResponse::class.java
    models[ParkingAreaResponse::class.java] = `ParkingAreaResponse$$ModelHelper`()
    types["parkingArea"] = ParkingAreaResponse::class.java
    models[ParkingLevelResponse::class.java] = `ParkingLevelResponse$$ModelHelper`()
    types["parkingLevel"] = ParkingLevelResponse::class.java
    models[ParkingSectionResponse::class.java] = `ParkingSectionResponse$$ModelHelper`()
    types["parkingSection"] = ParkingSectionResponse::class.java
    models[AirportResponse::class.java] = `AirportResponse$$ModelHelper`()
    types["airport"] = AirportResponse::class.java
  }

  /**
   * Returns the same seed file name as the annotation's copyPath.
   */
  override fun getCopyPath(): String = "initial_seed_release.db"

  override fun getDatabaseName(): String = "space_cwlly3bveha0ymth"

  /**
   * Must stay equal to dbVersion in the annotation, which is 31 in both places now.
   */
  override fun getDatabaseVersion(): Int = 31

  override fun getLocales(): List<String> = locales

  /**
   * Returns the field itself, not a copy, so callers see the map filled in init.
   */
  override fun getModels(): Map<Class<*>, ModelHelper<*>> = models

  override fun getSpaceId(): String = "qiecpoxp4bka"

  /**
   * Also returns the live field, so a type id is only resolvable if init registered it.
   */
  override fun getTypes(): Map<String, Class<out Resource>> = types
}
