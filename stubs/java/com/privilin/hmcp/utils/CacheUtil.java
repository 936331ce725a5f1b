// Stand-in for the cloud SDK's CacheUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

public class CacheUtil {
    public static void put(String str, Object obj, long time) {}
    public static void put(String virtualGamePadPullPayCacheKey, Object virtualGamePadCacheBean, long time, String cacheKey, CacheUtil.Listener cacheListener) {}
    public static Object remove(String virtualGamePadPullPayCacheKey) { return null; }
    public static void removeByTag(String refreshStokenTag) {}
    public static <T> T get(String key, Class<T> clazz) { return null; }
    public interface Listener {
        void onCacheRemove(String key, Object result, CacheUtil.Listener.Status status);
        public enum Status {
            EXPIRED
        }
    }
}
