/*
 * Part of the stand-in for the app's backend (see Backend): it is not the real backend, only a
 * small replacement that runs in the app's JVM for the tests and the local start.
 */
package backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a multipart/form-data body into its fields, name to text (UTF-8), as the app's request
 * stack sends them.
 */
final class MultipartForm {
    private static final Pattern BOUNDARY = Pattern.compile("(?i);\\s*boundary=(\"([^\"]+)\"|[^;\\s]+)");
    private static final Pattern NAME = Pattern.compile("(?i);\\s*name=\"([^\"]*)\"");

    private MultipartForm() {
    }

    static Map<String, String> parse(String contentType, byte[] body) throws IOException {
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            throw new IOException("Not multipart/form-data: " + contentType);
        }
        Matcher boundaryMatch = BOUNDARY.matcher(contentType);
        if (!boundaryMatch.find()) {
            throw new IOException("No boundary in: " + contentType);
        }
        String boundary = boundaryMatch.group(2) != null ? boundaryMatch.group(2) : boundaryMatch.group(1);
        String delimiter = "--" + boundary;
        // ISO-8859-1 maps each byte to one char, so positions in text are positions in body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new LinkedHashMap<>();

        // A preamble before the first boundary is skipped.
        int pos = 0;
        if (!text.startsWith(delimiter)) {
            pos = text.indexOf("\r\n" + delimiter);
            if (pos < 0) {
                throw new IOException("No opening boundary");
            }
            pos += 2;
        }
        while (true) {
            pos += delimiter.length();
            if (text.startsWith("--", pos)) {
                return fields;
            }
            if (!text.startsWith("\r\n", pos)) {
                throw new IOException("Malformed boundary line");
            }
            int headersStart = pos + 2;
            int headersEnd = text.startsWith("\r\n", headersStart) ? headersStart : text.indexOf("\r\n\r\n", headersStart);
            if (headersEnd < 0) {
                throw new IOException("Part without a blank line after its headers");
            }
            int contentStart = headersEnd + (headersEnd == headersStart ? 2 : 4);
            int contentEnd = text.indexOf("\r\n" + delimiter, contentStart);
            if (contentEnd < 0) {
                throw new IOException("Part without a closing boundary");
            }
            String name = partName(text.substring(headersStart, headersEnd));
            if (name != null) {
                byte[] content = text.substring(contentStart, contentEnd).getBytes(StandardCharsets.ISO_8859_1);
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = contentEnd + 2;
        }
    }

    /**
     * The name in the part's Content-Disposition header, or null when it has none.
     */
    private static String partName(String headers) {
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                Matcher m = NAME.matcher(line);
                return m.find() ? m.group(1) : null;
            }
        }
        return null;
    }
}
