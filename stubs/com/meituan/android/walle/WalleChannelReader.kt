// Stand-in for Walle's reader (not served): the channel that packaging writes into the APK's
// signing block (id 0x71777777, JSON {"channel": ...}); no APK or no channel there gives null.
package com.meituan.android.walle

import android.content.Context
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.json.JSONObject

object WalleChannelReader {
    private fun read(file: RandomAccessFile, at: Long, size: Int): ByteBuffer {
        val bytes = ByteArray(size)
        file.seek(at)
        file.readFully(bytes)
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
    }

    @JvmStatic
    fun getChannel(context: Context): String? {
        try {
            return RandomAccessFile(context.applicationInfo.sourceDir, "r").use { file ->
                // The end of the central directory gives where it starts; the signing block ends there.
                val tailSize = minOf(file.length(), 65557L).toInt()
                val tail = read(file, file.length() - tailSize, tailSize)
                var eocd = tailSize - 22
                while (eocd > 0 && tail.getInt(eocd) != 0x06054b50) eocd--
                val centralDir = tail.getInt(eocd + 16).toLong() and 0xffffffffL
                val footer = read(file, centralDir - 24, 24)
                if (String(footer.array(), 8, 16) != "APK Sig Block 42") return null
                val blockSize = footer.getLong(0)
                val pairs = read(file, centralDir - blockSize, (blockSize - 24).toInt())
                while (pairs.remaining() >= 12) {
                    val value = ByteArray((pairs.long - 4).toInt())
                    val id = pairs.int
                    pairs.get(value)
                    if (id == 0x71777777) return JSONObject(String(value)).optString("channel", null)
                }
                null
            }
        } catch (e: Exception) {
            return null
        }
    }
}
