// Stand-in for the app's backend (stubs/server), part of its replacement: hotel activation keys per channel.
package com.brivofen.tuleyou.server;

/** Hotel activation keys per channel: bind (/app/channelActivation) and verify (/app/verificationCode). */
class ChannelRoutes {
    static void register(StubServer server) {
        State state = server.state();
        server.get("/app/channelActivation/{code}/{source}", call -> {
            String code = call.path.get("code"), channel = call.path.get("source");
            if (!state.holdsKey(channel, code)) return StubServer.fail(400, "激活码无效或不属于该渠道");
            state.boundKeys.add(channel + "/" + code);
            return StubServer.ok(null);
        });
        server.get("/app/verificationCode/{code}/{source}", call ->
                state.holdsKey(call.path.get("source"), call.path.get("code"))
                        ? StubServer.ok(null) : StubServer.fail(400, "激活码已失效"));
    }
}
