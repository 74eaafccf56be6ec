/*
 * Builds a multipart/form-data POST by hand and runs it on a background thread, then passes the
 * response text, or null, to the listener on the main thread. execute hands upload to the shared
 * executor. upload opens the connection and writes one part per form field, then the file part
 * streamed from disk, then the closing delimiter. It then reads the response and disconnects on
 * every path. No state is shared between instances except the executor.
 */
package com.gardavik.networks.baseapis;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads one file as a multipart/form-data POST with the given form fields. The server's answer
 * (its body, or null when the upload failed) is handed to the listener on the main thread.
 */
public class FileUploadRequest {

    /**
     * One thread is shared by every instance, so uploads queue up and run one at a time in the
     * order execute was called.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Multipart framing uses CRLF between delimiter lines, part headers and the blank line that
     * ends them.
     */
    private static final String LINE_END = "\r\n";

    public interface OnUploadResponseListener {
        void onResponse(String response);
    }

    private final String url;
    private final String filePath;
    private final Hashtable<String, String> params;
    private final String fileField;
    private final String token;
    private final boolean useCaches;
    private final OnUploadResponseListener listener;

    public FileUploadRequest(Context context, String url, String filePath, Hashtable<String, String> params,
                             String fileField, String token, boolean useCaches,
                             OnUploadResponseListener listener) {
        this.url = url;
        this.filePath = filePath;
        this.params = params;
        this.fileField = fileField;
        this.token = token;
        this.useCaches = useCaches;
        this.listener = listener;
    }

    public void execute() {
        // The handler is bound to the main looper, not to the calling thread, so the listener runs
        // on the main thread whichever thread called execute.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            String response = upload();
            mainHandler.post(() -> {
                // With a null listener the upload still runs and its result is thrown away.
                if (listener != null) {
                    listener.onResponse(response);
                }
            });
        });
    }

    private String upload() {
        // A fresh random boundary on each call, so it is unlikely to occur inside the field values
        // or the file bytes.
        String boundary = "----" + UUID.randomUUID();
        File file = new File(filePath);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setUseCaches(useCaches);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // A null or empty token sends the request with no Authorization header.
            if (token != null && !token.isEmpty()) {
                connection.setRequestProperty("Authorization", "Bearer " + token);
            }
            // The try-with-resources closes the request body before getResponseCode runs, so the
            // body is complete when the response is read.
            try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        // Each field part is a delimiter line, a disposition header, a blank line,
                        // the value and CRLF. Hashtable has no fixed iteration order, so fields
                        // can reach the server in any order.
                        out.write(("--" + boundary + LINE_END
                                + "Content-Disposition: form-data; name=\"" + param.getKey() + "\"" + LINE_END
                                + LINE_END + param.getValue() + LINE_END).getBytes(StandardCharsets.UTF_8));
                    }
                }
                // file.getName() keeps only the last path segment, so "/data/x/pic.jpg" is sent
                // with filename "pic.jpg".
                out.write(("--" + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + file.getName() + "\"" + LINE_END
                        + "Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes(StandardCharsets.UTF_8));
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // The file is copied in 8 KB chunks so it is never held in memory whole. Only
                    // read bytes are written, so the last, shorter chunk carries no leftover
                    // buffer bytes.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                // The CRLF ends the file data, and the delimiter with a trailing "--" closes the
                // multipart body.
                out.write((LINE_END + "--" + boundary + "--" + LINE_END).getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // For codes of 400 and above HttpURLConnection's getInputStream throws, so the error
            // stream is chosen instead. The check below still turns any such code into a null
            // result.
            InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (code >= 400 || body == null) {
                return null;
            }
            StringBuilder builder = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(body, StandardCharsets.UTF_8))) {
                String line;
                // readLine drops line breaks and the lines are joined with nothing, so a body
                // "{\n\"a\":1}" comes back as "{\"a\":1}".
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                // The connection is released whether the upload succeeded, failed or threw.
                connection.disconnect();
            }
        }
    }
}
