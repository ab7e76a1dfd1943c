/* Stand-in for the app's HTTP server (HttpUtil.host/host2/ws, the Retrofit base URL), which can't be had here: users, friends, records and files on 127.0.0.1. */
package com.priraro.livefit.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The app's server on 127.0.0.1: accounts with checked passwords and random tokens, profiles, health records,
 * friends and friend requests (pushed over the /ping websocket), uploads, and the files it holds (a book, a tune,
 * firmware, watch faces, the APK). The front socket hands websocket upgrades of /ping to a small RFC 6455 loop and
 * pipes every other connection to a com.sun.net.httpserver server behind it. State lives in memory.
 */
public class AppServer {

    static final int APP_VERSION = 65, FIRMWARE_VERSION = 1203;
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
    /** userRecord type2 → the profile field it updates (5 is the one field left, respiratory rate). */
    private static final String[] RECORD_FIELDS = {null, "sleep", "heartRate", "bloodPressure", "bloodOxygen", "respiratoryRate", "pressure", "bloodSugar"};
    private static final Set<String> FIXED = Set.of("id", "username", "password", "token", "createTime", "addrUploadTime");

    /**
     * One in-memory JSON tree shared by every request. The "users", "secrets", "tokens" and
     * "applies" maps are keyed by the id or token as a string, "friends" and "records" are arrays,
     * and "seq" is the id counter. route runs under synchronized(this) in handle, and webSocket
     * locks this for its token lookup, so db must only be touched under that lock.
     */
    private final JSONObject db = new JSONObject();
    /**
     * Keyed by the path after "/files/". It is a ConcurrentHashMap because handle serves downloads
     * from it without the lock, while upload and dials add to it under the lock.
     */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Each websocket is mapped to the user id its last text frame named. Several sockets may carry
     * the same id, and push writes to all of them.
     */
    private final Map<Socket, Integer> sockets = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /**
     * Both stored in the same object; db is read and written only while the caller holds the lock
     * on this.
     */
    private ExecutorService pool;
    private HttpServer http;
    private ServerSocket front;

    public AppServer() {
        for (String t : new String[]{"users", "secrets", "tokens", "applies"}) db.put(t, new JSONObject());
        for (String t : new String[]{"friends", "records"}) db.put(t, new JSONArray());
        // The firmware is stored twice with identical bytes, because firmware() seeds its Random
        // with the version and so produces the same image on each call.
        files.put("books/walking_guide.txt", book());
        files.put("music/morning_walk.mp3", silentMp3(38));
        files.put("firmware/fw_" + FIRMWARE_VERSION + ".bin", firmware());
        files.put("firmware/fw_" + FIRMWARE_VERSION + ".ufw", firmware());
        files.put("app/livefit.apk", ("LIVEFIT APK " + APP_VERSION).getBytes(UTF_8));
    }

