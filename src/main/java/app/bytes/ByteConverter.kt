/*
 * Concatenates the characters of all strings, in order, into one byte array with one byte per
 * character.
 */
package app.bytes

public object ByteConverter {
    @JvmStatic
    public fun joinToBytes(strings: Array<String>): ByteArray {
        val result = ByteArray(strings.sumOf { it.length })

        var i = 0

        strings.forEach {
            // Each char is truncated to its low eight bits.
            it.forEach { c ->
                result[i] = c.code.toByte()

                ++i
            }
        }

        return result
    }
}
