/*
 * Builds a Graph API POST request to me/staging_resources that uploads one image. The image comes
 * from a file or content Uri and is sent as a "file" parameter labeled image/png. The request is
 * only built here, not executed, and the callback passed in receives its response.
 */
package app.upload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import java.io.File
import java.io.FileNotFoundException

object ImageStagingRequests {
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun createStagingRequest(
        accessToken: AccessToken,
        uri: Uri,
        callback: GraphRequest.Callback
    ): GraphRequest {
        val httpMethod = HttpMethod.POST
        val path = uri.path

        // A file Uri whose path is null skips this branch and also fails the content check, so it
        // ends up at the exception.
        if ("file".equals(uri.scheme, ignoreCase = true) && path != null) {
            val file = File(path)
            // Opening the descriptor read-only throws FileNotFoundException for a missing file,
            // which is why the method declares that exception.
            val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            val descriptor = GraphRequest.ParcelableResourceWithMimeType(
                fd,
                "image/png"
            )
            // Bundle(1) sizes the bundle for its single entry, the "file" parameter.
            val parameters = Bundle(1)
            parameters.putParcelable("file", descriptor)
            return GraphRequest(
                accessToken,
                "me/staging_resources",
                parameters,
                httpMethod,
                callback
            )
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // Content Uris are wrapped as they are, so no descriptor is opened here.
            val descriptor =
                GraphRequest.ParcelableResourceWithMimeType(uri, "image/png")
            val parameters = Bundle(1)
            parameters.putParcelable("file", descriptor)
            return GraphRequest(
                accessToken,
                "me/staging_resources",
                parameters,
                httpMethod,
                callback
            )
        } else {
            // Any other scheme, such as http, or a null scheme leads here.
            throw FacebookException("The image Uri must be either a file:// or content:// Uri")
        }
    }
}
