/*
 * Adds a remote PC and pairs with it through the bound ComputerManagerService, then polls it to
 * launch a desktop app. attemptTelnetConnection first probes a port with retries, and on success
 * doAddPc builds an address from the computer item's wip and that port, then adds the computer
 * with a blocking call. On a successful add, doPair runs on the UI thread and pairs in a
 * background thread, then reports back on the UI thread. startComputerUpdates polls the added
 * computer until its app list arrives, then starts the first Desktop or mstsc entry. State is
 * shared through currentPC, uuidString, successPort and isConnected, and through HomeActivity
 * flags (runningPolling, runningPair, pairSuccess); the binder must be connected before any add,
 * pair or poll.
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
import com.brivofen.tuleyou.function.maintable.model.HomeViewModel;
import com.brivofen.tuleyou.function.maintable.view.HomeActivity;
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

public class MLServiceConnection implements ServiceConnection {
    /**
     * Owning activity; its public flags are read and written here as shared state.
     */
    private final HomeActivity context;
    private final HomeViewModel viewModel;
    /**
     * Null until onServiceConnected and again after disconnect; tryAddComputer and the callbacks
     * dereference it without checking.
     */
    private ComputerManagerService.ComputerManagerBinder managerBinder;
    private final String TAG = "HomeActivity";
    /**
     * Set only when addComputerBlocking succeeds, and cleared by either action of the pair-failed
     * dialog.
     */
    private ComputerDetails currentPC;
    private static final int MAX_ATTEMPTS = 3;
    /**
     * Retry counter: with MAX_ATTEMPTS = 3, attempts run at counts 0, 1, 2 and 3, so four telnet
     * tries happen before failure is reported.
     */
    private int currentAttempt = 0;
    /**
     * Port the telnet probe reached; parseIpAddress uses it as the manual address port, and it
     * stays 0 until a probe succeeds.
     */
    private int successPort = 0;
    /**
     * Set true by a telnet success; it stops further retries until stopComputerUpdates or a failed
     * attempt resets it.
     */
    public boolean isConnected = false;
    /**
     * UUID of the added computer, used to filter poll updates; while null, no update matches.
     */
    private String uuidString;
    /**
     * Created once and reused, so it stays bound to whichever currentPC existed on the first
     * startComputerUpdates call.
     */
    private ComputerManagerService.ApplistPoller poller;


    public MLServiceConnection(HomeActivity context, HomeViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        managerBinder = ((ComputerManagerService.ComputerManagerBinder) binder);
        // Requests the client certificate as soon as the service binds; the returned value is
        // discarded.
        AndroidCryptoProvider cryptoProvider = new AndroidCryptoProvider(context.getActivity());
        cryptoProvider.getClientCertificate();
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        // After this, getManagerBinder returns null and callers must handle it.
        managerBinder = null;
    }

    public ComputerManagerService.ComputerManagerBinder getManagerBinder() {
        return managerBinder;
    }

    public void startComputerUpdates() {
        // Only allow polling to start if we're bound to CMS and our activity is in the foreground.
        if (managerBinder == null || !context.inForeground) {
            Dialog.closeDialogs();
            return;
        }

        // Set before polling starts because stopComputerUpdates returns early while this flag is
        // false.
        context.runningPolling = true;
        managerBinder.startPolling(new ComputerManagerListener() {

            @Override
            public void notifyComputerUpdated(ComputerDetails details) {
                // Only the computer matching uuidString that is both online and paired gets an
                // app-list lookup; every other update is only logged.
                if (details.uuid.equalsIgnoreCase(uuidString) &&
                        details.state == ComputerDetails.State.ONLINE &&
                        details.pairState == PairingManager.PairState.PAIRED) {
                    Log.d(TAG, "轮询电脑：" + details.activeAddress + "\t配对状态：" + details.pairState + "\t在线状态：" + details.state);
                    // The result comes back asynchronously through notifyComputerFindAppList.
                    managerBinder.lookUpAppList(details);
                } else {
                    LogUtil.e(TAG, "电脑状态异常");
                }
            }

            @Override
            public void notifyComputerFindAppList(ComputerDetails details) {
                try {
                    if (details.rawAppList != null) {
                        LogUtil.e(TAG, "找到游戏列表");
                        // The raw app list is XML; a parse or IO failure is reported to the user
                        // through addComputerFaild.
                        updateUiWithAppList(NvHTTP.getAppListByReader(new StringReader(details.rawAppList)));
                    } else {
                        LogUtil.e(TAG, "游戏列表为空");
                    }
                } catch (XmlPullParserException | IOException e) {
                    e.printStackTrace();
                    addComputerFaild("获取应用列表失败，请重试。");
                }
            }
        });

        // Needs currentPC to be set by a prior successful add.
        if (poller == null) {
            LogUtil.e(TAG, "poller == null");
            poller = managerBinder.createAppListPoller(currentPC);
        }
        poller.start();
    }

    private void updateUiWithAppList(List<NvApp> appList) {
        LogUtil.e(TAG, "updateUiWithAppList" + appList);
        // Polling stops before the scan, so if no Desktop or mstsc entry exists, nothing launches
        // and polling stays stopped.
        stopComputerUpdates(false);
        for (NvApp app : appList) {
            // Only start the desktop apps
            String appName = app.getAppName();
            // The break means only the first matching app is started.
            if ("Desktop".equals(appName) || "mstsc".equals(appName)) {
                stopComputerUpdates(false);
                ProgressDialogUtils.hideProgressDialog();
                LogUtil.e(TAG, "进入桌面");
                ServerHelper.doStart(context.getActivity(), app, currentPC,  managerBinder);
                break;
            }
        }
    }

    public void stopComputerUpdates(boolean wait) {
        // Reset even when the binder is null, so a later telnet attempt is not blocked.
        isConnected = false;
        if (managerBinder != null) {
            // Without this guard, stopPolling would run again for polling that has already
            // stopped.
            if (!context.runningPolling) {
                return;
            }
            Log.i(TAG, "停止轮询APP");
            managerBinder.stopPolling();

            if (wait) {
                // Waiting blocks until polling has fully stopped; all callers shown here pass
                // false.
                managerBinder.waitForPollingStopped();
            }

            context.runningPolling = false;
        }
    }

    /**
     * 使用Telnet连接到指定IP，端口取自第二个参数中“#”之后的部分
     *
     * @param ip       远程终端IP地址
     * @param username 以“#”分隔、第二段为端口的字符串
     */
    public void attemptTelnetConnection(String ip, String username) {
        // For "abc#3389", split[1] is "3389" and the port is 3389; input without '#' throws
        // ArrayIndexOutOfBoundsException, and a non-numeric port throws NumberFormatException.
        String[] split = username.split("#");
        int port = Integer.parseInt(split[1]);
        // The counter resets for each new request so retries from an earlier call don't count
        // against it.
        currentAttempt = 0;
        attemptTelnetConnectionToPort(ip, port); // 使用解析出的端口尝试连接
    }

    private void attemptTelnetConnectionToPort(String ip, int port) {
        // Checked on each retry as well, so attempts end once any connection has succeeded.
        if (isConnected) return;
        new TelnetTaskHelper(new TelnetTaskHelper.TelnetConnectionCallback() {
            @Override
            public void onConnectionSuccess() {
                // The port is recorded before doAddPc, which reads it in parseIpAddress; the
                // address added is the computer item's wip, not the probed ip argument.
                isConnected = true;
                successPort = port;
                // 处理连接成功的情况
                doAddPc(context.getComputerItem().getWip());
            }

            @Override
            public void onConnectionFailed(String errorMessage) {
                // Retries reuse the same ip and port.
                isConnected = false;
                // 处理连接失败的情况
                if (currentAttempt < MAX_ATTEMPTS) {
                    currentAttempt++;
                    attemptTelnetConnectionToPort(ip, port); // 重试连接
                } else {
                    addComputerFaild("无法连接至指定电脑。请确保所需端口没有被防火墙阻止。");
                }
            }
        }).execute(ip, String.valueOf(port));
    }

    /**
     * The argument is parsed as an address string, and three flags carry the outcome into
     * handleConnectionResult.
     */
    public void doAddPc(String uuid) {
        boolean invalidInput = false;
        boolean wrongSiteLocal = false;
        boolean success;
        try {
            ComputerDetails details = parseIpAddress(uuid);
            if (details != null){
                success = tryAddComputer(details);

                if (!success) {
                    // The subnet check runs only after a failed add, to pick a more specific
                    // message.
                    wrongSiteLocal = AddComputerHelper.isWrongSubnetSiteLocalAddress(uuid);
                }
            } else {
                success = false;
                invalidInput = true;
            }
        } catch (IllegalArgumentException e) {
            success = false;
            invalidInput = true;
            e.printStackTrace();
        } catch (InterruptedException e) {
            // Interruption of the blocking add is rethrown unchecked.
            throw new RuntimeException(e);
        }

        // A single result handler chooses the message, or moves on to pairing.
        handleConnectionResult(success, wrongSiteLocal, invalidInput);
    }

    private ComputerDetails parseIpAddress(String rawUserInput) throws IllegalArgumentException {
        URI uri = AddComputerHelper.parseRawUserInputToUri(rawUserInput);
        if (uri != null && uri.getHost() != null && !uri.getHost().isEmpty()) {
            LogUtil.e(TAG, "当前添加的设备外网IP地址为：" + uri.getHost() + "\t端口为：" + successPort);
            ComputerDetails details = new ComputerDetails();
            details.manualAddress = new ComputerDetails.AddressTuple(uri.getHost(), successPort);
            return details;
        } else {
            return null; // 如果解析失败，返回null
        }
    }

    private boolean tryAddComputer(ComputerDetails computer) throws InterruptedException {
        // Blocks the calling thread; uuid is read from the same object after the call returns, and
        // the poll filter depends on it.
        boolean success = managerBinder.addComputerBlocking(computer);
        if (success) {
            this.currentPC = computer;
            uuidString = computer.uuid;
            LogUtil.e(TAG, "添加电脑成功~" + computer.manualAddress);
        }
        return success;
    }

    private void handleConnectionResult(boolean success, boolean wrongSiteLocal, boolean invalidInput) {
        // Precedence: an invalid address first, then a wrong site-local subnet, then a generic
        // failure, and otherwise success.
        if (invalidInput) {
            addComputerFaild("连接错误,无法解析电脑的IP地址，请确保IP地址输入无误。");
        } else if (wrongSiteLocal) {
            addComputerFaild("连接错误,该地址似乎不正确。 您必须使用路由器的公共IP地址通过Internet进行串流。");
        } else if (!success) {
            handleFailedConnection();
        } else {
            onConnectionSuccess();
        }
    }

    private void handleFailedConnection() {
        // Tests outbound connectivity to a public host on port 443; any result other than -1 or 0
        // is taken to mean the local network is blocking connections.
        int portTestResult = MoonBridge.testClientConnectivity("android.conntest.moonlight-stream.org",
                443,
                3);
        String dialogText;

        if (portTestResult != -1 && portTestResult != 0) {
            dialogText = "您设备当前的网络连接拦截了连接。连接到该网络时可能无法通过互联网串流。";
        } else {
            dialogText = "无法连接至指定电脑。请确保所需端口没有被防火墙阻止。";
        }

        addComputerFaild(dialogText);
    }

    private void onConnectionSuccess() {
        context.getActivity().runOnUiThread(() -> {
            LogUtil.e(TAG, "成功添加电脑");
            // Posts message 2 to the activity's progress handler, then pairs with the computer
            // just added.
            context.mProgressHandler.sendEmptyMessage(2);
            doPair(currentPC);
        });
    }

    private void addComputerFaild(String dialogText) {
        // Marshalled to the UI thread because callers include telnet callbacks and parse failures;
        // it resets the loading UI and drops pending progress messages.
        context.getActivity().runOnUiThread(() -> {
            Dialog.closeDialogs();
            Toast.makeText(context.getContext(),
                    dialogText,
                    Toast.LENGTH_LONG).show();
            context.getOrCreateLoadingPopup().dismiss();
            context.recoverLoadingData();
            context.mProgressHandler.removeCallbacksAndMessages(null);
        });
    }

    private void doPair(final ComputerDetails computer) {
        // runningPair blocks re-entry; each early return clears it, and the UI-thread block at the
        // end clears it after the background work.
        if (context.runningPair) {
            LogUtil.e(TAG, "正在配对，不可重复配对...");
            return;
        } else {
            context.runningPair = true;
        }

        // These checks run on the caller's thread, which is the UI thread when reached from
        // onConnectionSuccess, so the Toasts are allowed.
        if (computer.state == ComputerDetails.State.OFFLINE || computer.activeAddress == null) {
            Toast.makeText(context.getContext(), "电脑离线", Toast.LENGTH_SHORT).show();
            context.runningPair = false;
            return;
        }

        if (managerBinder == null) {
            Toast.makeText(context.getContext(), "计算机管理器服务未运行。请等待几秒钟或重新启动应用程序。", Toast.LENGTH_LONG).show();
            context.runningPair = false;
            return;
        }

        Toast.makeText(context.getContext(), "开始配对...", Toast.LENGTH_SHORT).show();

        // 在后台线程中配对
        new Thread(() -> {
            boolean pairSuccessful = false;
            String message = null;
            try {
                // Stop updates while pairing
                stopComputerUpdates(false);
                // Polling is stopped first so it does not run against the host while pairing is in
                // progress.
                LogUtil.d(TAG, "停止更新APP列表,开始 new NvHTTP");
                NvHTTP httpConn = new NvHTTP(ServerHelper.getCurrentAddressFromComputer(computer),
                        computer.httpsPort, managerBinder.getUniqueId(), computer.serverCert,
                        PlatformBinding.getCryptoProvider(context.getActivity()));
                // If the host already reports the computer as paired, the PIN exchange is skipped.
                if (httpConn.getPairState() == PairingManager.PairState.PAIRED) {
                    pairSuccessful = true;
                    message = null;
                } else {
                    // Generate a random PIN for pairing
                    String PIN = PairingManager.generatePinString();
                    //改变密码
                    if (!context.check.contains("sunshine")){PIN="6666";}
                    // When context.check lacks "sunshine", the generated PIN is replaced by a
                    // fixed one; the PIN goes through the view model before pm.pair uses the same
                    // value.
                    viewModel.moonlight("YOUR_PAIRING_PASSWORD", PIN, "cmp", context.computerItem.getVmName());

                    PairingManager pm = httpConn.getPairingManager();

                    PairingManager.PairState pairState = pm.pair(httpConn.getServerInfo(true), PIN);
                    // Written to currentPC; in this flow it is the same object as computer.
                    currentPC.pairState = pairState;
                    if (pairState == PairingManager.PairState.PIN_WRONG) {
                        message = context.getResources().getString(R.string.pair_incorrect_pin);
                    } else if (pairState == PairingManager.PairState.FAILED) {
                        // A nonzero runningGameId on failure gives a message about a session that
                        // is still running.
                        if (computer.runningGameId != 0) {
                            message = "上次会话未结束,点击 '关机重试' 按钮后,再次尝试开机启动";
                        } else {
                            message = context.getResources().getString(R.string.pair_fail);
                        }
                    } else if (pairState == PairingManager.PairState.ALREADY_IN_PROGRESS) {
                        message = context.getResources().getString(R.string.pair_already_in_progress);
                    } else if (pairState == PairingManager.PairState.PAIRED) {
                        // On success, the paired certificate is stored on the service's copy of
                        // the computer, and its state is invalidated so pair state is refreshed
                        // before it is read again.
                        pairSuccessful = true;
                        message = null;

                        // Pin this certificate for later HTTPS use
                        managerBinder.getComputer(computer.uuid).serverCert = pm.getPairedCert();

                        // Invalidate reachability information after pairing to force
                        // a refresh before reading pair state again
                        managerBinder.invalidateStateForComputer(computer.uuid);
                    }
                }
            } catch (UnknownHostException e) {
                message = context.getResources().getString(R.string.error_unknown_host);
            } catch (FileNotFoundException e) {
                message = context.getResources().getString(R.string.error_404);
            } catch (XmlPullParserException | IOException e) {
                e.printStackTrace();
                // Other parse or IO errors show their own message text.
                message = e.getMessage();
            }
            // Called from the background thread before switching to the UI thread.
            Dialog.closeDialogs();
            // Handle the failure cases for the user
            String finalMessage = message;
            // Copied to final locals so the UI lambda can capture them.
            boolean finalPairSuccessful = pairSuccessful;
            context.getActivity().runOnUiThread(() -> {
                // Both dialog actions remove currentPC from the service and clear uuidString and
                // currentPC; the first also calls viewModel.turnOff.
                if (finalMessage != null) {
                    LogUtil.e(TAG, "pinSuccess---确认对话框-----方法执行中...");
                    UiHelper.displayPairFailedDialog(context.getActivity(),
                            finalMessage,
                            () -> {
                                viewModel.turnOff();
                                managerBinder.removeComputer(currentPC);
                                uuidString = null;
                                currentPC = null;
                            },
                            () -> {
                                managerBinder.removeComputer(currentPC);
                                uuidString = null;
                                currentPC = null;
                            });

                }
                // Success marks pairSuccess and shows the success state; failure only dismisses
                // the loading popup.
                if (finalPairSuccessful) {
                    context.pairSuccess = true;
                    pinSuccess();
                } else {
                    context.loadingPopup.dismiss();
                }
                // Cleared last, on the UI thread, so a new pair cannot start while this result is
                // being shown.
                context.runningPair = false;
            });
        }).start();
    }

    /**
     * Runs on the UI thread and acts only if pairSuccess is set; it calls stopPolling directly,
     * without checking or clearing runningPolling.
     */
    void pinSuccess() {
        context.getActivity().runOnUiThread(() -> {
            Dialog.closeDialogs();
            LogUtil.e(TAG, "pinSuccess--显示操作按钮---方法执行中...");
            if (context.pairSuccess) {
                context.mProgressHandler.removeCallbacksAndMessages(null);
                managerBinder.stopPolling();
                context.getOrCreateLoadingPopup().startSuccess();
            }
        });
    }

    /**
     * Null before a successful add and after a pair-failed dialog action.
     */
    public ComputerDetails getCurrentPC() {
        return currentPC;
    }
}
