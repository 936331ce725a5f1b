// Stand-in for MVVMHabit (me.goldze.mvvmhabit) PersistentCookieStore: cookies per host, kept for the
// life of the process.
package me.goldze.mvvmhabit.http.cookie.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    /**
     * The context is ignored and nothing is saved to disk, while the library's store keeps cookies
     * in SharedPreferences.
     */
    public PersistentCookieStore(Context context) {
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> host = cookies.get(url.host());
        if (host == null) cookies.put(url.host(), host = new HashMap<>());
        for (Cookie c : list) {
            if (c.expiresAt() < System.currentTimeMillis()) host.remove(c.name());
            else host.put(c.name(), c);
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        Map<String, Cookie> host = cookies.get(url.host());
        return host == null ? new ArrayList<>() : new ArrayList<>(host.values());
    }
}
