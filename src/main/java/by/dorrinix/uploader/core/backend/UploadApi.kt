/*
 * Declares the upload service's endpoints: a multipart image upload with an authorization header,
 * and fetching an image record from a full URL.
 */
package by.dorrinix.uploader.core.backend

import by.dorrinix.uploader.core.entity.upload.Image
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

interface UploadApi {

    @POST("/upload")
    @Multipart
    suspend fun uploadImage(
        @Header("Authorization") accessToken: String,
        @Part photoMetadata: MultipartBody.Part,
        @Part photo: MultipartBody.Part,
    ): Image

    @GET
    suspend fun getImage(@Url imageUrl: String): Image
}
