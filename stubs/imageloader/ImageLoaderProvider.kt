// Stand-in: Koin's KoinComponent under the invented name imageloader.ImageLoaderProvider; its
// getKoin is called getImageLoader here.
package imageloader

import imaging.ImageLoader

interface ImageLoaderProvider {
    fun getImageLoader(): ImageLoader
}
