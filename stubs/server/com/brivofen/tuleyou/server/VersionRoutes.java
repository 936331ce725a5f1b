// Stand-in for the app's backend (stubs/server), part of its replacement: the offered app version and its apk.
package com.brivofen.tuleyou.server;

import java.util.LinkedHashMap;
import java.util.Map;

/** The app version the server offers (/appVersion/...) and the apk it serves (/download/...). */
class VersionRoutes {
    static void register(StubServer server) {
        State state = server.state();
        StubServer.Handler version = call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("newVersion", state.newVersion);
            data.put("forceUpdate", state.forceUpdate);
            data.put("displayDescription", state.displayDescription);
            data.put("updateDescription", state.updateDescription);
            data.put("apkUrl", server.baseUrl() + "download/tuleyou-" + state.newVersion + ".apk");
            return StubServer.ok(data);
        };
        server.get("/appVersion/hotelBusiness/{channelCode}", version);
        server.get("/appVersion/getKukaVersion/{fplatform}", version);
        server.get("/download/{file}", call -> call.path.get("file").equals("tuleyou-" + state.newVersion + ".apk")
                ? StubServer.file(state.apk, "application/vnd.android.package-archive")
                : StubServer.fail(404, "文件不存在"));
    }
}
