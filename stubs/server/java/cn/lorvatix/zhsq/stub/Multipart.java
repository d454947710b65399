/*
 * Returns only the first part's body, the bytes between the blank line after its headers and the
 * next boundary line; multipart/form-data allows several parts, but later parts and all part
 * headers are dropped here.
 */
package cn.lorvatix.zhsq.stub;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Reads the first part of a multipart/form-data body (the app uploads one file part). Part of the stand-in server. */
final class Multipart {
    private Multipart() {
    }

    static byte[] firstPart(byte[] raw, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(raw, boundary, 0);
        if (start < 0) {
            return null;
        }
        int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int next = indexOf(raw, ("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
        if (headersEnd < 0 || next < 0) {
            return null;
        }
        return Arrays.copyOfRange(raw, headersEnd + 4, next);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
