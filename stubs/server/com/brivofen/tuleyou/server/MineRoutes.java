// Stand-in for the app's backend (stubs/server), part of its replacement: the personal centre (hotel time, products, unpaid orders, usage records, messages, logout).
package com.brivofen.tuleyou.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.HashSet;
import java.util.UUID;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Personal centre: hotel time card, TV products, WeChat / Alipay QR orders (billing stand-in:
 * orders stay unpaid; only test code marks one paid, State.markPaid), usage records (seeded ones
 * and the users' sessions), messages and logout. Its own data lives here, one set per server (MineRoutes.of(server)).
 */
public class MineRoutes {
    private static final Map<StubServer, MineRoutes> BY_SERVER = new HashMap<>();

    public static class Product {
        public String id, payAmount, hour, goodsDescribe;

        Product(String id, String payAmount, String hour, String goodsDescribe) {
            this.id = id;
            this.payAmount = payAmount;
            this.hour = hour;
            this.goodsDescribe = goodsDescribe;
        }
    }

    public static class Record {
        public String loginTime, logoutTime, duration;
    }

    public static class Message {
        public String id, title, content, createTime;
        public boolean read;
    }

    private final State state;
    public final List<Product> products = new ArrayList<>();
    /** Mobile -> hotel time given without an order (seconds). */
    public final Map<String, Long> baseSeconds = new HashMap<>();
    /** Mobile -> usage records, oldest first. */
    public final Map<String, List<Record>> records = new HashMap<>();
    public final List<Message> messages = new ArrayList<>();
    /** Order number -> hours it buys (product hours x quantity). */
    private final Map<String, Long> orderHours = new HashMap<>();
    private final Set<String> closed = new HashSet<>();

    public static synchronized MineRoutes of(StubServer server) {
        return BY_SERVER.get(server);
    }

    static void register(StubServer server) {
        MineRoutes mine = new MineRoutes(server.state());
        synchronized (MineRoutes.class) {
            BY_SERVER.put(server, mine);
        }
        mine.routes(server);
    }

    private MineRoutes(State state) {
        this.state = state;
        reset();
    }

    /** Back to the seed: products, the seed users' time, the first one's records, twelve messages. */
    public void reset() {
        synchronized (state) {
            products.clear();
            products.add(new Product("g1", "9.90", "1", "畅玩1小时"));
            products.add(new Product("g2", "19.90", "3", "畅玩3小时"));
            products.add(new Product("g3", "29.90", "5", "畅玩5小时"));
            products.add(new Product("g4", "49.90", "10", "畅玩10小时"));
            baseSeconds.clear();
            baseSeconds.put("13800000001", 2 * 3600L + 30 * 60);
            baseSeconds.put("13800000002", 2 * 60L + 5);// renewal is offered at 2 minutes left: soon after a game starts
            records.clear();
            addRecord("13800000001", "2024-05-01 10:00:00", "2024-05-01 11:30:00");
            addRecord("13800000001", "2024-05-03 20:00:00", "2024-05-03 20:45:00");
            addRecord("13800000001", "2024-05-10 09:15:00", "2024-05-10 12:15:00");
            messages.clear();
            for (int i = 1; i <= 12; i++) {
                addMessage("系统公告" + i, "第" + i + "条公告的内容", String.format("2024-06-%02d 09:00:00", i));
            }
            orderHours.clear();
            closed.clear();
        }
    }

    /** A usage record of a user; the duration is computed from the two times. */
    public Record addRecord(String mobile, String loginTime, String logoutTime) {
        synchronized (state) {
            Record r = new Record();
            r.loginTime = loginTime;
            r.logoutTime = logoutTime;
            r.duration = hms(parse(logoutTime) - parse(loginTime));
            records.computeIfAbsent(mobile, m -> new ArrayList<>()).add(r);
            return r;
        }
    }

    /** A session as a usage record: open ones have no logout time and no duration yet. */
    private static Record record(State.Session session) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Record r = new Record();
        r.loginTime = format.format(new java.util.Date(session.loginMillis));
        if (session.logoutMillis > 0) {
            r.logoutTime = format.format(new java.util.Date(session.logoutMillis));
            r.duration = hms(parse(r.logoutTime) - parse(r.loginTime));
        }
        return r;
    }

    public Message addMessage(String title, String content, String createTime) {
        synchronized (state) {
            Message m = new Message();
            m.id = String.valueOf(messages.size() + 1);
            m.title = title;
            m.content = content;
            m.createTime = createTime;
            messages.add(m);
            return m;
        }
    }

    /** Hotel time left: the user's base time plus the hours of paid (and not closed) orders. */
    public long remainingSeconds(String mobile) {
        synchronized (state) {
            long s = baseSeconds.getOrDefault(mobile, 0L);
            for (State.Order o : state.orders) {
                if (o.paid && !closed.contains(o.orderNo) && mobile.equals(o.mobile)) s += orderHours.getOrDefault(o.orderNo, 0L) * 3600;
            }
            return s;
        }
    }

    /** The last order the server made for this channel ("WX" / "ZFB"), for test code. */
    public State.Order lastOrder(String payChannel) {
        synchronized (state) {
            for (int i = state.orders.size() - 1; i >= 0; i--) {
                if (state.orders.get(i).payChannel.equals(payChannel)) return state.orders.get(i);
            }
            return null;
        }
    }

    public boolean isClosed(String orderNo) {
        synchronized (state) {
            return closed.contains(orderNo);
        }
    }

    private void routes(StubServer server) {
        server.get("/order/getTvNewModelTimeCard/{channelCode}", call -> {
            State.User user = state.userOf(call.token);
            if (user == null) return expired();
            long s = remainingSeconds(user.mobile);
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("remainingDuration", s / 86400 + "天" + s % 86400 / 3600 + "时" + s % 3600 / 60 + "分");
            card.put("duration", String.valueOf(s));
            List<Object> data = new ArrayList<>();
            data.add(card);
            return StubServer.ok(data);
        });
        server.get("/goodsFront/tvNewModelProductListV2/{channelCode}", call -> {
            if (!state.channelKeys.containsKey(call.path.get("channelCode"))) return StubServer.fail(400, "渠道不存在");
            return StubServer.ok(products);
        });
        server.post("/app/wxPay/placeOrder", call -> placeOrder(call, "WX"));
        server.post("/app/aliPay/placeOrder", call -> placeOrder(call, "ZFB"));
        server.get("/wx/wxpay/queryOrders", call -> tradeState(call, call.query.get("orderSn"), "trade_state", "SUCCESS", "NOTPAY", "CLOSED"));
        server.get("/aliPay/queryOrders/{orderSn}", call -> tradeState(call, call.path.get("orderSn"), "tradeStatus", "TRADE_SUCCESS", "WAIT_BUYER_PAY", "TRADE_CLOSED"));
        server.get("/wx/wxpay/closeOrders", call -> close(call, "trade_state", "SUCCESS", "CLOSED"));
        server.get("/aliPay/closeOrders", call -> close(call, "tradeStatus", "TRADE_SUCCESS", "TRADE_CLOSED"));
        server.post("/app/usageRecord/page", call -> {
            State.User user = state.userOf(call.token);
            if (user == null) return expired();
            String from = call.body("startDate"), to = call.body("endDate");
            List<Record> all = new ArrayList<>(records.getOrDefault(user.mobile, new ArrayList<>()));
            for (State.Session session : state.sessions) if (session.mobile.equals(user.mobile)) all.add(record(session));
            List<Record> mine = new ArrayList<>();
            for (Record r : all) {
                String day = r.loginTime.substring(0, 10);
                if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) mine.add(r);
            }
            mine.sort((a, b) -> b.loginTime.compareTo(a.loginTime));// newest first
            return StubServer.ok(page(mine, call));
        });
        server.post("/app/information/page", call -> {
            if (state.userOf(call.token) == null) return expired();
            List<Message> newest = new ArrayList<>();
            for (Message m : messages) newest.add(0, m);
            return StubServer.ok(page(newest, call));
        });
        server.get("/app/information/detail/{id}", call -> {
            if (state.userOf(call.token) == null) return expired();
            for (Message m : messages) {
                if (m.id.equals(call.path.get("id"))) {
                    m.read = true;
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("title", m.title);
                    data.put("content", m.content);
                    return StubServer.ok(data);
                }
            }
            return StubServer.fail(400, "消息不存在");
        });
        server.post("/app/logout", call -> {
            if (state.userOf(call.token) == null) return expired();
            state.expire(call.token);
            return StubServer.ok(null);
        });
    }

    private StubServer.Reply placeOrder(StubServer.Call call, String payChannel) {
        State.User user = state.userOf(call.token);
        if (user == null) return expired();
        Product product = null;
        for (Product p : products) if (p.id.equals(call.body("goodsId"))) product = p;
        if (product == null) product = ShopRoutes.card(call.body("goodsId"));
        if (product == null) return StubServer.fail(400, "商品不存在");
        int month = call.body("month") == null ? 1 : Integer.parseInt(call.body("month"));
        if (month < 1 || Math.abs(Double.parseDouble(product.payAmount) - parseAmount(call.body("payAmount"))) > 0.001) {
            return StubServer.fail(400, "订单金额有误");
        }
        State.Order o = new State.Order();
        o.orderNo = payChannel + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        o.payChannel = payChannel;
        o.goodsId = product.id;
        o.payAmount = product.payAmount;
        o.mobile = user.mobile;
        state.orders.add(o);
        orderHours.put(o.orderNo, Long.parseLong(product.hour) * month);
        StubServer.log("order " + o.orderNo + " " + payChannel + " " + product.id + " unpaid");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", o.orderNo);
        if (payChannel.equals("WX")) {
            // WeChat Pay issues the pr value of a native-payment code_url itself. Here it is
            // simply the order number, so the QR code it yields points at no real WeChat payment.
            data.put("codeUrl", "weixin://wxpay/bizpayurl?pr=" + o.orderNo);
        } else {
            Map<String, Object> pre = new LinkedHashMap<>();
            // This precreate answer always reports success ("10000"), and its qr_code is built
            // from the order number. Alipay's own precreate can answer with failure codes, and it
            // returns a QR link of its own making.
            pre.put("code", "10000");
            pre.put("msg", "Success");
            pre.put("out_trade_no", o.orderNo);
            pre.put("qr_code", "https://qr.alipay.com/" + o.orderNo);
            Map<String, Object> codeUrl = new LinkedHashMap<>();
            codeUrl.put("alipay_trade_precreate_response", pre);
            // The sign is only the hex hash code of the order number, unlike Alipay, whose
            // responses carry an RSA signature over the response content.
            codeUrl.put("sign", Integer.toHexString(o.orderNo.hashCode()));
            data.put("codeUrl", codeUrl);
        }
        return StubServer.ok(data);
    }

    private StubServer.Reply tradeState(StubServer.Call call, String orderNo, String key, String paid, String unpaid, String shut) {
        State.User user = state.userOf(call.token);
        if (user == null) return expired();
        State.Order o = orderNo == null ? null : state.order(orderNo);
        if (o == null || !o.mobile.equals(user.mobile)) return StubServer.fail(400, "订单不存在");
        Map<String, Object> data = new LinkedHashMap<>();
        // Only three states come out of this, and a closed order is reported as closed even when
        // it is marked paid. WeChat Pay also defines REFUND, USERPAYING, PAYERROR and REVOKED, and
        // Alipay also defines TRADE_FINISHED.
        data.put(key, closed.contains(orderNo) ? shut : o.paid ? paid : unpaid);
        data.put("out_trade_no", orderNo);
        return StubServer.ok(data);
    }

    private StubServer.Reply close(StubServer.Call call, String key, String paid, String shut) {
        State.User user = state.userOf(call.token);
        if (user == null) return expired();
        String orderNo = call.query.get("orderSn");
        State.Order o = orderNo == null ? null : state.order(orderNo);
        if (o == null || !o.mobile.equals(user.mobile)) return StubServer.fail(400, "订单不存在");
        if (o.paid) return StubServer.fail(400, "订单已支付");
        closed.add(orderNo);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, shut);
        return StubServer.ok(data);
    }

    /** {list, totall} of page pageNo (from 1) of pageSize items. */
    private static Map<String, Object> page(List<?> all, StubServer.Call call) {
        int no = Math.max(1, Integer.parseInt(call.body("pageNo"))), size = Math.max(1, Integer.parseInt(call.body("pageSize")));
        int from = Math.min(all.size(), (no - 1) * size);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        data.put("totall", all.size());
        return data;
    }

    private static StubServer.Reply expired() {
        return StubServer.fail(StubServer.LOGIN_EXPIRED, "登录已失效,请重新登录");
    }

    private static double parseAmount(String s) {
        try {
            return s == null ? -1 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    private static String hms(long s) {
        return s / 3600 + "时" + s % 3600 / 60 + "分" + s % 60 + "秒";
    }
}
