// Stand-in for the cloud SDK's DnsAsyncCallBack (com.privilin.hmcp.dns.interfaces): members as the view code calls them.
package com.privilin.hmcp.dns.interfaces;

public interface DnsAsyncCallBack {
}
