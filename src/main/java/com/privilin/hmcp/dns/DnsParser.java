/*
 * Base for DNS parser implementations. It gives subclasses a cache lookup that follows the
 * configured address-family order and a helper that logs and reports exceptions.
 */
package com.privilin.hmcp.dns;

import android.text.TextUtils;

import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.Utils;

import java.util.List;
import java.util.Locale;

public abstract class DnsParser {

    private static final String TAG = "DnsParser";
    /**
     * 从缓存中获取IP
     */
    protected List<String> getIpFromCache(DnsCache cache, String host) {

        if(cache == null || TextUtils.isEmpty(host)) {
            return null;
        }
        // Called only so the manager exists; the result is discarded.
        DnsManager.getInstance();
        List<String> ips;
        // With the default order IPv6 is tried first and IPv4 is used when that list is null or
        // empty; with IPv4 priority the order is reversed. The result can still be null or empty
        // when neither family has entries.
        if(!DnsManager.isIPV4Priority()){
             ips = cache.getIpListForHost(DnsManager.DnsIpType.IPV6, host);
             if(ips==null||ips.size()==0){
                 ips= cache.getIpListForHost(DnsManager.DnsIpType.IPV4, host);
             }
        }else{
            ips= cache.getIpListForHost(DnsManager.DnsIpType.IPV4, host);
            if(ips==null||ips.size()==0){
                 ips=cache.getIpListForHost(DnsManager.DnsIpType.IPV6, host);
            }
        }
        return ips;
    }

    protected void uploadException(String callee, Exception e) {
        try {
            String msg = String.format(Locale.US,"%s got Exception: %s",
                    callee, Utils.exceptionStackTrace(e));
            LogUtils.e(TAG, msg);

            CountlyUtil.recordEvent("12513", msg);
        } catch (Exception ex) {
            LogUtils.e(TAG, "uploadException got Exception: " + e.toString());
        }
    }
}
