/*
 * Two static checks on a typed host. One turns free text into a URI, returning null when it cannot
 * be parsed. The other tells whether a private IPv4 literal lies outside every IPv4 subnet of this
 * device's interfaces, comparing prefix bits through sameSubnet.
 */
package com.brivofen.tuleyou.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;

/**
 * 解析用户输入的电脑地址
 */
public class AddComputerHelper {

    /**
     * "host"、"host:port"、"[ipv6]:port" 转成 URI；无法解析时返回 null
     */
    public static URI parseRawUserInputToUri(String rawUserInput) {
        try {
            // A null input throws NullPointerException here, which the catch below does not cover.
            String input = rawUserInput.trim();
            // 裸 IPv6 地址加上方括号
            if (input.indexOf(':') != input.lastIndexOf(':') && !input.startsWith("[")) {
                // Two or more colons give differing first and last indexes, so the whole text is
                // bracketed. A host:port has one colon, so both indexes match and it is left as
                // is.
                input = "[" + input + "]";
            }
            // The fixed scheme prefix makes the input parse as the authority, so host and port can
            // be read from the URI.
            return new URI("moonlight://" + input);
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /**
     * 内网 IPv4 地址（10/8、172.16/12、192.168/16）但不在本机任何网段内时返回 true
     */
    public static boolean isWrongSubnetSiteLocalAddress(String address) {
        // Hostnames and IPv6 text fail this pattern and return false.
        if (!address.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
            return false;
        }
        try {
            InetAddress target = InetAddress.getByName(address);// IP 字面量，不查询 DNS
            if (!target.isSiteLocalAddress()) {
                return false;
            }
            // Returns false on the first IPv4 interface address whose subnet holds the target.
            // Only if none does is the result true.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InterfaceAddress ia : nif.getInterfaceAddresses()) {
                    // Only IPv4 interface addresses are compared, so both byte arrays are 4 long.
                    // The interface's own prefix length sets the subnet size.
                    if (ia.getAddress() instanceof Inet4Address && sameSubnet(ia.getAddress(), target, ia.getNetworkPrefixLength())) {
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            // Any exception, including failure to list interfaces, counts as not wrong.
            return false;
        }
    }

    /**
     * Compares the first prefix bits of two addresses, most significant bit of each byte first.
     * Both arrays must hold at least prefix bits.
     */
    private static boolean sameSubnet(InetAddress a, InetAddress b, int prefix) {
        byte[] x = a.getAddress(), y = b.getAddress();
        // A prefix of 0 compares nothing and returns true.
        for (int bit = 0; bit < prefix; bit++) {
            // With prefix 24, bits 0 to 23 cover the first three bytes. For example, bit 9 reads
            // byte 1 with mask 0x80 >> 1 = 0x40.
            int mask = 0x80 >> (bit % 8);
            if ((x[bit / 8] & mask) != (y[bit / 8] & mask)) {
                return false;
            }
        }
        return true;
    }
}
