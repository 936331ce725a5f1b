// Stand-in for the app's backend (stubs/server), part of its replacement: registration, password reset by SMS code and WeChat QR sign-in.
package com.brivofen.tuleyou.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Accounts, the rest: register (checkPhone, SMS code, register), reset a forgotten password, and
 * WeChat QR sign-in (auth data, auth code -> openId, binding a phone to an openId). SMS codes are kept here and printed to the server's log
 * instead of being sent; the host reads the last one (lastSent) as the user reads the SMS. It also
 * plays WeChat's side of the sign-in: the QR code holds the auth code "wxcode_" + noncestr, and the
 * host's phone that scans it tells who scanned (scanned); the app then redeems the code for that
 * openId.
 */
public class SignInRoutes {
    private static SignInRoutes current;

    private final State state;
    private final Random random = new Random();
    /** "register:mobile" / "forget:mobile" -> the code last sent. */
    private final Map<String, String> codes = new HashMap<>();
    private String lastSent;
    /** Auth codes handed out by /app/scanCode/auth -> the openId that scanned it (null until scanned); redeemed once. */
    private final Map<String, String> authCodes = new HashMap<>();
    /** openId -> mobile of the bound account (null: not bound yet). */
    private final Map<String, String> openIds = new LinkedHashMap<>();

    private SignInRoutes(State state) {
        this.state = state;
    }

    static void register(StubServer server) {
        SignInRoutes r = new SignInRoutes(server.state());
        current = r;
        State state = server.state();
        server.get("/app/checkPhone/{mobile}", call -> state.users.containsKey(call.path.get("mobile"))
                ? StubServer.fail(400, "该手机号已注册") : StubServer.ok(null));
        server.get("/app/sms/sendRegisterCode/{mobile}", call -> r.send("register", call.path.get("mobile")));
        server.get("/app/sendForgetPasswordCode/{mobile}", call -> state.users.containsKey(call.path.get("mobile"))
                ? r.send("forget", call.path.get("mobile")) : StubServer.fail(400, "该手机号未注册"));
        server.post("/app/register", call -> {
            String mobile = call.body("mobile");
            if (state.users.containsKey(mobile)) return StubServer.fail(400, "该手机号已注册");
            if (!r.take("register", mobile, call.body("code"))) return StubServer.fail(400, "验证码错误");
            state.addUser(mobile, call.body("password"), "用户" + mobile.substring(mobile.length() - 4));
            return new StubServer.Reply(StubServer.OK, "注册成功", null, null, null);
        });
        server.post("/app/forgetPassword", call -> {
            State.User user = state.users.get(call.body("mobile"));
            if (user == null) return StubServer.fail(400, "该手机号未注册");
            if (!r.take("forget", user.mobile, call.body("code"))) return StubServer.fail(400, "验证码错误");
            user.password = call.body("password");
            return StubServer.ok(null);
        });
        server.get("/app/scanCode/auth", call -> {
            String noncestr = Long.toHexString(r.random.nextLong() & Long.MAX_VALUE);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            r.authCodes.put("wxcode_" + noncestr, null);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("noncestr", noncestr);
            data.put("timestamp", timestamp);
            data.put("signature", sha1("noncestr=" + noncestr + "&timestamp=" + timestamp + "&type=" + call.query.get("type")));
            return StubServer.ok(data);
        });
        server.get("/app/scanCode/login", call -> {
            String openId = r.authCodes.get(call.query.get("code"));
            if (openId == null) return StubServer.fail(400, "授权码无效");
            r.authCodes.remove(call.query.get("code"));
            if (!r.openIds.containsKey(openId)) r.openIds.put(openId, null);
            String mobile = r.openIds.get(openId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("openId", openId);
            data.put("token", mobile == null ? null : state.login(mobile));
            return StubServer.ok(data);
        });
        server.post("/app/scanCode/savePhone", call -> {
            String mobile = call.body("phone"), openId = call.body("openId");
            if (openId == null || !r.openIds.containsKey(openId)) return StubServer.fail(400, "微信授权已失效，请重新扫码");
            if (!r.take("register", mobile, call.body("code"))) return StubServer.fail(400, "验证码错误");
            if (!state.users.containsKey(mobile)) state.addUser(mobile, "", "微信用户" + mobile.substring(mobile.length() - 4));
            r.openIds.put(openId, mobile);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", state.login(mobile));
            return StubServer.ok(data);
        });
    }

    private StubServer.Reply send(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose + ":" + mobile, code);
        lastSent = code;
        StubServer.log("SMS to " + mobile + " (" + purpose + "): code " + code);
        return new StubServer.Reply(StubServer.OK, "验证码已发送", null, null, null);
    }

    /** True when the code is the one last sent for this purpose; it is then used up. */
    private boolean take(String purpose, String mobile, String code) {
        String key = purpose + ":" + mobile;
        if (code == null || !code.equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    private static String sha1(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%040x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static SignInRoutes of() {
        StubServer.shared();
        return current;
    }

    /** The SMS code the server sent last (the host's user reads it on their phone), or null. */
    public static String lastSent() {
        SignInRoutes r = of();
        synchronized (r.state) {
            return r.lastSent;
        }
    }

    /** The WeChat user openId scanned the QR code of this auth code and allowed the sign-in. */
    public static void scanned(String authCode, String openId) {
        SignInRoutes r = of();
        synchronized (r.state) {
            if (r.authCodes.containsKey(authCode)) r.authCodes.put(authCode, openId);
        }
    }
}
