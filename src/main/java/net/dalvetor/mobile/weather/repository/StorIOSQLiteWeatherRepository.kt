package net.dalvetor.mobile.weather.repository

import app.database.StorIOSQLiteWrapper
import extensions.toV2Observable2
import i5.a_2
import io.reactivex.Observable
import net.dalvetor.mobile.domain.weather.model.Weather
import resolvers.WeatherGetResolver
import resolvers.WeatherPutResolver
import weather.WeatherRepository
import java.util.Optional

class StorIOSQLiteWeatherRepository(storIOSQLiteWrapper: StorIOSQLiteWrapper) : WeatherRepository {

  val storIOSQLite: m5.c_2 = storIOSQLiteWrapper.getStorIOSQLite()

  override fun storeWeather(weather: List<Weather>) {
    storIOSQLite.u()
      .a(weather)
      .b(true)
      .c(WeatherPutResolver())
      .a()
      .a()
  }

  /**
   * One-shot lookup of the row whose iata column equals the given code; the result is nullable and
   * callers must handle absence.
   */
  override fun getWeatherForAirport(iata: String): Weather? {
    return storIOSQLite.f()
      .c(Weather::class.java)
      .a(
        r5.c_2.a()
          .a("weather")
          .c("iata = ?")
          .e(iata)
          .a()
      )
      .b(WeatherGetResolver())
      .a()
      .a()
  }

  /**
   * Streams every stored row whose iata matches any code in the list.
   */
  override fun getWeatherForIataCodes(iatas: List<String>): Observable<List<Weather>> {
    return storIOSQLite.f()
      .a(Weather::class.java)
      .a(
        r5.c_2.a()
          .a("weather")
          // one "?" placeholder per requested IATA code
          .c("iata IN (" + a_2.a(iatas.size) + ")")
          .d(iatas)
          .a()
      )
      .b(WeatherGetResolver())
      .a()
      .b()
      .toV2Observable2()
  }

  override fun observeWeatherForAirport(iata: String): Observable<Optional<Weather>> {
    return storIOSQLite.f()
      .c(Weather::class.java)
      .a(
        r5.c_2.a()
          .a("weather")
          .c("iata = ?")
          .e(iata)
          .a()
      )
      .b(WeatherGetResolver())
      .a()
      .b()
      .map {
        // RxJava 2 streams cannot carry null, so a missing row is sent as an empty Optional
        // instead.
        Optional.ofNullable(it)
      }.toV2Observable2()
  }
}
