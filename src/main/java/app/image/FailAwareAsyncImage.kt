/*
 * Renders an image through Coil's AsyncImage, but first turns the model into an ImageRequest
 * carrying a listener that sets a remembered Boolean state. The wrapped request is remembered per
 * model and context, so recompositions with the same inputs reuse one request instance. All other
 * parameters pass to AsyncImage unchanged.
 */
package app.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.Coil
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.DefaultModelEqualityDelegate
import coil.compose.EqualityDelegate
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.ImageLoader

@Composable
fun FailAwareAsyncImage(
    model: Any,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader = Coil.imageLoader(LocalContext.current),
    transform: (AsyncImagePainter.State) -> AsyncImagePainter.State = AsyncImagePainter.DefaultTransform,
    onState: ((AsyncImagePainter.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
    clipToBounds: Boolean = true,
    modelEqualityDelegate: EqualityDelegate = DefaultModelEqualityDelegate
) {
    // Starts true and is remembered across recompositions; only the listener callbacks below ever
    // write it, setting it to false.
    val updateLoading = remember { mutableStateOf(true) }

    // Captured here because the remember block below is not a composable scope, so it can't read
    // LocalContext itself.
    val mContext = LocalContext.current
    // Wraps the request with a listener that clears the loading flag on start and on error,
    // forwarding every event to the request's own listener when one is set.
    val newModel = remember(model, mContext) {
        // For an ImageRequest model the copy keeps every setting of the caller's request except
        // its listener.
        if (model is ImageRequest) {
            // Setting a listener on the builder replaces the one copied from model, which is why
            // each callback below calls model.listener by hand.
            model.newBuilder().listener(
                object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                        updateLoading.value = false
                        // The flag is written before the caller's callback runs.
                        model.listener?.onStart(request)
                    }

                    // Cancel and success leave the flag as it is and only forward the event.
                    override fun onCancel(request: ImageRequest) {
                        model.listener?.onCancel(request)
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        model.listener?.onSuccess(request, result)
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        updateLoading.value = false
                        model.listener?.onError(request, result)
                    }
                }
            ).build()
        } else {
            // Any other model becomes the data of a fresh request built with the current context,
            // so there is no caller listener to forward to.
            ImageRequest.Builder(mContext).data(model).listener(
                object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {
                        updateLoading.value = false
                    }

                    override fun onCancel(request: ImageRequest) {
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        updateLoading.value = false
                    }
                }
            ).build()
        }
    }
    // Since newModel is remembered, the delegate compares the same request instance while model
    // and context stay equal.
    AsyncImage(
        model = newModel,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier,
        transform = transform,
        onState = onState,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality,
        clipToBounds = clipToBounds,
        modelEqualityDelegate = modelEqualityDelegate
    )
}
