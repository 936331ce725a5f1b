/*
 * Drives one remote computer from a reachability check to a running desktop session, using the
 * binder of ComputerManagerService, which is stored in onServiceConnected. attemptTelnetConnection
 * probes a host port and retries on failure. The first success records the port and calls doAddPc,
 * which builds ComputerDetails, adds the computer through the binder and, if that works, starts
 * doPair on the UI thread. doPair pairs on a background thread with NvHTTP and PairingManager,
 * then reports the outcome on the UI thread. Once startComputerUpdates is called, it polls the
 * service, keeps only updates for the added computer, reads its app list and launches the first
 * "Desktop" or "mstsc" entry. Fields here and flags on the activity (runningPolling, runningPair,
 * pairSuccess) carry state between these steps.
 */
package com.brivofen.tuleyou.function.maintable.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.limelight.binding.PlatformBinding;
import com.limelight.binding.crypto.AndroidCryptoProvider;
import com.limelight.computers.ComputerManagerListener;
import com.limelight.computers.ComputerManagerService;
import com.limelight.nvstream.http.ComputerDetails;
import com.limelight.nvstream.http.NvApp;
import com.limelight.nvstream.http.NvHTTP;
import com.limelight.nvstream.http.PairingManager;
import com.limelight.nvstream.jni.MoonBridge;
import com.limelight.utils.Dialog;
import com.limelight.utils.ServerHelper;
import com.limelight.utils.UiHelper;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.maintable.model.MainTVViewModel;
import com.brivofen.tuleyou.function.maintable.view.MainTVActivity;
import com.brivofen.tuleyou.utils.AddComputerHelper;
import com.brivofen.tuleyou.utils.LogUtil;
import com.brivofen.tuleyou.utils.ProgressDialogUtils;
import com.brivofen.tuleyou.utils.TelnetTaskHelper;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class MLServiceConnectionTV implements ServiceConnection {

    private final String TAG = "HomeActivity";
    private final MainTVActivity context;
    private final MainTVViewModel viewModel;

    /**
     * Set by onServiceConnected and cleared by onServiceDisconnected; startComputerUpdates,
     * stopComputerUpdates and doPair return early while it is null.
     */
    private ComputerManagerService.ComputerManagerBinder managerBinder;
    /**
     * Created lazily on the first startComputerUpdates call and reused by later calls.
     */
    private ComputerManagerService.ApplistPoller poller;

    /**
     * Set only when addComputerBlocking succeeds; both pair-failure dialog callbacks set it back
     * to null.
     */
    private ComputerDetails currentPC;

    /**
     * currentAttempt is reset to 0 by each attemptTelnetConnection and increments before each
     * retry while below 3, so a failing host gets 4 probes: the first one and 3 retries.
     */
    private static final int MAX_ATTEMPTS = 3;
    private int currentAttempt = 0;
    /**
     * Uuid of the computer added by tryAddComputer, used to filter poll updates; null until then.
     */
    private String uuidString;
    /**
     * Port of the last successful probe; parseIpAddress uses it as the manual address port, so it
     * is 0 until a probe succeeds.
     */
    private int successPort = 0;

    /**
     * Set by a successful probe to stop further retries; stopComputerUpdates clears it.
     */
    public boolean isConnected = false;

    public MLServiceConnectionTV(MainTVActivity context, MainTVViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        managerBinder = ((ComputerManagerService.ComputerManagerBinder) binder);
        // The returned certificate is discarded; the call is made only for what it does on the
        // provider when the service binds.
        new AndroidCryptoProvider(context).getClientCertificate();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        managerBinder = null;
    }

    public ComputerManagerService.ComputerManagerBinder getManagerBinder() {
        return managerBinder;
    }

    public void startComputerUpdates() {
        // Without a bound binder or a foreground activity no polling starts, and any open dialogs
        // are closed so none is left waiting.
        if (managerBinder == null || !context.inForeground) {
            Dialog.closeDialogs();
            return;
        }
        // This flag is what lets stopComputerUpdates actually stop polling later.
        context.runningPolling = true;
        managerBinder.startPolling(new ComputerManagerListener() {
            @Override
            public void notifyComputerUpdated(final ComputerDetails details) {
                // Passes only the added computer while it is online and paired; while uuidString
                // is null, equalsIgnoreCase returns false, so every update is dropped.
                if (!details.uuid.equalsIgnoreCase(uuidString) || details.state != ComputerDetails.State.ONLINE || details.pairState != PairingManager.PairState.PAIRED) {
                    LogUtil.e(TAG, "电脑状态异常");
                    return;
                }
                Log.d(TAG, "轮询电脑：" + details.activeAddress + "\t配对状态：" + details.pairState + "\t在线状态：" + details.state);
                // The fetched list comes back through notifyComputerFindAppList below.
                managerBinder.lookUpAppList(details);
            }

            @Override
            public void notifyComputerFindAppList(ComputerDetails details) {
                try {
                    if (details.rawAppList == null) {
                        LogUtil.e(TAG, "游戏列表为空");
                        return;
                    }
                    LogUtil.e(TAG, "找到游戏列表");
                    List<NvApp> appList;
                    // rawAppList holds the host's app list as XML; a parse error is only printed,
                    // and polling carries on.
                    appList = NvHTTP.getAppListByReader(new StringReader(details.rawAppList));
                    updateUiWithAppList(appList);

                } catch (XmlPullParserException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
        if (poller == null) {
            LogUtil.e(TAG, "poller == null");
            poller = managerBinder.createAppListPoller(currentPC);
        }
        poller.start();
    }

    /**
     * Polling is stopped before the scan, so no more app lists arrive. The name match is exact and
     * case-sensitive, and only the first match is launched. If nothing matches, polling stays
     * stopped.
     */
    private void updateUiWithAppList(List<NvApp> appList) {
        LogUtil.e(TAG, "updateUiWithAppList" + appList);
        stopComputerUpdates(false);
        for (NvApp app : appList) {
            final String targetApp1 = "Desktop";
            final String targetApp2 = "mstsc";
            if (targetApp1.equals(app.getAppName()) || targetApp2.equals(app.getAppName())) {
                stopComputerUpdates(false);
                ProgressDialogUtils.hideProgressDialog();
                LogUtil.e(TAG, "进入桌面");
                ServerHelper.doStart(context, app, currentPC, managerBinder);
                break;
            }
        }
    }

    /**
     * With wait true the call blocks until the polling thread has stopped. isConnected is cleared
     * even when nothing else is done.
     */
    public void stopComputerUpdates(boolean wait) {
        isConnected = false;
        if (managerBinder == null) {
            return;
        }

        if (!context.runningPolling) {
            return;
        }
        Log.i(TAG, "停止轮询APP");
        managerBinder.stopPolling();
        if (wait) {
            managerBinder.waitForPollingStopped();
        }
        context.runningPolling = false;
    }

    public void attemptTelnetConnection(String ip, String port) {
        // Expects "name#number" and parses the part after the first '#': "a#8080" gives 8080.
        // Without a '#' the index throws, and a non-numeric part throws NumberFormatException.
        String[] portDescList = port.split("#");
        int port_ = Integer.parseInt(portDescList[1]);
        currentAttempt = 0;
        attemptTelnetConnectionToPort(ip, port_);
    }

    private void attemptTelnetConnectionToPort(String ip, int port) {
        // After one probe succeeds, retries still in flight stop here.
        if (isConnected) {
            return;
        }
        TelnetTaskHelper task = new TelnetTaskHelper(new TelnetTaskHelper.TelnetConnectionCallback() {
            @Override
            public void onConnectionSuccess() {
                isConnected = true;
                successPort = port;
                // Adds the activity's computer item address (getWip), not the probed ip;
                // successPort is set first because parseIpAddress reads it.
                doAddPc(context.getComputerItem().getWip());
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                isConnected = false;
                if (currentAttempt < MAX_ATTEMPTS) {
                    currentAttempt++;
                    attemptTelnetConnectionToPort(ip, port);
                } else {
                    // The progress dialog is hidden on the UI thread before the failure toast is
                    // queued.
                    context.runOnUiThread(ProgressDialogUtils::hideProgressDialog);
                    addComputerFaild("无法连接至指定电脑。请确保所需端口没有被防火墙阻止。");
                }
            }
        });
        task.execute(ip, String.valueOf(port));
    }

    public void doAddPc(String rawUserInput) {
        boolean wrongSiteLocal = false;
        boolean success = false;
        // Starts true and turns false only once parseIpAddress returns details, whatever the add
        // outcome, so true means the input could not be parsed.
        boolean uriValidationResult = true;

        try {
            ComputerDetails computerDetails = parseIpAddress(rawUserInput);
            if (computerDetails != null) {
                success = tryAddComputer(computerDetails);
                if (!success) {
                    // The subnet check runs only after a failed add, to choose a more specific
                    // message.
                    wrongSiteLocal = AddComputerHelper.isWrongSubnetSiteLocalAddress(rawUserInput);
                }
                uriValidationResult = false;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            // An interrupt during the blocking add is rethrown unchecked rather than reported as a
            // failed add.
            throw new RuntimeException(e);
        }

        handleConnectionResult(success, wrongSiteLocal, uriValidationResult);
    }

    private ComputerDetails parseIpAddress(String rawUserInput) throws IllegalArgumentException {
        URI uri = AddComputerHelper.parseRawUserInputToUri(rawUserInput);
        // A null URI or an empty host gives null, which leaves uriValidationResult true in
        // doAddPc.
        if (uri == null || uri.getHost() == null || uri.getHost().isEmpty()) {
            return null;
        }
        LogUtil.e(TAG, "当前添加的设备外网IP地址为：" + uri.getHost() + "\t端口为：" + successPort);
        ComputerDetails details = new ComputerDetails();
        // Any port in the input is ignored; the port comes from the telnet probe.
        details.manualAddress = new ComputerDetails.AddressTuple(uri.getHost(), successPort);
        return details;
    }

    private boolean tryAddComputer(ComputerDetails computerDetails) throws InterruptedException {
        // On success the added details and their uuid are kept, because polling and pairing both
        // read them.
        boolean success = managerBinder.addComputerBlocking(computerDetails);
        if (success) {
            currentPC = computerDetails;
            uuidString = currentPC.uuid;
            LogUtil.e(TAG, "添加电脑成功~" + computerDetails.manualAddress);
        }
        return success;
    }

    private void handleConnectionResult(boolean success, boolean wrongSiteLocal, boolean uriValidationResult) {
        // The order of checks chooses the message: parse failure first, then wrong subnet, then a
        // connectivity test.
        if (uriValidationResult) {
            addComputerFaild("连接错误,无法解析电脑的IP地址，请确保IP地址输入无误。");
            return;
        }
        if (wrongSiteLocal) {
            addComputerFaild("连接错误,该地址似乎不正确。 您必须使用路由器的公共IP地址通过Internet进行串流。");
            return;
        }

        if (!success) {
            handleFailedConnection();
        } else {
            onConnectionSuccess();
        }
    }

    private void handleFailedConnection() {
        final String addr = "android.conntest.moonlight-stream.org";
        // Probes a public test host on port 443. Results -1 and 0 blame the target's firewall; any
        // other value blames the local network.
        final int conntestResult = MoonBridge.testClientConnectivity(addr, 443, 3);

        // -1 and 0 mean the connectivity test could not blame the local network
        if (conntestResult != -1 && conntestResult != 0) {
            addComputerFaild("您设备当前的网络连接拦截了连接。连接到该网络时可能无法通过互联网串流。");
        } else {
            addComputerFaild("无法连接至指定电脑。请确保所需端口没有被防火墙阻止。");
        }
    }

    private void onConnectionSuccess() {
        // Switches to the UI thread because doPair shows toasts before starting its thread.
        context.runOnUiThread(() -> {
            LogUtil.e(TAG, "成功添加电脑");
            doPair(currentPC);
        });
    }

    private void addComputerFaild(String errMsg) {
        // Runs on the UI thread, so background callbacks can call it directly.
        context.runOnUiThread(() -> {
            Dialog.closeDialogs();
            Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
        });
    }

    private void doPair(final ComputerDetails computer) {
        // runningPair is set before the thread starts and cleared in its final UI runnable, so
        // only one pairing runs at a time.
        if (context.runningPair) {
            LogUtil.e(TAG, "正在配对，不可重复配对...");
            return;
        }
        if (computer.state == ComputerDetails.State.OFFLINE || computer.activeAddress == null) {
            Toast.makeText(context, "电脑离线", Toast.LENGTH_SHORT).show();
            return;
        }

        if (managerBinder == null) {
            Toast.makeText(context, "计算机管理器服务未运行。请等待几秒钟或重新启动应用程序。", Toast.LENGTH_LONG).show();
            return;
        }
        context.runningPair = true;

        Toast.makeText(context, "开始配对...", Toast.LENGTH_SHORT).show();
        // Network calls run here; results are posted back to the UI thread at the end.
        Thread pairThread = new Thread(() -> {
            boolean paired = false;
            String message = null;

            try {
                stopComputerUpdates(false);
                LogUtil.d(TAG, "停止更新APP列表,开始 new NvHTTP");
                NvHTTP httpConn = new NvHTTP(ServerHelper.getCurrentAddressFromComputer(computer),computer.httpsPort, managerBinder.getUniqueId(),
                        computer.serverCert, PlatformBinding.getCryptoProvider(context));
                // A host that already reports PAIRED skips the PIN exchange.
                if (httpConn.getPairState() == PairingManager.PairState.PAIRED) {
                    paired = true;
                } else {
                    final String pinStr = PairingManager.generatePinString();
                    // A fixed PIN is used unless the activity's check string contains "sunshine",
                    // in which case the generated PIN is used. Either way it goes to
                    // viewModel.moonlight before pm.pair runs with the same value.
                    String PIN = "6666";
                    if (context.check.contains("sunshine")) {
                        PIN = pinStr;
                    }
                    viewModel.moonlight("YOUR_PASSWORD", PIN, "cmp", context.computerItem.getVmName());
                    PairingManager pm = httpConn.getPairingManager();
                    PairingManager.PairState pairState = pm.pair(httpConn.getServerInfo(true), PIN);
                    // The outcome is stored on currentPC, so the poll filter's PAIRED check
                    // reflects it.
                    currentPC.pairState = pairState;
                    if (pairState == PairingManager.PairState.PIN_WRONG) {
                        message = context.getResources().getString(R.string.pair_incorrect_pin);
                    } else if (pairState == PairingManager.PairState.FAILED) {
                        // A FAILED pair while runningGameId is non-zero means a session is still
                        // open, so the message asks for a shutdown and retry.
                        if (computer.runningGameId != 0) {
                            message = "上次会话未结束,点击 '关机重试' 按钮后,再次尝试开机启动";
                        } else {
                            message = context.getResources().getString(R.string.pair_fail);
                        }
                    } else if (pairState == PairingManager.PairState.ALREADY_IN_PROGRESS) {
                        message = context.getResources().getString(R.string.pair_already_in_progress);
                    } else if (pairState == PairingManager.PairState.PAIRED) {
                        // Stores the paired certificate on the service's entry and invalidates it,
                        // so the next poll picks up the new state.
                        managerBinder.getComputer(computer.uuid).serverCert = pm.getPairedCert();
                        managerBinder.invalidateStateForComputer(computer.uuid);
                        paired = true;
                    }
                }
            }
            catch (UnknownHostException e) {
                message = context.getResources().getString(R.string.error_unknown_host);
            }
            catch (FileNotFoundException e) {
                message = context.getResources().getString(R.string.error_404);
            }
            catch (XmlPullParserException | IOException e) {
                e.printStackTrace();
                message = e.getMessage();
            }

            Dialog.closeDialogs();
            final String toastMessage = message;
            final boolean pairSuccessful = paired;
            context.runOnUiThread(() -> {
                if (toastMessage != null) {
                    LogUtil.e(TAG, "pinSuccess---" + "确认对话框-----" + "方法执行中...");
                    // Both dialog callbacks remove the computer and clear currentPC and
                    // uuidString, so later poll updates are dropped; the first callback also calls
                    // turnOff.
                    UiHelper.displayPairFailedDialog(context, toastMessage, () -> {
                        viewModel.turnOff();
                        managerBinder.removeComputer(currentPC);
                        currentPC = null;
                        uuidString = null;
                    }, () -> {
                        managerBinder.removeComputer(currentPC);
                        currentPC = null;
                        uuidString = null;
                    });
                }

                // pairSuccess must be set before pinSuccess runs, because pinSuccess stops polling
                // only when it is true.
                if (pairSuccessful) {
                    context.pairSuccess = true;
                    pinSuccess();
                }
                context.runningPair = false;
            });
        });
        pairThread.start();
    }

    /**
     * Posted to the UI thread. It closes dialogs and, after a successful pairing, stops the
     * service's polling directly through the binder.
     */
    void pinSuccess() {
        context.runOnUiThread(() -> {
            Dialog.closeDialogs();
            LogUtil.e(TAG, "pinSuccess--" + "显示操作按钮---" + "方法执行中...");
            if (context.pairSuccess) {
                managerBinder.stopPolling();
            }
        });
    }

    public ComputerDetails getCurrentPC() {
        return currentPC;
    }
}
