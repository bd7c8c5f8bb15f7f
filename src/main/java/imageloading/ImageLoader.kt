package imageloading

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.load

/**
 * Loads a remote image into an image view; [errorImage] shows while loading, on failure and when
 * there is no URL.
 */
class ImageLoader(@DrawableRes private val errorImage: Int) {

    fun load(imageView: ImageView, url: String?) {
        imageView.load(url) {
            placeholder(errorImage)
            error(errorImage)
            fallback(errorImage)
        }
    }
}