    public synchronized void start() throws IOException {
        // The threads are daemons, so the server never keeps the JVM alive. This one cached pool
        // runs the HTTP exchanges, the accept loop, each client connection and each
        // upload-direction pipe.
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        // Port 0 lets the system pick a free port, and backlog 0 asks for the system default.
        // Clients never reach this port directly; they go through front.
        http = HttpServer.create(new InetSocketAddress(LOOPBACK, 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        // front also takes a free port, with a backlog of 50. getPort reports this port, not the
        // HTTP server's port.
        front = new ServerSocket(0, 50, LOOPBACK);
        pool.execute(() -> {
            // Closing front makes accept throw, and that IOException ends the loop.
            while (!front.isClosed()) {
                try {
                    Socket s = front.accept();
                    pool.execute(() -> connection(s));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    public int getPort() {
        return front.getLocalPort();
    }

    // ---- front socket: websocket upgrades of /ping here, everything else piped to the HTTP server ----

    private void connection(Socket s) {
        // The client socket is closed whenever this method returns, whether the connection was a
        // websocket, was piped, or hit an error.
        try (s) {
            InputStream in = s.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            // The header is read one byte at a time so that no body bytes are taken from in before
            // it is piped on. n counts consecutive CR or LF bytes and drops to 0 on any other
            // byte. For "...x\r\n\r\n", n runs 1, 2, 3, 4 and the loop stops. End of stream also
            // stops it.
            for (int c, n = 0; n < 4 && (c = in.read()) >= 0; ) {
                head.write(c);
                n = c == '\r' || c == '\n' ? n + 1 : 0;
                // A header block longer than 64 KiB drops the connection without any reply.
                if (head.size() > 65536) return;
            }
            String h = head.toString(ISO_8859_1);
            // Only a GET whose path starts with /ping and that carries an "Upgrade: websocket"
            // header, matched in any case, becomes a websocket. A plain GET /ping goes to the HTTP
            // server like everything else.
            if (h.startsWith("GET /ping") && h.toLowerCase(Locale.ROOT).contains("upgrade: websocket")) {
                webSocket(s, h);
                return;
            }
            // A new loopback connection to the HTTP server is opened for each client connection.
            // The header bytes already consumed are written to it first.
            try (Socket b = new Socket(LOOPBACK, http.getAddress().getPort())) {
                b.getOutputStream().write(head.toByteArray());
                // A second thread copies the rest of the client's bytes, such as the body and any
                // later requests on the same connection, to the backend. shutdownOutput then gives
                // the backend an end of stream.
                pool.execute(() -> {
                    try {
                        in.transferTo(b.getOutputStream());
                        b.shutdownOutput();
                    } catch (IOException ignored) {
                    }
                });
                // This thread copies the backend's replies back until the backend closes. The try
                // blocks then close both sockets.
                b.getInputStream().transferTo(s.getOutputStream());
            }
        } catch (IOException | RuntimeException ignored) {
        }
    }

    /** RFC 6455: handshake, then text frames. A text frame is the user's token, which binds the socket to that user. */
    private void webSocket(Socket s, String head) throws IOException {
        // The Sec-WebSocket-Key header is found in any case; 18 is the length of
        // "sec-websocket-key:".
        String key = null;
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase(Locale.ROOT).startsWith("sec-websocket-key:")) key = line.substring(18).trim();
        }
        // The accept value is the Base64 of SHA-1 over the client key followed by the fixed GUID
        // from RFC 6455, as the handshake requires.
        String accept = Base64.getEncoder().encodeToString(sha("SHA-1", key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"));
        OutputStream out = s.getOutputStream();
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(ISO_8859_1));
        out.flush();
        DataInputStream in = new DataInputStream(s.getInputStream());
        try {
            while (true) {
                // b0 carries the FIN bit and the opcode. b1 carries the mask bit and a 7-bit
                // length.
                int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
                long len = b1 & 0x7F;
                // A length of 126 means a 16-bit length follows, and 127 means a 64-bit one.
                // readLong can give a negative value, which the next check catches.
                if (len == 126) len = in.readUnsignedShort();
                else if (len == 127) len = in.readLong();
                // Payloads over 1 << 20 bytes (1,048,576) end the connection. This check also
                // keeps the cast to int below in range.
                if (len < 0 || len > 1 << 20) return;
                byte[] mask = new byte[4], p = new byte[(int) len];
                if ((b1 & 0x80) != 0) in.readFully(mask);
                in.readFully(p);
                // Client frames are masked, and each payload byte is XORed with mask byte i & 3,
                // that is, i mod 4.
                for (int i = 0; i < p.length; i++) p[i] ^= mask[i & 3];
                int op = b0 & 0x0F;
                // A close frame (8) is answered with a close frame carrying the same payload, and
                // the loop then ends. A ping (9) gets a pong (10) with the same payload. Any other
                // opcode besides text is read and dropped.
                if (op == 8) {
                    frame(s, 8, p);
                    return;
                } else if (op == 9) {
                    frame(s, 10, p);
                } else if (op == 1) {
                    // A text frame holds a token. A known token binds the socket to its user, and
                    // an unknown one unbinds it, so a client can switch users by sending another
                    // token.
                    Integer uid;
                    synchronized (this) {
                        uid = tokens().getInteger(new String(p, UTF_8).trim());
                    }
                    if (uid != null) sockets.put(s, uid);
                    else sockets.remove(s);
                }
            }
        } finally {
            // The binding is removed on close, on end of stream (readUnsignedByte throws
            // EOFException) and on any error.
            sockets.remove(s);
        }
    }

    /**
     * Server frames are sent unmasked with FIN set. The length takes one byte below 126; up to
     * 65535 it is 126 followed by two big-endian bytes; above that it is 127 followed by eight
     * bytes. For example, a 300-byte text frame starts 0x81, 126, 0x01, 0x2C, since 300 = 0x012C
     * and write keeps only the low 8 bits.
     */
    private static void frame(Socket s, int op, byte[] p) throws IOException {
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(0x80 | op);
        if (p.length < 126) {
            f.write(p.length);
        } else if (p.length <= 0xFFFF) {
            f.write(126);
            f.write(p.length >> 8);
            f.write(p.length);
        } else {
            f.write(127);
            for (int i = 56; i >= 0; i -= 8) f.write((int) ((long) p.length >> i));
        }
        f.write(p);
        // The whole frame is built first and then written under the socket's own lock. This keeps
        // a push from another thread and the reader's pong or close from interleaving on the same
        // socket.
        synchronized (s) {
            f.writeTo(s.getOutputStream());
        }
    }

    /**
     * The frame is the usual {code, msg, data} envelope with msg "push", sent to every socket
     * bound to uid. u is unboxed, so the ids are compared by value. A write that fails closes that
     * socket, which ends its reading loop and unbinds it. push is called from route, with the lock
     * on this held.
     */
    private void push(int uid, int code, Object data) {
        byte[] text = JSON.toJSONString(reply(code, "push", data)).getBytes(UTF_8);
        sockets.forEach((s, u) -> {
            if (u == uid) {
                try {
                    frame(s, 1, text);
                } catch (IOException e) {
                    close(s);
                }
            }
        });
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        // The exchange is closed on every path out of the block.
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            // Downloads are served straight from files without taking the lock. The key is the
            // path after "/files/", which is 7 characters, and the file name in
            // Content-Disposition is the last path segment.
            if (path.startsWith("/files/")) {
                byte[] f = files.get(path.substring(7));
                if (f == null) {
                    // -1 tells the HTTP server the response has no body.
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                String name = path.substring(path.lastIndexOf('/') + 1);
                ex.getResponseHeaders().set("Content-Type", type(name));
                ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + name + "\"");
                ex.sendResponseHeaders(200, f.length);
                ex.getResponseBody().write(f);
                return;
            }
            // File URLs are built from the Host header, so links point back to the same host and
            // port the client used. Without that header they fall back to the front port.
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/files/";
            // A "Bearer " prefix is stripped. A missing header becomes an empty token, which
            // matches none of the 64-character tokens that login issues.
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            JSONObject r;
            byte[] out;
            // The response is serialized inside the lock as well, because route can return live
            // stored objects such as the user, and another request could change them while
            // toJSONString runs.
            synchronized (this) {
                try {
                    // Only the path is lowercased, so routes match in any case. Query keys and
                    // values keep their case.
                    r = route(path.toLowerCase(Locale.ROOT), query(ex.getRequestURI().getRawQuery()), json(body), body,
                            ex.getRequestHeaders().getFirst("Content-Type"), auth == null ? "" : auth.replaceFirst("^Bearer ", ""), base);
                } catch (RuntimeException e) {
                    // An exception inside route becomes code 500 in the body. r is not null in
                    // that case, so the HTTP status is still 200.
                    r = reply(500, String.valueOf(e), null);
                }
                out = JSON.toJSONString(r == null ? reply(404, "not found", null) : r).getBytes(UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The HTTP status is 404 only when no route matched. Every other outcome, including
            // codes such as 401, 300 or 666, returns HTTP 200 and carries its code in the body.
            ex.sendResponseHeaders(r == null ? 404 : 200, out.length);
            ex.getResponseBody().write(out);
        }
    }

    /**
     * The first switch holds the routes that need no token. The token is then resolved to the
     * caller, and the second switch holds the routes that need one. Any path outside both switches
     * returns null.
     */
    private JSONObject route(String path, Map<String, String> q, JSONObject b, byte[] body, String contentType, String auth, String base) {
        switch (path) {
            case "/dev1/modeluser/login1": return login(b);
            case "/dev1/modeluser/register": return register(b);
            case "/dev1/image/upload": {
                String key = upload("upload", body, contentType);
                return key == null ? reply(400, "no file", null) : ok(base + key);
            }
            case "/api/app/getinfo": {
                JSONObject d = new JSONObject();
                d.put("version", APP_VERSION);
                d.put("upContent", "LiveFit " + APP_VERSION);
                // A missing or non-numeric version counts as 65, which yields no url. With
                // version=64 the APK url is included; with 65 or more it is not.
                if (parseInt(q.get("version"), APP_VERSION) < APP_VERSION) d.put("url", base + "app/livefit.apk");
                return ok(d);
            }
            case "/api/firmware/getinfo": {
                JSONObject d = new JSONObject();
                d.put("version", FIRMWARE_VERSION);
                // A JieLi watch (a product id with "F") takes its firmware as a .ufw file, the others as a .bin image.
                String productId = q.get("productId");
                d.put("url", base + "firmware/fw_" + FIRMWARE_VERSION + (productId != null && productId.contains("F") ? ".ufw" : ".bin"));
                return ok(d);
            }
            // A missing or unparsable width or height becomes 240.
            case "/api/dial/getinfo": return ok(dials(parseInt(q.get("width"), 240), parseInt(q.get("height"), 240), base));
        }
        Integer me = tokens().getInteger(auth);
        JSONObject user = me == null ? null : users().getJSONObject(String.valueOf(me));
        // A request without a valid token gets code 401 in the body on /dev1/ paths. On any other
        // path it gets null, which handle sends as HTTP 404.
        if (user == null) return path.startsWith("/dev1/") ? reply(401, "请先登录", null) : null;
        switch (path) {
            case "/dev1/modeluser/addorupdate": {
                // An id in the body must be the caller's own. Either way, only the caller's stored
                // profile is changed.
                Integer id = b.getInteger("id");
                if (id != null && id.intValue() != me) return reply(403, "not your account", null);
                // Every key outside FIXED is copied onto the stored profile and replaces the old
                // value, including keys that registration never set.
                for (String k : b.keySet()) if (!FIXED.contains(k)) user.put(k, b.get(k));
                // Any position key stamps addrUploadTime in epoch milliseconds, unlike createTime,
                // which is stored as ISO text.
                if (b.containsKey("addr") || b.containsKey("longitude") || b.containsKey("latitude")) user.put("addrUploadTime", System.currentTimeMillis());
                return ok(user);
            }
            case "/dev1/modeluser/getmodeluserone": {
                // The username must match the query value exactly, case included. A missing
                // username makes every comparison false, giving 404. Stored profiles hold no
                // password or token, because those live in secrets and tokens.
                for (Object u : users().values()) if (((JSONObject) u).getString("username").equals(q.get("username"))) return ok(u);
                return reply(404, "用户不存在", null);
            }
            case "/dev1/modeluser/delmodeluserbyid": {
                // Deleting the account removes the caller's profile, password secret, every token
                // it holds, every friend request it sent or received, its friendships and its
                // records.
                users().remove(String.valueOf(me));
                secrets().remove(String.valueOf(me));
                tokens().values().removeIf(v -> me.equals(v));
                applies().values().removeIf(a -> involves((JSONObject) a, me));
                friends().removeIf(f -> involves((JSONObject) f, me));
                records().removeIf(r -> me.equals(((JSONObject) r).getInteger("uid")));
                return ok(null);
            }
            case "/dev1/userrecord/addorupdate": {
                // A missing type2 reads as 0. That record is stored but updates no profile field,
                // because RECORD_FIELDS[0] is null.
                int type = b.getIntValue("type2");
                String value = b.getString("value"), day = LocalDate.now().toString();
                JSONObject rec = null;
                // There is at most one record per user, type and server-local day. A second post
                // on the same day overwrites that record's value and createTime instead of adding
                // a row.
                for (Object o : records()) {
                    JSONObject r = (JSONObject) o;
                    if (me.equals(r.getInteger("uid")) && r.getIntValue("type2") == type && day.equals(r.getString("day"))) rec = r;
                }
                if (rec == null) {
                    rec = new JSONObject();
                    rec.put("id", nextId());
                    rec.put("uid", me);
                    rec.put("type2", type);
                    rec.put("day", day);
                    records().add(rec);
                }
                rec.put("value", value);
                rec.put("createTime", now());
                // The latest value is mirrored onto the profile. For example, type2 = 2 writes the
                // heartRate field. Out-of-range types are stored but update no field.
                if (type > 0 && type < RECORD_FIELDS.length) user.put(RECORD_FIELDS[type], value);
                return ok(rec);
            }
            case "/dev1/modelbook/getlist": return ok(list(1, "Walking Guide", base + "books/walking_guide.txt"));
            case "/dev1/modelmusic/getlist": return ok(list(1, "Morning Walk", base + "music/morning_walk.mp3"));
            case "/dev1/modeluserfriendapply/gz": {
                // A missing or invalid fid becomes -1, which no user has, because ids start at 1.
                int fid = parseInt(q.get("fid"), -1);
                if (users().getJSONObject(String.valueOf(fid)) == null) return reply(404, "用户不存在", null);
                // Asking oneself or an existing friend gives code 300.
                if (fid == me || friendsWith(me, fid)) return reply(300, "已是好友", null);
                JSONObject apply = null;
                // An open request (status 0) from the caller to fid is reused, so repeated
                // requests add no rows, although each one pushes to fid again.
                for (Object o : applies().values()) {
                    JSONObject a = (JSONObject) o;
                    if (me.equals(a.getInteger("uid")) && a.getIntValue("fid") == fid && a.getIntValue("status") == 0) apply = a;
                }
                if (apply == null) {
                    apply = new JSONObject();
                    apply.put("id", nextId());
                    apply.put("uid", me);
                    apply.put("fid", fid);
                    apply.put("status", 0);
                    apply.put("createTime", now());
                    // Requests are keyed by their id as a string, which is how
                    // processfriendrequests finds them.
                    applies().put(apply.getString("id"), apply);
                }
                // The reply and the push to fid (code 1) carry the request together with the
                // requester's profile under modelUser.
                JSONObject view = applyView(apply);
                push(fid, 1, view);
                return ok(view);
            }
            case "/dev1/modeluserfriendapply/getmodeluserfriendapplylist": {
                JSONArray list = new JSONArray();
                for (Object o : applies().values()) {
                    JSONObject a = (JSONObject) o;
                    // Only open requests sent to the caller are listed. When there are none, data
                    // is null rather than an empty array.
                    if (me.equals(a.getInteger("fid")) && a.getIntValue("status") == 0) list.add(applyView(a));
                }
                return ok(list.isEmpty() ? null : list);
            }
            case "/dev1/modeluserfriendapply/processfriendrequests": {
                // A missing id reads as 0, which matches no request.
                JSONObject a = applies().getJSONObject(String.valueOf(b.getIntValue("id")));
                // Only the addressee can handle a request, and only once, while its status is
                // still 0.
                if (a == null || !me.equals(a.getInteger("fid")) || a.getIntValue("status") != 0) return reply(404, "no such request", null);
                int uid = a.getIntValue("uid");
                // Any type2 other than 1 declines the request (status 2). Accepting sets status 1.
                if (b.getIntValue("type2") != 1) {
                    a.put("status", 2);
                    return ok(null);
                }
                a.put("status", 1);
                // If the two are already friends, the request is still marked accepted, but no
                // second friendship row is added.
                if (friendsWith(me, uid)) {
                    return reply(300, "已是好友", null);
                }
                // A friendship is one row with uid as the requester and fid as the accepter.
                // involves matches either side, so both users see the row.
                JSONObject f = new JSONObject();
                f.put("id", nextId());
                f.put("uid", uid);
                f.put("fid", me);
                f.put("createTime", now());
                friends().add(f);
                // The requester is pushed the accepter's profile with code 2. The accepter gets
                // the requester's profile back.
                push(uid, 2, user);
                return ok(users().getJSONObject(String.valueOf(uid)));
            }
            case "/dev1/userfriend/getmodeluserfriendlist": {
                JSONArray list = new JSONArray();
                // The list opens with the caller itself under id 0. Each friendship follows, with
                // the other side's profile and the distance between the two users.
                list.add(friendView(0, user, user));
                for (Object o : friends()) {
                    JSONObject f = (JSONObject) o;
                    if (involves(f, me)) {
                        // The other side is whichever of uid and fid is not the caller.
                        int other = me.equals(f.getInteger("uid")) ? f.getIntValue("fid") : f.getIntValue("uid");
                        list.add(friendView(f.getIntValue("id"), user, users().getJSONObject(String.valueOf(other))));
                    }
                }
                return ok(list);
            }
            case "/dev1/userfriend/delmodeluserfriend": {
                int fid = parseInt(q.get("fid"), -1);
                // Rows between the two users are removed in either direction. A missing fid
                // becomes -1 and matches nothing, and the route reports success even when no row
                // was removed.
                friends().removeIf(f -> involves((JSONObject) f, me) && involves((JSONObject) f, fid));
                return ok(null);
            }
        }
        return null;
    }

    private JSONObject login(JSONObject b) {
        JSONObject user = byName(b.getString("username"));
        String pw = b.getString("password");
        // An unknown name, a missing password and a wrong password all give the same code 666 and
        // message. The password is trimmed here just as register trims it before hashing.
        if (user == null || pw == null || !checkPassword(pw.trim(), secrets().getString(user.getString("id")))) {
            return reply(666, "账号或密码错误", null);
        }
        // Each login issues a new token of 32 random bytes, written as 64 hex characters. Earlier
        // tokens stay valid.
        String token = HexFormat.of().formatHex(bytes(32));
        tokens().put(token, user.getInteger("id"));
        // The token is put on a clone, so the stored profile does not carry it.
        JSONObject d = (JSONObject) user.clone();
        d.put("token", token);
        return ok(d);
    }

    private JSONObject register(JSONObject b) {
        String name = b.getString("username"), pw = b.getString("password");
        // A null or blank username or password gives code 300.
        if (name == null || pw == null || name.trim().isEmpty() || pw.trim().isEmpty()) return reply(300, "用户名或密码为空", null);
        name = name.trim();
        // The name is trimmed before this check, so a name that differs only by surrounding spaces
        // counts as a duplicate.
        if (byName(name) != null) return reply(666, "账号已存在", null);
        JSONObject u = new JSONObject();
        // Ids come from the single seq counter that records, requests, friendships and uploads
        // also draw from, so no two rows share an id.
        int id = nextId();
        u.put("id", id);
        u.put("username", name);
        u.put("name", name);
        u.put("nickname", name);
        u.put("avatarUrl", "");
        u.put("step", "0");
        u.put("mileage", "0");
        u.put("quantityOfHeat", "0");
        u.put("createTime", now());
        u.put("addrUploadTime", System.currentTimeMillis());
        users().put(String.valueOf(id), u);
        String salt = HexFormat.of().formatHex(bytes(16));
        // The secret is stored as "salt$hash". The salt is 16 random bytes written as 32 hex
        // characters, and the hash is the hex SHA-256 of "salt:password", 64 characters.
        secrets().put(String.valueOf(id), salt + "$" + HexFormat.of().formatHex(sha("SHA-256", salt + ":" + pw.trim())));
        return ok(u);
    }

    private boolean checkPassword(String pw, String secret) {
        if (secret == null) return false;
        // The salt is the text before '$', and the stored hash is the text after it.
        String salt = secret.substring(0, secret.indexOf('$'));
        // MessageDigest.isEqual compares the stored hex with the recomputed hex without stopping
        // at the first byte that differs.
        return MessageDigest.isEqual(secret.substring(salt.length() + 1).getBytes(UTF_8),
                HexFormat.of().formatHex(sha("SHA-256", salt + ":" + pw)).getBytes(UTF_8));
    }

    private JSONObject applyView(JSONObject a) {
        JSONObject v = (JSONObject) a.clone();
        // The users map is keyed by the id as a string, hence getString("uid"). A deleted
        // requester gives null here.
        v.put("modelUser", users().getJSONObject(a.getString("uid")));
        return v;
    }

    private JSONObject friendView(int id, JSONObject me, JSONObject other) {
        // The distance is added to a clone, so the stored profile never gains that field.
        JSONObject u = (JSONObject) other.clone();
        u.put("distance", distance(me, other));
        JSONObject v = new JSONObject();
        v.put("id", id);
        v.put("uid", me.getInteger("id"));
        v.put("fid", other.getInteger("id"));
        v.put("modelUser", u);
        return v;
    }

    /** Great-circle distance in km between the two users' last uploaded positions, or null while one has none. */
    private static String distance(JSONObject a, JSONObject b) {
        // Haversine formula with a mean Earth radius of 6371 km. For two points 1° of latitude
        // apart on the same longitude, the result is 6371·π/180 ≈ 111.19, returned as "111.19". A
        // missing coordinate makes parseDouble throw NullPointerException, and non-numeric text
        // throws NumberFormatException; both give null. Locale.ROOT keeps the decimal point a dot.
        try {
            double la1 = Math.toRadians(Double.parseDouble(a.getString("latitude"))), la2 = Math.toRadians(Double.parseDouble(b.getString("latitude")));
            double dLo = Math.toRadians(Double.parseDouble(b.getString("longitude")) - Double.parseDouble(a.getString("longitude")));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
            return String.format(Locale.ROOT, "%.2f", 2 * 6371.0 * Math.asin(Math.sqrt(h)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private boolean friendsWith(int a, int b) {
        for (Object o : friends()) if (involves((JSONObject) o, a) && involves((JSONObject) o, b)) return true;
        return false;
    }

    private static boolean involves(JSONObject row, int uid) {
        // getIntValue gives 0 for a missing key, and no id is 0.
        return row.getIntValue("uid") == uid || row.getIntValue("fid") == uid;
    }

    private JSONObject byName(String name) {
        if (name == null) return null;
        // The name is trimmed, and the match is case-sensitive.
        for (Object u : users().values()) if (((JSONObject) u).getString("username").equals(name.trim())) return (JSONObject) u;
        return null;
    }

    /** Stores the multipart part named "file" (or the first with a file name) under dir/ and returns its key. */
    private String upload(String dir, byte[] body, String contentType) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        // The boundary is taken after "boundary=", with quotes removed and anything after a ';'
        // cut off, then prefixed with "--" as it appears in the body. For example,
        // `boundary="abc"; x=y` gives "--abc".
        byte[] delim = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim()).getBytes(ISO_8859_1);
        for (int at = indexOf(body, delim, 0); at >= 0; ) {
            // start skips the delimiter and the CRLF after it. headEnd is the blank line that ends
            // the part's headers, and next is the following delimiter.
            int start = at + delim.length + 2, headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start), next = indexOf(body, delim, start);
            // A part with no header end or no following delimiter stops the search with no upload.
            if (headEnd < 0 || next < 0) return null;
            String head = new String(body, start, headEnd - start, UTF_8);
            int fn = head.indexOf("filename=\"");
            if (fn >= 0 || head.contains("name=\"file\"")) {
                String name = fn < 0 ? "file" : head.substring(fn + 10, head.indexOf('"', fn + 10));
                // Only the last path segment is kept, and characters outside letters, digits, '.',
                // '_' and '-' become '_'. For example, "C:/pics/my photo.jpg" becomes
                // "my_photo.jpg".
                name = name.substring(name.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
                // The id prefix keeps keys unique for files with the same name, giving a key like
                // "upload/7_my_photo.jpg".
                String key = dir + "/" + nextId() + "_" + name;
                // The data runs from after the blank line to before the CRLF that precedes the
                // next delimiter.
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                files.put(key, data);
                return key;
            }
            at = next;
        }
        return null;
    }

    private JSONArray dials(int w, int h, String base) {
        // Sizes of zero or less fall back to 240.
        w = w > 0 ? w : 240;
        h = h > 0 ? h : 240;
        JSONArray list = new JSONArray();
        // The 14 dials are drawn once per size and then kept in files. The .bin key holds the same
        // PNG bytes as the .png key.
        for (int n = 1; n <= 14; n++) {
            String key = "dial/dial_" + n + "_" + w + "x" + h;
            if (!files.containsKey(key + ".png")) {
                byte[] png = dialImage(n, w, h);
                files.put(key + ".png", png);
                files.put(key + ".bin", png);
            }
            JSONObject d = new JSONObject();
            d.put("dialUrl", base + key + ".bin");
            d.put("imageUrl", base + key + ".png");
            // Dials are grouped in pairs: n = 1 and 2 give 0, 3 and 4 give 1, and so on up to 13
            // and 14, which give 6.
            d.put("type1", (n - 1) / 2);
            d.put("upContent", "Dial " + n);
            list.add(d);
        }
        return list;
    }

    /** A clock face: coloured ground, a ring and two hands, different for each dial number. */
    private static byte[] dialImage(int n, int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        // The hue steps by n/14, so each dial has its own ground colour.
        g.setColor(Color.getHSBColor(n / 14f, 0.6f, 0.45f));
        g.fillRect(0, 0, w, h);
        // The radius leaves an 8-pixel margin inside the smaller side.
        int r = Math.min(w, h) / 2 - 8, cx = w / 2, cy = h / 2;
        g.setColor(Color.WHITE);
        g.setStroke(new BasicStroke(4));
        g.drawOval(cx - r, cy - r, 2 * r, 2 * r);
        // The hands turn clockwise from 12 o'clock, with sin for x and -cos for y because y grows
        // downward. The hour hand sits at n·30° and the minute hand at n·42°, so n = 3 points the
        // hour hand straight right.
        double hour = n * Math.PI / 6, minute = n * 7 * Math.PI / 30;
        g.drawLine(cx, cy, cx + (int) (r * 0.5 * Math.sin(hour)), cy - (int) (r * 0.5 * Math.cos(hour)));
        g.drawLine(cx, cy, cx + (int) (r * 0.8 * Math.sin(minute)), cy - (int) (r * 0.8 * Math.cos(minute)));
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            // A write to memory has no real I/O, but the checked exception is wrapped so callers
            // need not declare it.
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static byte[] book() {
        StringBuilder t = new StringBuilder("Walking Guide\n\n");
        for (int c = 1; c <= 5; c++) {
            t.append("Chapter ").append(c).append("\n");
            for (int l = 1; l <= 20; l++) t.append("Day ").append((c - 1) * 20 + l).append(": walk ").append(1000 + c * l * 50).append(" steps more than the day before.\n");
            t.append("\n");
        }
        return t.toString().getBytes(UTF_8);
    }

    /** MPEG-1 Layer III frames, 128 kbit/s, 44.1 kHz, mono, all-zero side info and data: silence. */
    private static byte[] silentMp3(int frames) {
        // Each frame is 417 bytes, since 144·128000/44100 ≈ 417.96, truncated with no padding.
        // Only the 4 header bytes are set and the rest stay zero. 38 frames of 1152 samples last
        // about 0.99 s.
        byte[] mp3 = new byte[417 * frames];
        for (int i = 0; i < frames; i++) {
            mp3[417 * i] = (byte) 0xFF;
            mp3[417 * i + 1] = (byte) 0xFB;
            mp3[417 * i + 2] = (byte) 0x90;
            mp3[417 * i + 3] = (byte) 0xC4;
        }
        return mp3;
    }

    /** A firmware image: the line "LIVEFIT FW <version> <size>", then made-up bytes up to the size (the watch checks it got them all). */
    private static byte[] firmware() {
        // The image is 64 KiB, and the header records that size as 65536. The seed makes the bytes
        // the same on every call and every run. The header then overwrites the start of the
        // buffer.
        byte[] fw = new byte[64 * 1024];
        new Random(FIRMWARE_VERSION).nextBytes(fw);
        byte[] head = ("LIVEFIT FW " + FIRMWARE_VERSION + " " + fw.length + "\n").getBytes(UTF_8);
        System.arraycopy(head, 0, fw, 0, head.length);
        return fw;
    }

    // ---- small helpers ----

    private JSONObject users() { return db.getJSONObject("users"); }
    /**
     * Each helper looks its table up afresh in db, so callers must hold the lock on this.
     */
    private JSONObject secrets() { return db.getJSONObject("secrets"); }
    private JSONObject tokens() { return db.getJSONObject("tokens"); }
    private JSONObject applies() { return db.getJSONObject("applies"); }
    private JSONArray friends() { return db.getJSONArray("friends"); }
    private JSONArray records() { return db.getJSONArray("records"); }

    /**
     * seq starts missing, which reads as 0, so the first id is 1.
     */
    private int nextId() {
        db.put("seq", db.getIntValue("seq") + 1);
        return db.getIntValue("seq");
    }

    /**
     * Every JSON reply uses this {code, msg, data} envelope. code is the application's status,
     * separate from the HTTP status.
     */
    private static JSONObject reply(int code, String msg, Object data) {
        JSONObject r = new JSONObject();
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }

    private static JSONObject ok(Object data) {
        return reply(200, "success", data);
    }

    private static JSONArray list(int id, String name, String url) {
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("name", name);
        o.put("url", url);
        JSONArray a = new JSONArray();
        a.add(o);
        return a;
    }

    /**
     * Local time as ISO-8601 text, cut to whole seconds.
     */
    private static String now() {
        return LocalDateTime.now().withNano(0).toString();
    }

    /**
     * Draws from the SecureRandom used for salts and tokens.
     */
    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    /**
     * Every Java platform has to provide SHA-1 and SHA-256, so the catch is not reached for the
     * names used here.
     */
    private static byte[] sha(String algorithm, String s) {
        try {
            return MessageDigest.getInstance(algorithm).digest(s.getBytes(UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Empty, invalid or non-object bodies, multipart uploads among them, become an empty object,
     * so route's lookups return null or 0 instead of throwing.
     */
    private static JSONObject json(byte[] body) {
        try {
            Object o = JSON.parse(new String(body, UTF_8));
            return o instanceof JSONObject ? (JSONObject) o : new JSONObject();
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                // A key without '=' maps to "". A repeated key keeps its last value. URLDecoder
                // also turns '+' into a space.
                m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
        return m;
    }

    private static int parseInt(String s, int fallback) {
        try {
            // null (through trim) and non-numeric text both throw, which gives the fallback.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String type(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".txt")) return "text/plain; charset=utf-8";
        if (name.endsWith(".mp3")) return "audio/mpeg";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        // Firmware .bin, .ufw and any other unknown extension are served as octet-stream.
        return "application/octet-stream";
    }

    /**
     * Used by push to drop a socket whose write failed; the close also makes that socket's read
     * loop end.
     */
    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
