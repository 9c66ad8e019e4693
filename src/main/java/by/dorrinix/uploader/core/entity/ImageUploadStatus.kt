/*
 * The upload states, stored in parcels by their constant names.
 */
package by.dorrinix.uploader.core.entity

enum class ImageUploadStatus {
    LOADING, ERROR, SUCCESS, RETRY
}
