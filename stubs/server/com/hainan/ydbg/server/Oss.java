/*
 * Replacement for the Aliyun OSS service (SystemConfig.ossEndpoint) that OssManager reads objects from:
 * objects in memory by bucket and key, path-style (/bucket/key) as the OSS SDK addresses an IP endpoint,
 * GET with an optional byte range and HEAD for the object's meta; a missing object is OSS's 404 NoSuchKey.
 * The WPS document service keeps its documents here. It listens on its own port with a plain socket,
 * because the SDK reads the meta header "Content-Length" by its exact case, which com.sun's HttpServer
 * rewrites to "Content-length".
 */
package com.hainan.ydbg.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Oss {
    /**
     * Only bytes=N- and bytes=N-M match here. A suffix range such as bytes=-500, which OSS answers
     * with the last 500 bytes, gets the whole object with 200 in this stub.
     */
    private static final Pattern RANGE = Pattern.compile("range: *bytes=(\\d+)-(\\d*)", Pattern.CASE_INSENSITIVE);

    private static final class StoredObject {
        final byte[] data;
        final long modified = System.currentTimeMillis();

        StoredObject(byte[] data) {
            this.data = data;
        }
    }

    /** "bucket/key" → object */
    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
    private final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    private final ExecutorService workers = Executors.newCachedThreadPool();

    Oss() throws IOException {
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket connection = socket.accept();
                    workers.execute(() -> serve(connection));
                } catch (IOException e) {
                    return;
                }
            }
        }, "local-oss");
        accept.setDaemon(true);
        accept.start();
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    public void put(String bucket, String key, byte[] data) {
        objects.put(bucket + "/" + key, new StoredObject(data));
    }

    public byte[] get(String bucket, String key) {
        StoredObject object = objects.get(bucket + "/" + key);
        return object == null ? null : object.data;
    }

    public void remove(String bucket, String key) {
        objects.remove(bucket + "/" + key);
    }

    private void serve(Socket connection) {
        try (Socket s = connection; OutputStream out = s.getOutputStream()) {
            InputStream in = s.getInputStream();
            String[] request = line(in).split(" ");
            Matcher range = null;
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                Matcher m = RANGE.matcher(header);
                range = m.matches() ? m : range;
            }
            StoredObject object = objects.get(URI.create(request[1]).getPath().substring(1));
            String status = "200 OK";
            String headers = "";
            byte[] body;
            if (object == null) {
                status = "404 Not Found";
                body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>"
                        + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8);
            } else {
                body = object.data;
                if (range != null) {
                    int from = Integer.parseInt(range.group(1));
                    int to = range.group(2).isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(range.group(2)), body.length - 1);
                    status = "206 Partial Content";
                    headers = "Content-Range: bytes " + from + "-" + to + "/" + body.length + "\r\n";
                    body = Arrays.copyOfRange(body, from, to + 1);
                }
                headers += "ETag: \"" + md5(object.data) + "\"\r\nLast-Modified: "
                        + DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(object.modified).atZone(ZoneOffset.UTC)) + "\r\n";
            }
            out.write(("HTTP/1.1 " + status + "\r\n" + headers + "Content-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            // Every method other than HEAD is answered as a GET, so PUT and DELETE neither store
            // nor remove anything, unlike OSS; objects come only through put() and go only through
            // remove().
            if (!request[0].equals("HEAD")) {
                out.write(body);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n' && c != -1; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
