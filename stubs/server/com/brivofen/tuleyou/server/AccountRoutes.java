// Stand-in for the app's backend (stubs/server), part of its replacement: accounts: password login and the profile of a token.
package com.brivofen.tuleyou.server;

import java.util.LinkedHashMap;
import java.util.Map;

/** Accounts: password login (/app/loginV2) and the profile of a token (/app/userInfo). */
class AccountRoutes {
    static void register(StubServer server) {
        State state = server.state();
        server.post("/app/loginV2", call -> {
            State.User user = state.users.get(call.body("userName"));
            if (user == null || !user.password.equals(call.body("password"))) {
                return StubServer.fail(400, "账号或密码错误");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", user.id);
            data.put("token", state.login(user.mobile));
            // The business ids and access keys for both architectures are fixed literals here,
            // identical for every account.
            data.put("bidX86", "bid-x86");
            data.put("bidArm", "bid-arm");
            data.put("accessKeyX86", "key-x86");
            data.put("accessKeyArm", "key-arm");
            return StubServer.ok(data);
        });
        server.get("/app/userInfo", call -> {
            State.User user = state.userOf(call.token);
            if (user == null) return StubServer.fail(StubServer.LOGIN_EXPIRED, "登录已失效,请重新登录");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", user.id);
            data.put("mobile", user.mobile);
            data.put("nickName", user.nickName);
            data.put("avatar", user.avatar);
            data.put("age", user.age);
            data.put("gender", user.gender);
            data.put("company", user.company);
            data.put("dept", user.dept);
            data.put("position", user.position);
            data.put("isCopartner", user.isCopartner);
            return StubServer.ok(data);
        });
    }
}
