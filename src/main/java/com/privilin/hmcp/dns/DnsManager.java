/*
 * Process-wide entry point for the DNS layer: a lazily built singleton that owns a DnsAsyncParser
 * for asynchronous lookups and hands out a static DnsCache. Tunables such as timeouts, check
 * interval, the IPv6 re-enable delay and IPv4 priority are static fields that config sets and
 * other classes read. networkFailed evicts a failed address from both cache families and, when
 * that address is not IPv4, turns IPv6 resolution off and timestamps it. reset turns IPv6 back on
 * once mResetIpv6FlagTime has passed since then. release shuts down the parser's executor and
 * drops the singleton, so the next getInstance builds a fresh one.
 */
package com.privilin.hmcp.dns;

import android.content.Context;
import android.text.TextUtils;

import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.dns.interfaces.DnsAsyncCallBack;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.Utils;

import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;

public class DnsManager {
    private static final String TAG = "DnsManager";

    public static long DEFAULT_DNS_GET_TIME_OUT = 2000; //dns解析超时时间 ms
    public static long DEFAULT_DNS_CHECK_INTERVAL = 500; //服务器IP检查时间间隔 ms
    /**
     * 480 * 60 * 1000 = 28,800,000 ms, i.e. eight hours.
     */
    public static long DEFAULT_DNS_RESET_IPV6_FLAG_TIME = 480 * 60 * 1000; //恢复ipv6解析的计时 ms

    public static long mGetTimeOut = DEFAULT_DNS_GET_TIME_OUT; //dns解析超时时间 ms
    public static long mCheckInterval = DEFAULT_DNS_CHECK_INTERVAL; //服务器IP检查时间间隔 ms
    public static long mResetIpv6FlagTime = DEFAULT_DNS_RESET_IPV6_FLAG_TIME; //恢复ipv6解析的计时 ms
    /**
     * While false, getIpFromCache tries IPv6 entries before IPv4.
     */
    public static boolean mIPV4Priority = false;
    // 标记是否开启DNS解析
    public boolean mOpenResolveIp;

    private final DnsAsyncParser mDnsAsyncParser;
    public enum DnsIpType{
         IPV4,IPV6
    }
    private static DnsManager mDnsManager = null;

    private static DnsCache mDnsCache = new DnsCache();

    /**
     * Static, but the constructor sets it back to true; networkFailed clears it and reset restores
     * it.
     */
    public static boolean mIsUsedIpv6 = true;

    public static boolean mIsIpv4FirstUse = true;

    /**
     * Wall-clock time in ms when IPv6 was turned off, and 0 while it is on; reset compares against
     * it.
     */
    private long mDisableIpv6Time = 0;

    /**
     * Resetting the static flags here means a manager built after release starts with IPv6
     * enabled.
     */
    private DnsManager() {
        mDnsAsyncParser = new DnsAsyncParser();
        mIsUsedIpv6 = true;
        mIsIpv4FirstUse = true;
        mDisableIpv6Time = 0;
    }

    /**
     * The second check inside the class lock stops two threads that both passed the first check
     * from each building an instance.
     */
    public static DnsManager getInstance() {
        if (mDnsManager == null) {
            synchronized (DnsManager.class) {
                if (mDnsManager == null) {
                    mDnsManager = new DnsManager();
                }
            }
        }
        return mDnsManager;
    }

    public static boolean isIPV4Priority(){
        return mIPV4Priority;
    }

    public boolean isUseIpv6() {
        return mIsUsedIpv6;
    }

    public DnsCache getDnsCache() {
        return mDnsCache;
    }

    public void setHmRequestManager(final HmcpRequestManager hmManager) {
        if (null == hmManager) return;
        if (null == mDnsAsyncParser) return;
        mDnsAsyncParser.setHmRequestManager(hmManager);
    }

    /**
     * dns 参数配置
     *
     * @param getTimeOut     单个DNS请求超时时间
     * @param checkInterval  ip 检测时间间隔
     * @param resetIpv6Time  恢复ipv6的时间
     * @param ipv4Priority  ip解析IPV4优先
     * @param openDNS 是否开启DNS解析
     */
    public void config(long getTimeOut, long checkInterval, long resetIpv6Time,boolean ipv4Priority,boolean openDNS) {
        // Values are stored as given. Being static, they outlive release and apply to any later
        // instance.
        mGetTimeOut = getTimeOut;
        mCheckInterval = checkInterval;
        mResetIpv6FlagTime = resetIpv6Time;
        mOpenResolveIp = openDNS;
        mIPV4Priority=ipv4Priority;
        LogUtils.ifmt(TAG, "config set dnsGetTimeout: %d, dnsCheckInterval: %d, resetIpv6FlagTime: %d,iPV4Priority:%b,openResolveIp:%b",
                 mGetTimeOut, mCheckInterval, mResetIpv6FlagTime,mIPV4Priority,mOpenResolveIp);

        CountlyUtil.recordEvent("12500",
                String.format(Locale.US, "dnsGetTimeout: %d, dnsCheckInterval: %d, resetIpv6FlagTime: %d,iPV4Priority:%b,openResolveIp:%b",
                        mGetTimeOut, mCheckInterval, mResetIpv6FlagTime,mIPV4Priority,mOpenResolveIp));
    }

