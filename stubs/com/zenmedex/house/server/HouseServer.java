// Stand-in for the house-listing server the app talks to (the real one can't be had). It answers the
// APP/... calls of ApiService from memory (users, houses, images, collections) and serves the
// uploaded images over GET. Started by the tests and by the start command inside the same JVM.
package com.zenmedex.house.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * In-memory house-listing server on 127.0.0.1. Every APP/... call is a POST and answers JSON with
 * "status" "True" or "False"; list answers add "array" with one object per house.
 */
public class HouseServer {

    /**
     * The string fields of a house, in the order ApiService sends them. Each one is stored and
     * answered under the same name.
     */
    private static final String[] HOUSE_FIELDS = {"houseID", "houseName", "housePostCode", "houseType",
            "houseSize", "houseAdd", "houseLocation", "housePrice", "housePeopleNum", "housePeopleInfo",
            "houseSpecial", "houseExtra", "houseInfo", "busStation", "houseTo", "houseTime", "houseDate"};

    private static final String SESSION_COOKIE = "JSESSIONID";

    private static final String IMAGES_PATH = "/images/";

    private final String adminName;
    private final String adminPassword;
    private final HttpServer httpServer;

    private final Set<String> users = new HashSet<>();
    /** Houses by HouseID, in publishing order. */
    private final Map<String, House> houses = new LinkedHashMap<>();
    /** Each user's collected HouseIDs, as last sent by UpdateCollection. */
    private final Map<String, List<String>> collections = new HashMap<>();
    /** Served images by path below IMAGES_PATH, e.g. "h1/3.jpg". */
    private final Map<String, Image> images = new HashMap<>();
    /** Numbers image files, so a replaced image never reuses an old address. */
    private int imageCounter;

    private static class House {
        final Map<String, String> fields = new HashMap<>();
        /** Keys into images, in upload order. */
        final List<String> imageKeys = new ArrayList<>();
    }

    private static class Image {
        final String contentType;
        final byte[] data;

