// Part of the stand-in for the app's backend, which can't be had: request parsing (query, form
// and multipart bodies), JSON building helpers and the placeholder image.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Http {
    private Http() {
    }

    /** One backend action: answers a request with a JSON value. */
    interface Action {
        JsonElement run(Req q) throws Exception;
    }

    /** An uploaded file of a multipart body. */
    static final class Part {
        String name = "", filename = "", contentType = "";
        byte[] data = new byte[0];
    }

    /** The parameters of a request: query first, then the body (a later value wins). */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final List<Part> files = new ArrayList<>();

        /** The value, or "" when absent. The key "action" is matched without regard to case. */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        boolean has(String key) {
            return params.containsKey(key);
        }

        void put(String key, String value) {
            params.put(key.equalsIgnoreCase("action") ? "action" : key, value);
        }

        /** Reads an application/x-www-form-urlencoded text (also used for the query). */
        void form(String raw) {
            if (raw == null) {
                return;
            }
            for (String seg : raw.split("&")) {
                if (seg.isEmpty()) {
                    continue;
                }
                int eq = seg.indexOf('=');
                put(decode(eq < 0 ? seg : seg.substring(0, eq)), eq < 0 ? "" : decode(seg.substring(eq + 1)));
            }
        }

        /** Reads a multipart/form-data body: plain fields become parameters, files go to files. */
        void multipart(byte[] body, String boundary) {
            String s = new String(body, StandardCharsets.ISO_8859_1);
            String delim = "--" + boundary;
            int pos = s.indexOf(delim);
            while (pos >= 0 && !s.startsWith("--", pos + delim.length())) {
                int head = s.indexOf("\r\n", pos) + 2;
                int headEnd = s.indexOf("\r\n\r\n", head);
                int next = headEnd < 0 ? -1 : s.indexOf("\r\n" + delim, headEnd + 4);
                if (head < 2 || next < 0) {
                    break;
                }
                String headers = s.substring(head, headEnd);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, next);
                String name = attr(headers, "name"), filename = attr(headers, "filename");
                if (filename == null) {
                    put(name == null ? "" : name, new String(data, StandardCharsets.UTF_8));
                } else {
                    Part f = new Part();
                    f.name = name == null ? "" : name;
                    f.filename = filename;
                    Matcher m = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
                    f.contentType = m.find() ? m.group(1) : "";
                    f.data = data;
                    files.add(f);
                }
                pos = next + 2;
            }
        }

        private static String attr(String headers, String name) {
            Matcher m = Pattern.compile(";\\s*" + name + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    // ---- JSON ----

    /** An object from key/value pairs; null becomes "", numbers stay numbers. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            JsonElement e = v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : new JsonPrimitive(v == null ? "" : v.toString());
            o.add((String) kv[i], e);
        }
        return o;
    }

    static JsonObject ok(String msg, Object... kv) {
        return with(o("status", "1", "msg", msg), kv);
    }

    static JsonObject fail(String msg, Object... kv) {
        return with(o("status", "0", "msg", msg), kv);
    }

    private static JsonObject with(JsonObject base, Object... kv) {
        o(kv).entrySet().forEach(e -> base.add(e.getKey(), e.getValue()));
        return base;
    }

    static <T> JsonArray arr(Iterable<T> items, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : items) {
            a.add(f.apply(t));
        }
        return a;
    }

    /** One page of a list; an empty or bad size means all, the index counts from 1. */
    static <T> List<T> page(List<T> all, String size, String index) {
        int n = toInt(size, 0), i = Math.max(1, toInt(index, 1));
        if (n <= 0) {
            return all;
        }
        int from = Math.min(all.size(), (i - 1) * n);
        return all.subList(from, Math.min(all.size(), from + n));
    }

    static int toInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return dflt;
        }
    }

    // ---- placeholder image ----

    private static byte[] png;

    /** A 16×16 grey PNG, built once. */
    static synchronized byte[] placeholderPng() {
        if (png == null) {
            try {
                ByteArrayOutputStream pixels = new ByteArrayOutputStream();
                try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                    for (int y = 0; y < 16; y++) {
                        z.write(0);
                        for (int x = 0; x < 48; x++) {
                            z.write(0xCC);
                        }
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(new byte[] {(byte) 137, 80, 78, 71, 13, 10, 26, 10});
                chunk(out, "IHDR", new byte[] {0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
                chunk(out, "IDAT", pixels.toByteArray());
                chunk(out, "IEND", new byte[0]);
                png = out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return png;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
