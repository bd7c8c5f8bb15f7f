/*
 * Map queries built on ContentCallback. The only lookup filters by language tag and emits lists as
 * an Observable.
 */
package net.dalvetor.mobile.data.meridian.map

import app.content.ContentCallback
import io.reactivex.Observable
import net.dalvetor.mobile.data.meridian.map.model.MeridianMap

interface MeridianMapDao: ContentCallback<MeridianMap> {

    fun getMapsByLanguage(language: String): Observable<List<MeridianMap>>

}
