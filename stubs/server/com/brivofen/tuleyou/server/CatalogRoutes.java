// Stand-in for the app's backend (stubs/server), part of its replacement: the game categories and their games.
package com.brivofen.tuleyou.server;

import java.util.List;

/** Categories and their games: /api/game/tvHomePageCategory/{type}, /api/game/tvHomePage/{id}. */
class CatalogRoutes {
    static void register(StubServer server) {
        State state = server.state();
        server.get("/api/game/tvHomePageCategory/{type}", call -> {
            List<State.Category> list = state.categories.get(call.path.get("type"));
            return list == null ? StubServer.fail(404, "分类类型不存在") : StubServer.ok(list);
        });
        server.get("/api/game/tvHomePage/{type}", call -> {
            List<State.Game> list = state.games.get(call.path.get("type"));
            return list == null ? StubServer.fail(404, "分类不存在") : StubServer.ok(list);
        });
    }
}
