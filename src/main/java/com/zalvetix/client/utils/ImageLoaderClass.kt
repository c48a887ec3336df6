/*
 * Configures the shared Universal Image Loader and shows remote images in views with rounded
 * corners and a placeholder. Building an object runs init, which installs the global defaults
 * (disk and memory caching, exact scaling, view reset, a 300 ms fade-in, a weak memory cache and a
 * 100 MB disk cache). It then stores the object in the companion instance. loadImage and
 * loadImageCircular reach the loader through that stored instance, so one object must be built
 * before either is called. Each load passes the options from displayOption.
 */
package com.zalvetix.client.utils

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.ImageView

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.zalvetix.client.R

import de.hdodenhof.circleimageview.CircleImageView

public class ImageLoaderClass(public var context: Context) {

    /**
     * The loader is configured before the object is published, so code that reads instance finds a
     * ready loader.
     */
    init {
        init(context)
        instance = this
    }

    /**
     * The library keeps its first configuration and ignores later init calls unless destroy() runs
     * first, so a second object does not change these settings.
     */
    fun init(context: Context) {

        val displayImageOptions = DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .resetViewBeforeLoading(true)
            .displayer(FadeInBitmapDisplayer(300))
            .build()
        val config = ImageLoaderConfiguration.Builder(context)
            .defaultDisplayImageOptions(displayImageOptions)
            .memoryCache(WeakMemoryCache())
            .diskCacheSize(100 * 1024 * 1024).build()


        ImageLoader.getInstance().init(config)
    }

    fun imagLoaderInsance(): ImageLoader {
        return ImageLoader.getInstance()
    }

    /**
     * A new options object is built on each call. The corner radius is 4 dp converted to pixels
     * and truncated by toInt(). The placeholder is shown both for an empty URI and for a failed
     * load.
     */
    public fun displayOption(): DisplayImageOptions {
        return DisplayImageOptions.Builder()
            .displayer(RoundedBitmapDisplayer(FrequentFunctions.covertDpToPixel(context, 4).toInt()))
            .showImageForEmptyUri(R.drawable.ic_place_holder)
            .showImageOnFail(R.drawable.ic_place_holder)
            .cacheOnDisk(true).build()
    }

    /**
     * Returns at once and the image arrives asynchronously. The library sets the bitmap on the
     * view itself, and the listener only writes to the log.
     */
    public fun loadImage(uri: String, imageView: ImageView) {
        Log.e("String uri", uri)
        Log.e("String imageView", imageView.toString())
        instance.imagLoaderInsance().displayImage(uri, imageView, instance.displayOption(),
            object : ImageLoadingListener {
                override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
                    Log.e("loading Failed", "Yuppp")
                }

                override fun onLoadingStarted(imageUri: String, view: View) {
                }

                override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
                    Log.e("loading Comlete", "Yuppp")

                }

                override fun onLoadingCancelled(imageUri: String?, view: View?) {
                    Log.e("loading Cancel", "Yuppp")
                }

            })
    }

    public fun loadImageCircular(uri: String, imageView: CircleImageView) {
        Log.e("String uri", uri)
        Log.e("String imageView", imageView.toString())
        instance.imagLoaderInsance().displayImage(uri, imageView, instance.displayOption(), object : ImageLoadingListener {
            override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
                Log.e("loading Failed", "Yuppp")
            }

            override fun onLoadingStarted(imageUri: String, view: View) {
            }

            override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
                // The loaded bitmap is set on the view again here, on top of what the library's
                // displayer has already shown.
                imageView.setImageBitmap(loadedImage)
            }

            override fun onLoadingCancelled(imageUri: String?, view: View?) {
                Log.e("loading Cancel", "Yuppp")
            }

        })
    }

    companion object {
        /**
         * Holds the object built most recently. Reading it before any construction throws
         * UninitializedPropertyAccessException.
         */
        public lateinit var instance: ImageLoaderClass
    }
}
