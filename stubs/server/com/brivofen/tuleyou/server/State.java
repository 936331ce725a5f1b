// Stand-in for the app's backend (stubs/server), part of its replacement: its data in memory, seeded from seed.json.
package com.brivofen.tuleyou.server;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The replacement backend's data, in memory. Filled from seed.json (beside this class) and by
 * the requests; test code reads and changes it through these methods. The server calls in while
 * holding this object's lock, so every method here is synchronized.
 */
public class State {

    public static class Category {
        public String id;
        public String furnishName;
    }

    public static class Game {
        public String gameName;
        public String packageName;
        public String gameChannel;
        public String gameMainImg;
        public int priviLinGameType;
    }

    public static class User {
        public String id;
        public String mobile;
        public String password;
        public String nickName;
        public String avatar;
        public int age;
        public int gender;
        public String company;
        public String dept;
        public String position;
        public int isCopartner;
    }

    /** An order of a payment channel ("WX" / "ZFB"); stays unpaid unless test code marks it paid. */
    public static class Order {
        public String orderNo;
        public String payChannel;
        public String goodsId;
        public String payAmount;
        public String mobile;
        public boolean paid;
    }

    /** A login of a user: open until its token is logged out or expires (logoutMillis 0 until then). */
    public static class Session {
        public String mobile;
        public String token;
        public long loginMillis;
        public long logoutMillis;
    }

    /** Shape of seed.json. */
    static class Seed {
        Map<String, List<Category>> categories;
        Map<String, List<Game>> games;
        Map<String, List<String>> channelKeys;
        List<User> users;
        String newVersion;
        int forceUpdate;
        int displayDescription;
        String updateDescription;
    }

    /** Category type ("tv", "tvLower") -> its categories. */
    public final Map<String, List<Category>> categories = new LinkedHashMap<>();
    /** Category id -> its games. */
    public final Map<String, List<Game>> games = new LinkedHashMap<>();
    /** Channel number -> the activation keys the server accepts for it. */
    public final Map<String, Set<String>> channelKeys = new LinkedHashMap<>();
    /** "channel/key" of every key bound to a device. */
    public final Set<String> boundKeys = new LinkedHashSet<>();
    /** Mobile -> user. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Token -> mobile of the logged-in user. */
    public final Map<String, String> tokens = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    /** Every login, oldest first (MineRoutes shows them as the user's usage records). */
    public final List<Session> sessions = new ArrayList<>();
    /** The app version the server offers, and the apk it serves for it. */
    public String newVersion;
    public int forceUpdate;
    public int displayDescription;
    public String updateDescription;
    public byte[] apk;

    public State() {
        reset();
    }

    /** Back to the seed: everything made by requests or tests is dropped. */
    public synchronized void reset() {
        Seed seed;
        InputStream stream = State.class.getResourceAsStream("seed.json");
        try (Reader in = new InputStreamReader(stream != null ? stream
                : new FileInputStream("stubs/server/com/brivofen/tuleyou/server/seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
        categories.clear();
        categories.putAll(seed.categories);
        games.clear();
        games.putAll(seed.games);
        channelKeys.clear();
        for (Map.Entry<String, List<String>> e : seed.channelKeys.entrySet()) {
            channelKeys.put(e.getKey(), new LinkedHashSet<>(e.getValue()));
        }
        boundKeys.clear();
        users.clear();
        for (User u : seed.users) users.put(u.mobile, u);
        tokens.clear();
        sessions.clear();
        orders.clear();
        setVersion(seed.newVersion, seed.forceUpdate);
        displayDescription = seed.displayDescription;
        updateDescription = seed.updateDescription;
    }

    /** Offers this version (forceUpdate 2 = forced) and makes a new apk file for it. */
    public synchronized void setVersion(String version, int force) {
        newVersion = version;
        forceUpdate = force;
        byte[] head = ("PK\u0003\u0004tuleyou-" + version).getBytes(StandardCharsets.UTF_8);
        apk = new byte[head.length + 2048];
        new Random(version.hashCode()).nextBytes(apk);
        System.arraycopy(head, 0, apk, 0, head.length);
    }

    public synchronized void addKey(String channel, String key) {
        channelKeys.computeIfAbsent(channel, c -> new LinkedHashSet<>()).add(key);
    }

    /** The server no longer accepts this key (binding and verification both refuse it). */
    public synchronized void revokeKey(String channel, String key) {
        Set<String> keys = channelKeys.get(channel);
        if (keys != null) keys.remove(key);
        boundKeys.remove(channel + "/" + key);
    }

    public synchronized boolean holdsKey(String channel, String key) {
        Set<String> keys = channelKeys.get(channel);
        return keys != null && keys.contains(key);
    }

    public synchronized User addUser(String mobile, String password, String nickName) {
        User u = new User();
        u.id = String.valueOf(10001 + users.size());
        u.mobile = mobile;
        u.password = password;
        u.nickName = nickName;
        users.put(mobile, u);
        return u;
    }

    /** Logs the user in and returns a new token; the session opens now. */
    public synchronized String login(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        Session session = new Session();
        session.mobile = mobile;
        session.token = token;
        session.loginMillis = System.currentTimeMillis();
        sessions.add(session);
        return token;
    }

    /** The user a token belongs to, or null (unknown, expired or empty token). */
    public synchronized User userOf(String token) {
        String mobile = token == null ? null : tokens.get(token);
        return mobile == null ? null : users.get(mobile);
    }

    /** Ends a session: the next call with this token gets 10009. */
    public synchronized void expire(String token) {
        tokens.remove(token);
        for (Session s : sessions) if (s.token.equals(token) && s.logoutMillis == 0) s.logoutMillis = System.currentTimeMillis();
    }

    public synchronized Order order(String orderNo) {
        for (Order o : orders) if (o.orderNo.equals(orderNo)) return o;
        return null;
    }

    /** Test code only: the billing stand-in never marks an order paid by itself. */
    public synchronized void markPaid(String orderNo) {
        order(orderNo).paid = true;
    }
}
