/*
 * Keeps per-host lists of resolved addresses in two maps, one for IPv4 and one for IPv6, and the
 * DnsIpType passed to each method picks the map. addIp appends addresses that pass the matching
 * format check and are not already present. removeIp drops one address and deletes the host's
 * entry once its list is empty. getIpListForHost reads a list back. Each public method is
 * synchronized on the instance, so edits to the inner ArrayLists are serialized even though those
 * lists are not thread-safe themselves.
 */
package com.privilin.hmcp.dns;

import android.text.TextUtils;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DnsCache {
   // ipv4
   private final ConcurrentHashMap<String, ArrayList<String>> mIPV4Cache = new ConcurrentHashMap<>();
   // ipv6
   private final ConcurrentHashMap<String, ArrayList<String>> mIPV6Cache = new ConcurrentHashMap<>();

   /**
    * 添加IP对应地址
    * @param host 域名
    * @param ip 对应IP
    */
   public synchronized void addIp(DnsManager.DnsIpType type, String host, List<String> ip) {
      // An empty host or an empty address list leaves the cache unchanged.
      if(TextUtils.isEmpty(host) || ip == null || ip.isEmpty()) {
         return;
      }

      ConcurrentHashMap<String, ArrayList<String>> mCache = null;

      if(type == DnsManager.DnsIpType.IPV4) {
         mCache = mIPV4Cache;
      }else if(type==DnsManager.DnsIpType.IPV6){
         mCache = mIPV6Cache;
      }

      ArrayList<String> tempIps = mCache.get(host);

      // The list is stored before filtering, so a host whose addresses all fail the format check
      // still gets an empty entry.
      if(tempIps == null) {
         tempIps = new ArrayList<>();
         mCache.put(host, tempIps);
      }

      for (String s : ip) {
         if (((type == DnsManager.DnsIpType.IPV4 && Utils.isIpv4Address(s)) || (type == DnsManager.DnsIpType.IPV6 && Utils.isIpv6Address(s)))
                 && !tempIps.contains(s)) {
           tempIps.add(s);
         }
      }

      LogUtils.d("DnsAsyncParser", "addIp:" + host + "--ip:" + ip + "--type:" + type);
   }

   /**
    * 移除失效IP地址
    * @param host 域名
    * @param ip 对应失效IP
    */
   public synchronized void removeIp(DnsManager.DnsIpType type, String host, String ip) {
      if(TextUtils.isEmpty(host) || TextUtils.isEmpty(ip)) {
         return;
      }

      ConcurrentHashMap<String, ArrayList<String>> mCache = null;

      if (type == DnsManager.DnsIpType.IPV4) {
         mCache = mIPV4Cache;
      } else if (type == DnsManager.DnsIpType.IPV6) {
         mCache = mIPV6Cache;
      }

      ArrayList<String> tempIps = mCache.get(host);

      if(tempIps != null) {
         // Removes the first equal entry; an address that is not in the list is a no-op.
         tempIps.remove(ip);
         // Dropping an emptied list makes later lookups for that host return null rather than an
         // empty list.
         if(tempIps.isEmpty()) {
            mCache.remove(host);
         }
      }
      LogUtils.d("DnsAsyncParser", "removeip:" + host + "--ip:" + ip + "--type:" + type+ "result:"+mIPV4Cache+"----"+ mIPV6Cache);
   }

   /**
    * 获取host对应IP列表
    */
   public synchronized List<String> getIpListForHost(DnsManager.DnsIpType type, String host) {
      if (TextUtils.isEmpty(host)) {
         return null;
      }
      ConcurrentHashMap<String, ArrayList<String>> mCache = null;

      if (type == DnsManager.DnsIpType.IPV4) {
         mCache = mIPV4Cache;
      } else if (type == DnsManager.DnsIpType.IPV6) {
         mCache = mIPV6Cache;
      }

      // Returns the list held in the map itself, not a copy, or null when the host has no entry.
      ArrayList<String>  list = mCache.get(host);

      return list;
   }
   /**
    * Cache 资源回收
    */
   public synchronized void release() {
      if(mIPV4Cache != null) {
         mIPV4Cache.clear();
      }

      if(mIPV6Cache != null) {
         mIPV6Cache.clear();
      }
   }

    @Override
    public String toString() {
        return "DnsCache{" +
                "mIPV4Cache=" + mIPV4Cache +
                ", mIPV6Cache=" + mIPV6Cache +
                '}';
    }
}