        Image(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static class Part {
        String name;
        String contentType;
        byte[] data;
    }

    private HouseServer(String adminName, String adminPassword, int port) throws IOException {
        this.adminName = adminName;
        this.adminPassword = adminPassword;
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    dispatch(exchange);
                } catch (RuntimeException e) {
                    send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        httpServer.start();
    }

    /**
     * Starts a server on a free port. Only adminName with adminPassword passes APP/AdminLogin.
     */
    public static HouseServer start(String adminName, String adminPassword) throws IOException {
        return new HouseServer(adminName, adminPassword, 0);
    }

    /**
     * For example "http://127.0.0.1:40123/", the base URL the app's Retrofit expects.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/";
    }

    public void stop() {
        httpServer.stop(0);
    }

    /**
     * Arguments: admin name, admin password, optional port. Prints the base URL and keeps serving.
     */
    public static void main(String[] args) throws Exception {
        HouseServer server = new HouseServer(args[0], args[1], args.length > 2 ? Integer.parseInt(args[2]) : 0);
        System.out.println(server.baseUrl());
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String method = exchange.getRequestMethod();
        if (path.startsWith(IMAGES_PATH) && ("GET".equals(method) || "HEAD".equals(method))) {
            Image image;
            synchronized (this) {
                image = images.get(decode(path.substring(IMAGES_PATH.length())));
            }
            if (image == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, image.contentType, image.data);
            }
            return;
        }
        if (!"POST".equals(method) || !path.startsWith("/APP/")) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String call = path.substring("/APP/".length());
        byte[] body = readAll(exchange.getRequestBody());
        String json;
        synchronized (this) {
            if ("HouseUpdatePic".equals(call)) {
                json = uploadPictures(parseMultipart(exchange.getRequestHeaders().getFirst("Content-Type"), body));
            } else {
                Map<String, String> form = parseForm(new String(body, StandardCharsets.ISO_8859_1));
                switch (call) {
                    case "UserRegister":
                        json = status(!isEmpty(form.get("userID")) && users.add(form.get("userID")));
                        break;
                    case "AdminLogin":
                        json = adminLogin(exchange, form);
                        break;
                    case "HouseUpdateData":
                        json = publishHouse(form);
                        break;
                    case "HouseModifyData":
                        json = modifyHouse(form);
                        break;
                    case "GetHouseData":
                        json = getHouseData(form);
                        break;
                    case "HouseSearch":
                        json = searchHouses(form);
                        break;
                    case "UpdateCollection":
                        json = updateCollection(form);
                        break;
                    case "HouseDelete":
                        json = deleteHouse(form.get("houseID"), true);
                        break;
                    case "HouseDeletePic":
                        json = deleteHouse(form.get("houseID"), false);
                        break;
                    default:
                        send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                        return;
                }
            }
        }
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private String adminLogin(HttpExchange exchange, Map<String, String> form) {
        if (adminName == null || adminPassword == null
                || !adminName.equals(form.get("adminName")) || !adminPassword.equals(form.get("adminPassword"))) {
            return status(false);
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly");
        return status(true);
    }

    private String publishHouse(Map<String, String> form) {
        String houseID = form.get("houseID");
        if (isEmpty(houseID) || houses.containsKey(houseID)) {
            return status(false);
        }
        House house = new House();
        copyFields(form, house);
        houses.put(houseID, house);
        return status(true);
    }

    /**
     * Replaces the fields of a known house; its images stay.
     */
    private String modifyHouse(Map<String, String> form) {
        House house = houses.get(form.get("houseID"));
        if (house == null) {
            return status(false);
        }
        copyFields(form, house);
        return status(true);
    }

    private static void copyFields(Map<String, String> form, House house) {
        for (String field : HOUSE_FIELDS) {
            String value = form.get(field);
            house.fields.put(field, value == null ? "" : value);
        }
    }

    /**
     * The houseID part names the house; every "upload" part becomes one of its images, replacing
     * the ones it had.
     */
    private String uploadPictures(List<Part> parts) {
        String houseID = null;
        List<Part> uploads = new ArrayList<>();
        for (Part part : parts) {
            if ("houseID".equals(part.name)) {
                houseID = new String(part.data, StandardCharsets.UTF_8);
            } else if ("upload".equals(part.name)) {
                uploads.add(part);
            }
        }
        House house = houseID == null ? null : houses.get(houseID);
        if (house == null || uploads.isEmpty()) {
            return status(false);
        }
        removeImages(house);
        for (Part upload : uploads) {
            String key = houseID + "/" + (++imageCounter) + ".jpg";
            images.put(key, new Image(isEmpty(upload.contentType) ? "image/jpeg" : upload.contentType, upload.data));
            house.imageKeys.add(key);
        }
        return status(true);
    }

    private void removeImages(House house) {
        for (String key : house.imageKeys) {
            images.remove(key);
        }
        house.imageKeys.clear();
    }

    private String deleteHouse(String houseID, boolean withData) {
        House house = houseID == null ? null : houses.get(houseID);
        if (house == null) {
            return status(false);
        }
        removeImages(house);
        if (withData) {
            houses.remove(houseID);
        }
        return status(true);
    }

    /**
     * With "collection" (ids joined by '#'): those houses, in that order. Otherwise, with flag
     * "True": every house, marked by the user's collection.
     */
    private String getHouseData(Map<String, String> form) {
        List<String> result = new ArrayList<>();
        String collection = form.get("collection");
        if (collection != null) {
            for (String id : splitIds(collection)) {
                House house = houses.get(id);
                if (house != null && !result.contains(id)) {
                    result.add(id);
                }
            }
            return houseList(!result.isEmpty(), result, new HashSet<>(result));
        }
        if (!"True".equals(form.get("flag"))) {
            return status(false);
        }
        result.addAll(houses.keySet());
        return houseList(true, result, collectedBy(form.get("userID")));
    }

    /**
     * A house matches when every non-empty filter holds: houseType equal, houseLocation contained,
     * housePeopleNum equal to the number ("4+" meaning at least 4).
     */
    private String searchHouses(Map<String, String> form) {
        String type = trim(form.get("houseType"));
        String peopleNum = trim(form.get("housePeopleNum"));
        String location = trim(form.get("houseLocation"));
        List<String> result = new ArrayList<>();
        for (Map.Entry<String, House> entry : houses.entrySet()) {
            Map<String, String> fields = entry.getValue().fields;
            if (!type.isEmpty() && !type.equalsIgnoreCase(trim(fields.get("houseType")))) {
                continue;
            }
            if (!location.isEmpty() && !trim(fields.get("houseLocation")).toLowerCase().contains(location.toLowerCase())) {
                continue;
            }
            if (!peopleNum.isEmpty() && !peopleMatch(peopleNum, trim(fields.get("housePeopleNum")))) {
                continue;
            }
            result.add(entry.getKey());
        }
        return houseList(true, result, collectedBy(form.get("userID")));
    }

    /**
     * The filter is a number, or a number followed by '+' for "at least". The house value is read
     * from its leading digits ("3", "3人", "2/4" gives 2); without digits only equal text matches.
     */
    private static boolean peopleMatch(String filter, String value) {
        boolean atLeast = filter.endsWith("+");
        int wanted = leadingNumber(atLeast ? filter.substring(0, filter.length() - 1) : filter);
        int have = leadingNumber(value);
        if (wanted < 0 || have < 0) {
            return filter.equals(value);
        }
        return atLeast ? have >= wanted : have == wanted;
    }

    private static int leadingNumber(String text) {
        int i = 0;
        while (i < text.length() && Character.isDigit(text.charAt(i)) && i < 9) {
            i++;
        }
        return i == 0 ? -1 : Integer.parseInt(text.substring(0, i));
    }

    private String updateCollection(Map<String, String> form) {
        String userID = form.get("userID");
        String collection = form.get("collection");
        if (isEmpty(userID) || collection == null) {
            return status(false);
        }
        collections.put(userID, splitIds(collection));
        return status(true);
    }

    private Set<String> collectedBy(String userID) {
        List<String> ids = userID == null ? null : collections.get(userID);
        return ids == null ? new HashSet<String>() : new HashSet<>(ids);
    }

    private static List<String> splitIds(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split("#")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    private String status(boolean ok) {
        return "{\"status\":\"" + (ok ? "True" : "False") + "\"}";
    }

    private String houseList(boolean ok, List<String> ids, Set<String> collected) {
        StringBuilder json = new StringBuilder("{\"status\":\"").append(ok ? "True" : "False").append("\",\"array\":[");
        for (int i = 0; i < ids.size(); i++) {
            House house = houses.get(ids.get(i));
            if (i > 0) {
                json.append(',');
            }
            json.append('{');
            for (String field : HOUSE_FIELDS) {
                appendString(json, field).append(':');
                appendString(json, house.fields.get(field)).append(',');
            }
            appendString(json, "isCollected").append(':');
            appendString(json, collected.contains(ids.get(i)) ? "True" : "False").append(",\"url\":[");
            for (int j = 0; j < house.imageKeys.size(); j++) {
                if (j > 0) {
                    json.append(',');
                }
                appendString(json, imageUrl(house.imageKeys.get(j)));
            }
            json.append("]}");
        }
        return json.append("]}").toString();
    }

    private String imageUrl(String key) {
        int slash = key.lastIndexOf('/');
        try {
            return baseUrl() + IMAGES_PATH.substring(1) + URLEncoder.encode(key.substring(0, slash), "UTF-8").replace("+", "%20")
                    + key.substring(slash);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static StringBuilder appendString(StringBuilder json, String value) {
        json.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                json.append('\\').append(c);
            } else if (c == '\n') {
                json.append("\\n");
            } else if (c == '\r') {
                json.append("\\r");
            } else if (c == '\t') {
                json.append("\\t");
            } else if (c < 0x20 || c == '\u2028' || c == '\u2029') {
                json.append(String.format("\\u%04x", (int) c));
            } else {
                json.append(c);
            }
        }
        return json.append('"');
    }

    /**
     * Decodes an application/x-www-form-urlencoded body as UTF-8. A repeated name keeps its last
     * value.
     */
    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(decode(name), decode(value));
        }
        return form;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Splits a multipart/form-data body on its boundary, taken from the Content-Type header or,
     * failing that, from the body's first line. Part contents are kept as raw bytes.
     */
    private static List<Part> parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                param = param.trim();
                if (param.regionMatches(true, 0, "boundary=", 0, 9)) {
                    boundary = param.substring(9);
                    if (boundary.length() > 1 && boundary.startsWith("\"") && boundary.endsWith("\"")) {
                        boundary = boundary.substring(1, boundary.length() - 1);
                    }
                }
            }
        }
        if (boundary == null) {
            int end = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
            if (end > 2 && body[0] == '-' && body[1] == '-') {
                boundary = new String(body, 2, end - 2, StandardCharsets.ISO_8859_1);
            }
        }
        List<Part> parts = new ArrayList<>();
        if (boundary == null) {
            return parts;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf = "\r\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = indexOf(body, crlf, start);
            if (start < 0) {
                break;
            }
            start += crlf.length;
            int headersEnd = indexOf(body, headerEnd, start - crlf.length);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0) {
                break;
            }
            Part part = new Part();
            int dataStart;
            if (headersEnd < 0 || headersEnd > next) {
                dataStart = next;
            } else {
                dataStart = headersEnd + headerEnd.length;
                String headers = new String(body, start, Math.max(0, headersEnd - start), StandardCharsets.UTF_8);
                for (String header : headers.split("\r\n")) {
                    int colon = header.indexOf(':');
                    if (colon < 0) {
                        continue;
                    }
                    String name = header.substring(0, colon).trim();
                    String value = header.substring(colon + 1).trim();
                    if ("Content-Disposition".equalsIgnoreCase(name)) {
                        part.name = dispositionParam(value, "name");
                    } else if ("Content-Type".equalsIgnoreCase(name)) {
                        part.contentType = value;
                    }
                }
            }
            part.data = new byte[Math.max(0, next - dataStart)];
            System.arraycopy(body, dataStart, part.data, 0, part.data.length);
            parts.add(part);
            pos = next + crlf.length;
        }
        return parts;
    }

    private static String dispositionParam(String disposition, String param) {
        for (String item : disposition.split(";")) {
            item = item.trim();
            if (item.startsWith(param + "=")) {
                String value = item.substring(param.length() + 1);
                if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head ? -1 : data.length == 0 ? -1 : data.length);
        if (!head && data.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(data);
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static String trim(String text) {
        return text == null ? "" : text.trim();
    }
}
