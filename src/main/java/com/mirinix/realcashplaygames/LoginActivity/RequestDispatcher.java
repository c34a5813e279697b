/*
 * Turns each Request into a blocking multipart POST over HttpURLConnection, then posts its parsed
 * result or a NetworkError to the main thread. dispatch belongs on a worker thread, since send can
 * block for up to the connect and read timeouts; requests holds PendingRequest items for whoever
 * drains it. Both listeners always run through mainThread, so their work happens after dispatch
 * has returned.
 */
package com.mirinix.realcashplaygames.LoginActivity;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Sends the requests that QueueDrainer takes from requests, one at a time on the draining thread,
 * and hands each answer or failure to the request's listeners on the main thread.
 */
public class RequestDispatcher {
    /**
     * Applies to connecting and to each read separately, so a slow answer may take longer than 10
     * seconds in all.
     */
    public static final int TIMEOUT_MS = 10000;

    public final BlockingQueue<PendingRequest> requests = new LinkedBlockingQueue<>();
    public final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Never throws: whatever goes wrong reaches the failure listener as a NetworkError.
     */
    public void dispatch(PendingRequest pending) {
        final Request<?> request = pending.request;
        try {
            // Parsing happens here, off the main thread, so a parse failure is caught below just
            // like a network failure.
            final Object result = request.parseResponse(send(request));
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    request.successListener.onResponse(result);
                }
            });
        } catch (Exception e) {
            // Catching Exception covers HttpStatusException, the IOException from send and runtime
            // exceptions from parseResponse; an Error still propagates.
            final NetworkError error = new NetworkError(e);
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    request.failureListener.onErrorResponse(error);
                }
            });
        }
    }

    /**
     * POSTs the request's entries as multipart/form-data and returns the body of a 2xx answer;
     * any other status throws HttpStatusException.
     */
    private static byte[] send(Request<?> request) throws IOException {
        // Only method 1 is built; any other method reaches the failure listener as this
        // IOException.
        if (request.method != 1) {
            throw new IOException("Unsupported request method: " + request.method);
        }
        // A random boundary, ----Boundary plus 32 hex digits, makes it unlikely that any value
        // contains it.
        String boundary = "----Boundary" + UUID.randomUUID().toString().replace("-", "");
        // The body is built in full before connecting, so its exact length is known.
        byte[] body = multipartBody(request.formParts, boundary);

        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Fixed-length mode sends Content-Length and streams the body without buffering it
            // again; writing a different number of bytes fails.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
            } finally {
                out.close();
            }

            // getResponseCode waits for the server's status line and headers, up to the read
            // timeout.
            int status = connection.getResponseCode();
            // Example: 200 and 204 pass, while 404 and 500 throw with their status.
            if (status < 200 || status > 299) {
                throw new HttpStatusException(status);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads until read returns -1 at the end of the stream, appending only the n bytes
                // that each read filled.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
                return answer.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            // disconnect runs even when writing or reading fails, which releases the connection.
            connection.disconnect();
        }
    }

    /**
     * One part per entry, named by its key, with the entry's content type; values as UTF-8.
     */
    private static byte[] multipartBody(Map<String, Request.FormPart> entries, String boundary) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Request.FormPart> entry : entries.entrySet()) {
            sb.append("--").append(boundary).append("\r\n");
            sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"\r\n");
            sb.append("Content-Type: ").append(entry.getValue().contentType).append("\r\n");
            sb.append("\r\n");
            // The CRLF after each value belongs to the next delimiter, not to the value.
            sb.append(entry.getValue().value).append("\r\n");
        }
        // The closing delimiter adds -- after the boundary; with no entries, the body is only this
        // line.
        sb.append("--").append(boundary).append("--\r\n");
        // The bytes are UTF-8, so the fixed length counts bytes, not characters: é takes two
        // bytes.
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A request waiting in requests.
     */
    public static class PendingRequest {
        public final Request<?> request;

        public PendingRequest(Request<?> request) {
            this.request = request;
        }
    }
}
