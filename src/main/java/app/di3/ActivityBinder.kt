/*
 * Declares injection entry points for the news and map activities.
 */
package app.di3

import net.dalvetor.mobile.map.MapActivity
import net.dalvetor.mobile.news.NewsActivity

interface ActivityBinder {
    fun injectNewsActivity(newsActivity: NewsActivity)

    fun injectMapActivity(mapActivity: MapActivity)
}
