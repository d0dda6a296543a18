/*
 * Prepares picked or camera files for upload and display. It creates camera image files and
 * shareable URIs, inspects content URIs for type, name and size while rejecting blacklisted
 * extensions and files over the size limit, and turns a file into bytes. Images other than GIFs
 * are decoded, rotated to their EXIF orientation and recompressed as JPEG, while every other type
 * is copied byte for byte. Two parallel lookups map a file extension to an icon and to a tint
 * color. Methods that need a Context but take none use the core SDK's context held in a field.
 */
package com.dranebex.ui.utils.helpers

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import android.text.format.Formatter
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import android.media.ExifInterface
import com.dranebex.core.DranebexCore
import com.dranebex.core.exception.KusFileNotSupportedException
import com.dranebex.core.exception.KusFileTooLargeException
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.R
import com.dranebex.ui.model.KusThumbnailFile
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.pow

/**
 * The object keeps DranebexCore's context in a static field, which this suppression covers.
 */
@SuppressLint("StaticFieldLeak")
internal object KusFileUtil {

    /**
     * Read from the core SDK singleton when this object is first used; getFileByteArray,
     * getDocumentByteArray's caller and rotateBitmap rely on it.
     */
    val context = DranebexCore.instance.context
    /**
     * 5,000,000 bytes, a decimal limit; a 5,000,001-byte file is rejected and exactly 5,000,000
     * passes.
     */
    private val MAX_FILE_SIZE = 5.0 * 10.0.pow(6) // 5.0MB, this means 5.0 * 10^6

    fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(
            Date()
        )
        // File.createTempFile inserts random characters between this prefix and the ".jpg" suffix,
        // so two photos taken in the same second still get distinct names.
        val imageFileName = "JPEG_" + timeStamp + "_"
        // If external storage is unavailable this is null, and createTempFile then falls back to
        // the default temp directory.
        val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
        )
    }

    /**
     * Throws on a blacklisted extension or an oversized file instead of returning null; null only
     * means the URI is not a content URI.
     */
    fun getThumbnailFileDetails(context: Context, uri: Uri): KusThumbnailFile? {
        // Any URI whose string contains "content" anywhere is handled as a content URI.
        return if (uri.toString().contains("content")) {
            val cr = context.contentResolver
            val mimeType: String? = getMimeType(cr, uri)
            val fileExtension = MimeTypeMap.getSingleton()?.getExtensionFromMimeType(mimeType)

            // The extension comes from the provider's reported MIME type, so an unknown type
            // yields a null extension, which is not in the list and passes.
            if (extensionBlacklist.contains(fileExtension)) {
                throw KusFileNotSupportedException(
                    "Files of type $mimeType with extension $fileExtension" +
                        " not supported"
                )
            }

            // Only image types get a 100x100 preview bitmap; every other type becomes a Document
            // with no preview.
            val thumbnailFile =
                if (mimeType?.contains("image") == true) {
                    val bitmapThumbnail = DocumentsContract.getDocumentThumbnail(
                        context.contentResolver,
                        uri,
                        Point(100, 100),
                        null
                    )
                    KusThumbnailFile.Image(uri, bitmapThumbnail)
                } else {
                    KusThumbnailFile.Document(uri)
                }

            thumbnailFile.fileType = mimeType

            // The first row of the provider's query supplies the display name and the size in
            // bytes.
            val returnCursor = context.contentResolver.query(uri, null, null, null, null)!!
            val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
            returnCursor.moveToFirst()
            thumbnailFile.fileName = returnCursor.getString(nameIndex)
            val fileSize = returnCursor.getLong(sizeIndex)
            // The size check runs after the name is set but before the size is stored.
            if (fileSize > MAX_FILE_SIZE) {
                throw KusFileTooLargeException("File size greater than 5 MB")
            }
            thumbnailFile.setFileSize(fileSize)
            thumbnailFile.displayFileSize = Formatter.formatFileSize(context, fileSize)
            returnCursor.close()

            thumbnailFile
        } else {
            null
        }
    }

    /**
     * Returns null for a blank type, and also when any step throws, since the exception is logged
     * and the variable stays null.
     */
    fun getFileByteArray(fileType: String?, fileUri: Uri?, fileName: String): ByteArray? {
        var fileByteArray: ByteArray? = null
        try {
            if (fileType == null || fileType.isBlank()) {
                return null
            }
            fileByteArray =
                if (fileType.contains("image") && !fileType.endsWith("gif")) {
                    val bitmap = getBitmapFromUri(context, fileUri)
                    getCompressedByteArrayFromBitmap(rotateBitmap(fileUri, bitmap))
                } else {
                    getDocumentByteArray(context.contentResolver, fileUri)
                }
        } catch (e: Exception) {
            KusLog.kusLogError("Error while getting FileByteArray for file $fileName", e)
        }

        return fileByteArray
    }

    private fun getCompressedByteArrayFromBitmap(bitmap: Bitmap?): ByteArray? {
        return if (bitmap == null) {
            null
        } else {
            val bos = ByteArrayOutputStream()
            // Quality 70 trades image detail for a smaller upload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos)
            bos.toByteArray()
        }
    }

    /**
     * Copies the stream in 1000-byte chunks until read returns -1; any failure is logged and
     * yields null, and both streams are closed in either case.
     */
    private fun getDocumentByteArray(
        contentResolver: ContentResolver,
        fileUri: Uri?
    ): ByteArray? {
        var documentByteArray: ByteArray? = null
        val outputStream = ByteArrayOutputStream()
        var ins: InputStream? = null

        try {
            ins = contentResolver.openInputStream(fileUri!!)
            val buffer1 = ByteArray(1000)
            var bytesRead: Int
            while (ins!!.read(buffer1, 0, buffer1.size).also { bytesRead = it } != -1) {
                outputStream.write(buffer1, 0, bytesRead)
            }
            documentByteArray = outputStream.toByteArray()
        } catch (e: FileNotFoundException) {
            KusLog.kusLogError("FileNotFoundException " + e.message)
        } catch (e: Exception) {
            KusLog.kusLogError("Exception " + e.message)
        } finally {
            try {
                ins?.close()
                outputStream.close()
            } catch (e: Exception) {
                KusLog.kusLogError("IOException " + e.message)
            }
        }
        return documentByteArray
    }

    fun getUriFromFile(context: Context, file: File): Uri {
        // The authority is the package name plus a fixed suffix; a FileProvider must be declared
        // with exactly this authority, or getUriForFile throws.
        val authority = context.packageName + ".kustomersdk"
        return FileProvider.getUriForFile(
            context,
            authority,
            file
        )
    }

    @Throws(IOException::class)
    fun getBitmapFromUri(context: Context, uri: Uri?): Bitmap? {
        if (uri == null) return null

        val parcelFileDescriptor =
            context.contentResolver.openFileDescriptor(uri, "r")
        val fileDescriptor = parcelFileDescriptor?.fileDescriptor
        // Decodes the full-size image from a read-only descriptor; the descriptor is closed once
        // decoding finishes.
        val image: Bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
        parcelFileDescriptor?.close()
        return image
    }

    @Throws(FileNotFoundException::class)
    private fun rotateBitmap(uri: Uri?, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        if (uri == null) return bitmap
        val input = context.contentResolver.openInputStream(uri)
        // Reads the EXIF orientation; with no stream or no tag it falls back to undefined, which
        // means no rotation.
        val ei: ExifInterface? = input?.let { ExifInterface(it) }
        val orientation: Int =
            ei?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                ?: ExifInterface.ORIENTATION_UNDEFINED
        // Only the three pure rotations are handled; mirrored or transposed orientations fall to 0
        // and leave the bitmap as is.
        val rotation = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }
        if (rotation != 0f) {
            val matrix = Matrix()
            matrix.postRotate(rotation)
            // For ROTATE_90 a 4000x3000 bitmap becomes a new 3000x4000 one; filtering smooths the
            // resampled pixels.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
        return bitmap
    }

    private fun getMimeType(contentResolver: ContentResolver, uri: Uri): String? {
        return contentResolver.getType(uri)
    }

    /**
     * Shares its extension groups with getFileTypeColor, so adding a type means updating both;
     * null or unknown extensions get the generic icon.
     */
    fun getFileTypeIcon(extension: String?): Int {
        return when (extension) {
            "mp4", "avi", "mov" -> R.drawable.ic_kus_video
            "txt" -> R.drawable.ic_kus_txt
            "pdf" -> R.drawable.ic_kus_pdf
            "zip" -> R.drawable.ic_kus_zip
            "doc", "docx" -> R.drawable.ic_kus_word
            "xls", "xlsx" -> R.drawable.ic_kus_xls
            else -> R.drawable.ic_kus_others
        }
    }

    /**
     * Converts the MIME type to an extension, then picks the matching icon and tints it with that
     * type's color.
     */
    fun getFileTypeDrawable(contentType: String?, context: Context): Drawable? {
        val fileExtension: String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)
        val drawableId = getFileTypeIcon(fileExtension)
        val colorId = getFileTypeColor(fileExtension)

        val drawable = ContextCompat.getDrawable(context, drawableId)
        drawable?.let {
            DrawableCompat.setTint(
                it,
                ContextCompat.getColor(context, colorId)
            )
        }

        return drawable
    }

    private fun getFileTypeColor(extension: String?): Int {
        return when (extension) {
            "mp4", "avi", "mov" -> R.color.kusVideoFileColor
            "txt" -> R.color.kusTextFileColor
            "pdf" -> R.color.kusPdfFileColor
            "zip" -> R.color.kusZipFileColor
            "doc", "docx" -> R.color.kusWordFileColor
            "xls", "xlsx" -> R.color.kusExcelFileColor
            else -> R.color.kusOtherFileColor
        }
    }

    /**
     * Extensions whose files getThumbnailFileDetails refuses with KusFileNotSupportedException.
     */
    private val extensionBlacklist = listOf(
        "vbs", "exe", "bin", "bat", "chm", "com", "cpl", "crt",
        "hlp", "hta", "inf", "ins", "isp", "jse", "lnk", "mdb",
        "pcd", "pif", "ps1", "ps2", "reg", "scr", "sct", "shs",
        "vbe", "vba", "wsf", "wsh", "wsl", "msc", "msi", "msp",
        "mst"
    )
}
