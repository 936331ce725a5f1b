// Stand-in for the app's backend (stubs/server), part of its replacement: a cloud game's open info and its renewal down-count.
package com.brivofen.tuleyou.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starting a cloud game: the user's open info for a game (/app/haima/usedV3: remaining hotel time,
 * cloud user id and token) and the renewal prompt's down-count per channel
 * (/admin/channelBill/getDownCountByChannelCode, minutes of play left at which the app offers
 * renewal: 2 for every seeded channel).
 */
public class HmCloudRoutes {
    private final StubServer server;
    private final State state;
    /** Channel number -> minutes left at which the renewal popup opens. */
    private final Map<String, Integer> downMinutes = new HashMap<>();

    static void register(StubServer server) {
        new HmCloudRoutes(server).routes();
    }

    private HmCloudRoutes(StubServer server) {
        this.server = server;
        this.state = server.state();
        for (String channel : state.channelKeys.keySet()) downMinutes.put(channel, 2);
    }

    private void routes() {
        server.post("/app/haima/usedV3", call -> {
            State.User user = state.userOf(call.token);
            if (user == null) return StubServer.fail(StubServer.LOGIN_EXPIRED, "登录已失效,请重新登录");
            String key = call.body("activationCode");
            // the hotel device sends its activation key (its channel number may still be empty until the next start)
            if (key != null && state.channelKeys.values().stream().noneMatch(keys -> keys.contains(key))) return StubServer.fail(400, "激活码已失效");
            State.Game game = null;
            for (java.util.List<State.Game> list : state.games.values()) {
                for (State.Game g : list) if (g.gameName.equals(call.body("gameName"))) game = g;
            }
            if (game == null) return StubServer.fail(400, "游戏不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gamePackageName", call.body("pkgName"));
            data.put("remainingDuration", MineRoutes.of(server).remainingSeconds(user.mobile));
            data.put("isPortrait", false);
            data.put("appChannel", game.gameChannel);
            data.put("userID", user.id);
            data.put("channelCode", call.body("channelCode"));
            data.put("ctoken", Integer.toHexString((user.id + "/" + call.token).hashCode()));
            return StubServer.ok(data);
        });
        server.post("/admin/channelBill/getDownCountByChannelCode", call -> {
            if (state.userOf(call.token) == null) return StubServer.fail(StubServer.LOGIN_EXPIRED, "登录已失效,请重新登录");
            Integer minutes = downMinutes.get(call.body("channelCode"));
            return minutes == null ? StubServer.fail(400, "渠道不存在") : StubServer.ok(minutes);
        });
    }
}
