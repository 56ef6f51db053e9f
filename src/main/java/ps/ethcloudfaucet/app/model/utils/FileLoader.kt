/*
 * Downloads a URL into the app's internal files directory under the given name, copying the
 * response in 5 KB chunks. It returns true on success and false if any step throws.
 */
package ps.ethcloudfaucet.app.model.utils

import android.content.Context
import android.util.Log

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

object FileLoader {
    fun downloadFile(path: String?, context: Context, fileName: String): Boolean {
        Log.e("load", "PATH == $path")
        try {
            // A null or malformed path makes URL throw; the catch below turns that into false.
            val url = URL(path)
            val urlConnection = url.openConnection()
            urlConnection.readTimeout = 5000
            urlConnection.connectTimeout = 10000
            val inputStream = BufferedInputStream(urlConnection.getInputStream(), 1024 * 5)

            val file = File(context.filesDir, fileName)
            // Any earlier file with this name is removed first, so the download replaces it rather
            // than adding to it.
            if (file.exists())
                file.delete()
            file.createNewFile()

            val outputData = FileOutputStream(file)
            val data = ByteArray(1024 * 5)
            var count = 0
            while (true) {
                count = inputStream.read(data)
                // read returns -1 at end of stream, and a short final chunk is written only up to
                // count bytes.
                if (count == -1)
                    break
                outputData.write(data, 0, count)
            }
            outputData.flush()
            outputData.close()
            inputStream.close()

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }
}
