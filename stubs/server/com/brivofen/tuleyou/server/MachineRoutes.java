// Stand-in for the app's backend (stubs/server), part of its replacement: the cloud PCs of the phone/box entry.
package com.brivofen.tuleyou.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cloud PCs (phone/box entry): the user's plans (/app/gameClientInfo), the queue, turning a machine
 * on / off / resetting it, the running machine, the pairing PIN (/app/moonlight) and exchange codes.
 * The data lives in {@link Machines} (MachineRoutes.machines).
 */
public class MachineRoutes {
    public static final Machines machines = new Machines();

    static void register(StubServer server) {
        State state = server.state();
        Machines m = machines;
        server.get("/app/gameClientInfo", call -> {
            State.User user = state.userOf(call.token);
            if (user == null) return expired();
            ShopRoutes.settle(state, user);
            List<Map<String, Object>> vos = new ArrayList<>();
            long end = 0;
            for (Machines.Plan p : m.plansOf(user.id)) {
                boolean valid = p.endMillis > System.currentTimeMillis();// 过期套餐需重新购买
                if (valid) end = Math.max(end, p.endMillis);
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", p.id);
                vo.put("userId", p.userId);
                vo.put("goodsId", p.goodsId);
                vo.put("gpuName", p.gpuName);
                vo.put("gpuType", p.gpuType);
                vo.put("productName", p.productName);
                vo.put("type", p.type);
                vo.put("check", p.check);
                vo.put("purchase", valid);
                vo.put("endTime", Machines.date(p.endMillis));
                vo.put("surplusTotal", Machines.left(p.endMillis));
                vo.put("vmStatus", m.runningOf(user.id) != null && m.runningOf(user.id).plan == p ? 1 : 0);
                vos.add(vo);
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("name", "付费时长");
            card.put("remainingDuration", Machines.left(end));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", user.id);
            data.put("mobile", user.mobile);
            data.put("nickName", user.nickName);
            data.put("orderInfoVos", vos);
            data.put("endTime", end == 0 ? null : Machines.date(end));
            data.put("surplusTotal", Machines.left(end));
            data.put("totalTimeCardVos", java.util.Collections.singletonList(card));
            return StubServer.ok(data);
        });
        // 0 = start now; otherwise the caller waits and the number of people before it is returned
        server.get("/app/queue/getQueueNum/{type}", call -> {
            State.User user = state.userOf(call.token);
            if (user == null) return expired();
            List<String> queue = m.queue(Integer.parseInt(call.path.get("type")));
            if (!queue.contains(user.id) && (queue.isEmpty() || m.runningOf(user.id) != null)) return StubServer.ok(0);
            if (!queue.contains(user.id)) queue.add(user.id);
            else if (queue.indexOf(user.id) > 0) queue.remove(0);// since the last poll, the first one ahead got a machine
            int ahead = queue.indexOf(user.id);
            if (ahead == 0) queue.remove(user.id);
            return StubServer.ok(ahead);
        });
        server.get("/app/queue/cutQueueNum/{type}", call -> {
            State.User user = state.userOf(call.token);
            if (user == null) return expired();
            if (!m.queue(Integer.parseInt(call.path.get("type"))).remove(user.id)) return StubServer.fail(400, "未在排队中");
            return StubServer.ok(null);
        });
        server.post("/app/turnOn", call -> {
            State.User user = state.userOf(call.token);
            if (user == null) return expired();
            Machines.Plan plan = null;
            for (Machines.Plan p : m.plansOf(user.id)) if (p.id.equals(call.body("orderInfoId"))) plan = p;
            if (plan == null) return StubServer.fail(400, "未找到该套餐");
            if (plan.endMillis <= System.currentTimeMillis()) return StubServer.fail(400, "套餐已过期，请续费");
            Machines.Running r = m.runningOf(user.id);
            if (r != null && r.plan != plan) return StubServer.fail(400, "已有运行中的机器，请先关机");
            r = m.start(plan);
            r.turnOns++;
            Map<String, Object> data = new LinkedHashMap<>();
            String port = String.valueOf(r.port());
            data.put("nip", "127.0.0.1");
            data.put("ntpcport", "47984#" + port);
            data.put("nudpport", "47998#" + port);
            data.put("socketPort", port);
            data.put("vdiIp", "127.0.0.1");
            data.put("vdiPort", port);
            data.put("vmName", r.vmName);
            data.put("wip", "127.0.0.1");
            data.put("wtpcport", "47989#" + port);
            data.put("wudpport", "47999#" + port);
            data.put("check", plan.check);
            return StubServer.ok(data);
        });
        server.get("/app/turnOff", call -> {
            State.User user = state.userOf(call.token);
            if (user == null) return expired();
            return m.stop(user.id) ? StubServer.ok(null) : StubServer.fail(400, "当前没有运行中的机器");
        });
        server.get("/app/reset", call -> {
            State.User user = state.userOf(call.token);
            if (user == null) return expired();
            Machines.Running r = m.runningOf(user.id);
            if (r == null) return StubServer.fail(400, "当前没有运行中的机器");
            r.resets++;
            r.pin = null;
            return StubServer.ok(null);
        });
        server.get("/user/runMachine", call -> {
            State.User user = state.userOf(call.token);
            if (user == null) return expired();
            Machines.Running r = m.runningOf(user.id);
            if (r == null) return StubServer.ok(null);
            Map<String, Object> port = new LinkedHashMap<>();
            port.put("wip", "127.0.0.1");
            port.put("wtpcport", "47989#" + r.port());
            port.put("vmName", r.vmName);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", user.id);
            data.put("gpuName", r.plan.gpuName);
            data.put("gpuType", r.plan.gpuType);
            data.put("orderInfoId", r.plan.id);
            data.put("createTime", Machines.date(r.startMillis));
            data.put("goodsId", r.plan.goodsId);
            data.put("portVO", port);
            data.put("productName", r.plan.productName);
            data.put("runtime", Machines.since(r.startMillis));
            data.put("type", r.plan.type);
            data.put("vmName", r.vmName);
            data.put("check", r.plan.check);
            return StubServer.ok(data);
        });
        // the backend enters the app's PIN on the PC it rents out
        server.post("/app/moonlight", call -> {
            State.User user = state.userOf(call.token);
            if (user == null) return expired();
            Machines.Running r = m.runningOf(user.id);
            if (r == null || !r.vmName.equals(call.body("vmName"))) return StubServer.fail(400, "机器未运行");
            // Here the PIN is only kept on the running machine's record and logged. No PC is
            // paired with it, and /app/reset clears it again.
            r.pin = call.body("pin");
            StubServer.log("PIN " + r.pin + " entered on " + r.vmName);
            return StubServer.ok(null);
        });
        server.get("/app/exchangeCode/{code}", call -> {
            State.User user = state.userOf(call.token);
            if (user == null) return expired();
            Machines.Plan code = m.codes.remove(call.path.get("code"));
            if (code == null) return StubServer.fail(400, "兑换码无效或已被使用");
            m.addPlan(user.id, code.type, code.check, (int) (code.endMillis / 86_400_000L)).code = call.path.get("code");
            return StubServer.ok(null);
        });
    }

    private static StubServer.Reply expired() {
        return StubServer.fail(StubServer.LOGIN_EXPIRED, "登录已失效,请重新登录");
    }
}