    public void getHostAddressListASync(Context context, String host, List<String> cloudIpList, DnsAsyncCallBack callBack) {
        if (mDnsAsyncParser != null) {
            mDnsAsyncParser.getHostAddressListAsync(context, host, cloudIpList, callBack);
        }
    }

    public void networkFailed(String uri, String host, String ip) {
        // The failed address is removed from both families because the caller doesn't say which
        // one it is. An empty ip makes removeIp return early, and a null or empty host clears the
        // whole cache instead.
        synchronized (this) {
            if(!TextUtils.isEmpty(host)) {
                getInstance().getDnsCache().removeIp(DnsIpType.IPV4, host, ip);
                getInstance().getDnsCache().removeIp(DnsIpType.IPV6, host, ip);
            } else {
                clearCache();
            }
        }

        // When the "ip" is just the host name, it is nulled so it cannot count as an IPv6 failure
        // below; e.g. host "example.com" with ip "EXAMPLE.com" gives ip = null.
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(ip) && host.equalsIgnoreCase(ip)) {
            ip = null;
        }

        if (mIsUsedIpv6) {
            // Any non-empty value that is not an IPv4 address is treated as IPv6 and turns IPv6
            // resolution off until reset re-enables it.
            if (!TextUtils.isEmpty(ip) && !Utils.isIpv4Address(ip)) {
                mIsUsedIpv6 = false;
                mDisableIpv6Time = System.currentTimeMillis();

                CountlyUtil.recordEvent("12509");
                LogUtils.i(TAG, "networkFailed DISABLE ipv6 resolve now");
            }
        }

        LogUtils.ifmt(TAG, "networkFailed uri: %s, host: %s, ip: %s, mIsUsedIpv6: %s",
                    uri != null ? uri : "NULL", host != null ? host : "NULL", ip != null ? ip : "NULL", mIsUsedIpv6);

        // This payload is URL-encoded; the config and reset events are sent as plain formatted
        // text.
        CountlyUtil.recordEvent("12510",
                URLEncoder.encode(String.format(Locale.US, "uri: %s, host: %s, ip: %s, mIsUsedIpv6: %s",
                                                uri != null ? uri : "NULL", host != null ? host : "NULL",
                                                ip != null ? ip : "NULL", mIsUsedIpv6)));
    }

    public void reset(String cloudId) {
        LogUtils.ifmt(TAG, "reset for cloudId: %s, mIsUsedIpv6: %s", cloudId, mIsUsedIpv6);

        CountlyUtil.recordEvent("12501",
                String.format(Locale.US, "cloudId: %s, mIsUsedIpv6: %s", cloudId, mIsUsedIpv6));

        // Re-enables only after the delay; e.g. with IPv6 disabled at t = 1,000,000 ms and the
        // default 28,800,000 ms delay, any reset up to t = 29,800,000 keeps it off, and a later
        // one turns it on and sets mIsIpv4FirstUse back to true.
        if (!mIsUsedIpv6 && mDisableIpv6Time + mResetIpv6FlagTime < System.currentTimeMillis()) {
            LogUtils.i(TAG, "reset ENABLE ipv6 again");

            CountlyUtil.recordEvent("12508");

            mIsUsedIpv6 = true;
            mIsIpv4FirstUse = true;
            mDisableIpv6Time = 0;
        }

        // The same event is recorded before and after the check, so the pair shows whether this
        // call changed the flag.
        CountlyUtil.recordEvent("12501",
                String.format(Locale.US, "cloudId: %s, mIsUsedIpv6: %s", cloudId, mIsUsedIpv6));

        LogUtils.ifmt(TAG, "reset DONE for cloudId: %s, mIsUsedIpv6: %s", cloudId, mIsUsedIpv6);
    }

    public void clearCache() {
        if(mDnsCache != null) {
            mDnsCache.release();
        }
    }

    /**
     * The static mDnsCache is not replaced, so cached entries survive into the next instance
     * unless clearCache is called.
     */
    public void release() {
        if(mDnsAsyncParser != null) {
            mDnsAsyncParser.getExecutorService().shutdown();
        }

        mDnsManager = null;
    }
}
