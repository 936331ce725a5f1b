// Stand-in for the app's backend (stubs/server), part of its replacement: the other channel's card shop.
package com.brivofen.tuleyou.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Card shop of the other channel (TopupCenterActivity): the cards of the three tabs
 * (/goodsFront/appProductList/{时长卡|周期卡|时段卡}). A card is ordered through MineRoutes' order
 * endpoints (it stays unpaid unless test code marks it paid); a paid card adds its hours to the
 * user's paid time (a plan of {@link Machines}, after the last one) when /app/gameClientInfo is read.
 */
public class ShopRoutes {
    public static class Card extends MineRoutes.Product {
        public String goodsName, originalPrice, label;
        transient String tab;

        Card(String tab, String id, String goodsName, String payAmount, String originalPrice, String hour, String goodsDescribe, String label) {
            super(id, payAmount, hour, goodsDescribe);
            this.tab = tab;
            this.goodsName = goodsName;
            this.originalPrice = originalPrice;
            this.label = label;
        }
    }

    public static final List<Card> CARDS = Arrays.asList(
            new Card("时长卡", "c1", "10小时卡", "9.90", "19.90", "10", "10小时畅玩", "新用户"),
            new Card("时长卡", "c2", "30小时卡", "25.90", "39.90", "30", "30小时畅玩", null),
            new Card("周期卡", "c3", "周卡", "29.90", "49.90", "168", "7天内不限时", null),
            new Card("周期卡", "c4", "月卡", "89.90", "129.90", "720", "30天内不限时", null),
            new Card("时段卡", "c5", "夜间卡", "5.90", "9.90", "8", "22点至次日6点", null));
    /** Paid card orders whose time was already given. */
    private static final Set<String> settled = new HashSet<>();

    static void register(StubServer server) {
        server.get("/goodsFront/appProductList/{type}", call -> {
            if (server.state().userOf(call.token) == null) return StubServer.fail(StubServer.LOGIN_EXPIRED, "登录已失效,请重新登录");
            List<Card> tab = new ArrayList<>();
            for (Card c : CARDS) if (c.tab.equals(call.path.get("type"))) tab.add(c);
            return StubServer.ok(tab);
        });
    }

    static MineRoutes.Product card(String id) {
        for (Card c : CARDS) if (c.id.equals(id)) return c;
        return null;
    }

    /** Gives the user the hours of each paid card order not given yet, after the end of the last plan. */
    static void settle(State state, State.User user) {
        Machines m = MachineRoutes.machines;
        for (State.Order o : state.orders) {
            Card c = (Card) card(o.goodsId);
            if (c == null || !o.paid || !user.mobile.equals(o.mobile) || !settled.add(o.orderNo)) continue;
            long end = System.currentTimeMillis();
            for (Machines.Plan p : m.plansOf(user.id)) end = Math.max(end, p.endMillis);
            Machines.Plan p = m.addPlan(user.id, 2, "sunshine", 0);
            p.productName = c.goodsName;
            p.endMillis = end + Long.parseLong(c.hour) * 3_600_000L;
        }
    }
}
