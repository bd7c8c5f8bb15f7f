package com.jalsanix.buildinfo.utils;

public class HexUtils {

	private static final String LOG_TAG = "HexUtils";

	private static final int NIBBLE_SIZE = 4;
	private static final int MASK_LOWER_4_BITS = 0xF;
	private static final int MASK_LOWER_8_BITS = 0xFF;
	private static final int CHARS_PER_BYTE = 3;
	private static final int OFFSET_SECOND_NIBBLE = 1;
	private static final int OFFSET_SEPARATOR = 2;

	private static final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
	/**
	 * Converts a byte array to a delimited hexadecimal string.
	 * @param data The data to convert
	 * @param delimiter Character to use as delimiter
	 * @return A delimited hex string representation of the byte array
	 */
	public static String toHexString(final byte[] data, final char delimiter) {

		// Needed because an empty array would make the array length below negative.
		if (data.length == 0) {
			return "";
		}

		// Two hex digits per byte plus one delimiter between bytes. With ':' the bytes {0x0A,
		// 0xFF} give "0A:FF", which is 3*2-1 = 5 chars.
		char[] hexChars = new char[data.length * CHARS_PER_BYTE - 1];
		for (int j = 0; j < data.length; j++) {
			// Masking keeps negative bytes from giving a negative index: (byte) -1 becomes 255 and
			// prints as "FF".
			final int v = data[j] & MASK_LOWER_8_BITS;
			hexChars[j * CHARS_PER_BYTE] = HEX_ARRAY[v >>> NIBBLE_SIZE];
			hexChars[j * CHARS_PER_BYTE + OFFSET_SECOND_NIBBLE] = HEX_ARRAY[v & MASK_LOWER_4_BITS];
			if (j < data.length - 1) {
				hexChars[j * CHARS_PER_BYTE + OFFSET_SEPARATOR] = delimiter;
			}
		}
		return new String(hexChars);
	}
}
