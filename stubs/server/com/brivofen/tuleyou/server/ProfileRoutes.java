// Stand-in for the app's backend (stubs/server), part of its replacement: profile editing, devices and activation codes.
package com.brivofen.tuleyou.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Profile editing (/app/updateInfo), the user's devices (/app/deviceInfo: the plans of
 * {@link Machines}) and the user's activation codes (/app/activationFront/page: the plans redeemed
 * with an exchange code, newest first).
 */
class ProfileRoutes {
    static void register(StubServer server) {
        State state = server.state();
        Machines m = MachineRoutes.machines;
        server.post("/app/updateInfo", call -> {
            State.User user = state.userOf(call.token);
            if (user == null) return expired();
            if (!user.id.equals(call.body("id"))) return StubServer.fail(400, "用户不存在");
            String nickName = call.body("nickName");
            if (nickName != null && nickName.trim().isEmpty()) return StubServer.fail(400, "昵称不能为空");
            if (nickName != null) user.nickName = nickName;
            if (call.body("gender") != null) user.gender = Integer.parseInt(call.body("gender"));
            if (call.body("age") != null) user.age = Integer.parseInt(call.body("age"));
            return StubServer.ok(null);
        });
        server.get("/app/deviceInfo", call -> {
            State.User user = state.userOf(call.token);
            if (user == null) return expired();
            List<Map<String, Object>> devices = new ArrayList<>();
            for (Machines.Plan p : m.plansOf(user.id)) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", p.id);
                d.put("goodsId", p.goodsId);
                d.put("productName", p.productName);
                d.put("comboName", p.gpuName);
                d.put("gpuName", p.gpuName);
                d.put("gpuType", p.gpuType);
                d.put("type", p.type);
                d.put("purchase", p.endMillis > System.currentTimeMillis());
                d.put("endTime", Machines.date(p.endMillis));
                devices.add(d);
            }
            return StubServer.ok(devices);
        });
        server.post("/app/activationFront/page", call -> {
            State.User user = state.userOf(call.token);
            if (user == null) return expired();
            List<Map<String, Object>> codes = new ArrayList<>();
            for (Machines.Plan p : m.plansOf(user.id)) {
                if (p.code == null) continue;
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("status", p.endMillis > System.currentTimeMillis() ? 1 : 2);
                c.put("timeLimit", String.valueOf((p.endMillis - p.startMillis) / 86_400_000L));
                c.put("goodsName", p.productName + " " + p.gpuName);
                c.put("createTime", Machines.date(p.startMillis));
                c.put("activateTime", Machines.date(p.startMillis));
                c.put("activateEndTime", Machines.date(p.endMillis));
                codes.add(0, c);
            }
            int no = Math.max(1, Integer.parseInt(call.body("pageNo"))), size = Math.max(1, Integer.parseInt(call.body("pageSize")));
            int from = Math.min(codes.size(), (no - 1) * size);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", new ArrayList<>(codes.subList(from, Math.min(codes.size(), from + size))));
            page.put("totall", codes.size());
            return StubServer.ok(page);
        });
    }

    private static StubServer.Reply expired() {
        return StubServer.fail(StubServer.LOGIN_EXPIRED, "登录已失效,请重新登录");
    }
}
