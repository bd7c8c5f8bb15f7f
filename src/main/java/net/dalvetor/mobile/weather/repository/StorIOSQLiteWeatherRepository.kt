/*
 * Reads and writes Weather rows in the "weather" table through StorIO, matching rows by their IATA
 * code. The store and single-lookup calls block the calling thread. The two stream methods turn
 * StorIO's Rx observables into RxJava 2 Observables, which emit again whenever the table changes.
 * Every read maps rows with WeatherGetResolver, and every write uses WeatherPutResolver.
 */
package net.dalvetor.mobile.weather.repository

import app.database.StorIOSQLiteWrapper
import com.pushtorefresh.storio.Queries
import com.pushtorefresh.storio.sqlite.StorIOSQLite
import com.pushtorefresh.storio.sqlite.queries.Query
import common.ui.toV2Observable2
import io.reactivex.Observable
import net.dalvetor.mobile.domain.weather.model.Weather
import resolvers.WeatherGetResolver
import resolvers.WeatherPutResolver
import weather.WeatherRepository
import java.util.Optional

class StorIOSQLiteWeatherRepository(storIOSQLiteWrapper: StorIOSQLiteWrapper) : WeatherRepository {

  val storIOSQLite: StorIOSQLite = storIOSQLiteWrapper.getStorIOSQLite()

  /**
   * The whole list is written in one transaction, so it is stored as a single unit instead of row
   * by row.
   */
  override fun storeWeather(weather: List<Weather>) {
    storIOSQLite.put()
      .objects(weather)
      .useTransaction(true)
      .withPutResolver(WeatherPutResolver())
      .prepare()
      .executeAsBlocking()
  }

  /**
   * Returns null when no row has the given code.
   */
  override fun getWeatherForAirport(iata: String): Weather? {
    return storIOSQLite.get()
      .`object`(Weather::class.java)
      .withQuery(
        Query.builder()
          .table("weather")
          .where("iata = ?")
          .whereArgs(iata)
          .build()
      )
      .withGetResolver(WeatherGetResolver())
      .prepare()
      .executeAsBlocking()
  }

  /**
   * The number of placeholders must match the size of the argument list so that each code binds to
   * one "?".
   */
  override fun getWeatherForIataCodes(iatas: List<String>): Observable<List<Weather>> {
    return storIOSQLite.get()
      .listOfObjects(Weather::class.java)
      .withQuery(
        Query.builder()
          .table("weather")
          // one "?" placeholder per requested IATA code
          .where("iata IN (" + Queries.placeholders(iatas.size) + ")")
          .whereArgs(iatas)
          .build()
      )
      .withGetResolver(WeatherGetResolver())
      .prepare()
      .asRxObservable()
      .toV2Observable2()
  }

  override fun observeWeatherForAirport(iata: String): Observable<Optional<Weather>> {
    return storIOSQLite.get()
      .`object`(Weather::class.java)
      .withQuery(
        Query.builder()
          .table("weather")
          .where("iata = ?")
          .whereArgs(iata)
          .build()
      )
      .withGetResolver(WeatherGetResolver())
      .prepare()
      .asRxObservable()
      .map {
        // RxJava 2 cannot emit null, so a missing row becomes an empty Optional instead of
        // breaking the stream.
        Optional.ofNullable(it)
      }.toV2Observable2()
  }
}
