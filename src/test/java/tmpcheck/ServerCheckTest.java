package tmpcheck;

import com.brivofen.tuleyou.server.StubServer;
import org.junit.Test;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import static org.junit.Assert.*;

public class ServerCheckTest {
    static String call(String base, String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("token", token);
        if (body != null) { c.setDoOutput(true); c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8)); }
        assertEquals(200, c.getResponseCode());
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        InputStream in = c.getInputStream(); byte[] buf = new byte[4096]; int n;
        while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
        String s = new String(b.toByteArray(), StandardCharsets.UTF_8);
        System.out.println(path + " => " + (s.length() > 300 ? s.substring(0, 300) : s));
        return s;
    }
    @Test public void run() throws Exception {
        StubServer srv = StubServer.shared();
        String b = srv.baseUrl();
        assertTrue(call(b, "GET", "api/game/tvHomePageCategory/tv", "", null).contains("热门推荐"));
        assertTrue(call(b, "GET", "api/game/tvHomePageCategory/tvLower", "", null).contains("体育竞速"));
        assertTrue(call(b, "GET", "api/game/tvHomePage/102", "", null).contains("剑影传说"));
        assertTrue(call(b, "GET", "api/game/tvHomePage/999", "", null).contains("\"status\":404"));
        assertTrue(call(b, "GET", "app/channelActivation/HOTEL8001A/8001", "", null).contains("\"status\":200"));
        assertTrue(call(b, "GET", "app/channelActivation/HOTEL8002A/8001", "", null).contains("\"status\":400"));
        assertTrue(call(b, "GET", "app/verificationCode/HOTEL8001A/8001", "", null).contains("\"status\":200"));
        srv.state().revokeKey("8001", "HOTEL8001A");
        assertTrue(call(b, "GET", "app/verificationCode/HOTEL8001A/8001", "", null).contains("\"status\":400"));
        assertTrue(call(b, "GET", "appVersion/hotelBusiness/27000", null, null).contains("1.0.4"));
        srv.state().setVersion("1.0.5", 1);
        String v = call(b, "GET", "appVersion/hotelBusiness/27000", null, null);
        String url = v.replaceAll(".*\"apkUrl\":\"([^\"]*)\".*", "$1");
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(srv.state().apk.length, c.getContentLength());
        assertTrue(call(b, "GET", "app/userInfo", "", null).contains("10009"));
        assertTrue(call(b, "POST", "app/loginV2", null, "{\"captcha\":\"aaaa\",\"password\":\"bad\",\"userName\":\"13800000001\"}").contains("\"status\":400"));
        String l = call(b, "POST", "app/loginV2", null, "{\"captcha\":\"aaaa\",\"password\":\"abc123\",\"userName\":\"13800000001\"}");
        String tok = l.replaceAll(".*\"token\":\"([^\"]*)\".*", "$1");
        assertTrue(call(b, "GET", "app/userInfo", tok, null).contains("测试用户"));
        assertTrue(call(b, "GET", "nope/x", tok, null).contains("404"));
        srv.state().reset();
        assertTrue(call(b, "GET", "app/verificationCode/HOTEL8001A/8001", "", null).contains("\"status\":200"));
    }
}
