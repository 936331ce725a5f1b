// Stand-in for the cloud SDK's Constants (com.privilin.hmcp): SDK settings with plain defaults (timeouts in ms).
package com.privilin.hmcp;

import java.util.List;

/**
 * Holds mutable static SDK settings, with plain defaults set here; the rest start at zero, false
 * or null.
 */
public class Constants {
    public static List<String> CONFIG_GAMEPAD_PS_VENDOR_IDS;
    public static boolean CONFIG_IS_COMPATIBLE_IPV6;
    public static boolean CONFIG_IS_GAME_SUPPORT_GAMEPAD_HOT_SWAP;
    public static boolean CONFIG_RTC_CONNECT_FAILURE_TO_RTMP_SWITCH;
    public static int CONFIG_RTC_RETRY_COUNT = 3;
    public static long DEFAULT_CID_CACHE_INTERVAL = 0;
    public static int DEMO_TEST_INSTANCE_ID;
    public static int DEMO_TEST_INTERFACE_ID;
    public static int EXIT_QUEUE_IN_BG_TIMEOUT_SECOND = 0;
    public static long FIRST_FRAME_TIMEOUT = 15000;
    public static boolean GET_QR_CODE_DATA;
    public static boolean IS_DEBUG;
    public static boolean IS_ERROR;
    public static boolean IS_HM_SYS_CONFIG_NOTIFY_DEBUG_MODE;
    public static boolean IS_INFO;
    public static float KEYBOARD_RX;
    public static float KEYBOARD_RY;
    public static int LOADING_BG;
    public static int REFRESH_STOKEN_VALID_TIME = 300;
    public static long TRACK_BALL_TASK_TIMER = 100;
    public static int WS_RETRY_MAX_TIMES = 5;
    public static int webrtcSignalReconnectionAttempts = 3;
    public static int webrtcSignalReconnectionDelayMax = 5000;
    public static int webrtcSignalTimeout = 10000;
    public static long wertcConnectTimeout = 15000;
}
