// Stand-in for the cloud SDK's DnsAsyncParser (com.privilin.hmcp.dns): members as the view code calls them.
package com.privilin.hmcp.dns;

import android.content.Context;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.dns.interfaces.DnsAsyncCallBack;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DnsAsyncParser extends DnsParser {
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    public ExecutorService getExecutorService() { return mExecutorService; }
    public void getHostAddressListAsync(Context context, String host, List<String> cloudIpList, DnsAsyncCallBack callBack) {}
    public void setHmRequestManager(HmcpRequestManager hmManager) {}
    public DnsAsyncParser() {
    }
}
