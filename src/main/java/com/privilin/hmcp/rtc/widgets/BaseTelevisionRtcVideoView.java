/*
 * Turns television-side input (remote keys, keyboards, gamepads and USB mice) into the text and
 * protobuf messages the remote game accepts, chosen by the current input mode: mouse cursor (2),
 * touch mapping (4), dpad key remapping (5), battle joypad (6), scripted input ops (7) or raw
 * gamepad forwarding (1). onKeyDown, onKeyUp, onGenericMotionEvent and onTouchEvent classify each
 * event, send x86 games down a separate path through TvMouseManager and HmInputDeviceManager, and
 * for all other games dispatch on mCurrentInputMode. Held state lives in shared fields so a
 * release can undo its press: downEventMap, the WASD sums keyboardX/keyboardY, fX/fY, the virtual
 * mouse touch mMouseDown and the trackball status flags. setButtonMappingMode uses the same fields
 * to release whatever is held when the mode changes. A Handler drives the on-screen cursor loop, a
 * CountDownTimer eases keyboard joystick moves, and orientation messages from the socket rotate
 * and scale the whole view.
 */
package com.privilin.hmcp.rtc.widgets;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.usb.UsbDevice;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InputDevice;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.HmInputMappingContent;
import com.privilin.hmcp.beans.HmInputOp;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.JoyStickBean;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.business.BaseWebSocketManager;
import com.privilin.hmcp.business.GamePadManager;
import com.privilin.hmcp.business.SwitchControllerManager;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmInputOpListener;
import com.privilin.hmcp.pc.HmInputDeviceManager;
import com.privilin.hmcp.rtc.TvMouseManager;
import com.privilin.hmcp.utils.ButtonMappingUtil;
import com.privilin.hmcp.utils.ConfigUtil;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.PrivilinUsbManager;
import com.privilin.hmcp.utils.KeyMapUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.utils.TouchUtil;
import com.privilin.hmcp.utils.TrackBallUtil;
import com.privilin.hmcp.widgets.TcMouseManager;
import com.privilin.hmcp.widgets.inner.AbsIjkVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电视视频逻辑处理
 **/
public abstract class BaseTelevisionRtcVideoView extends BaseExtensionRtcVideoView {

    /**
     * Message codes for TVHandler. Show and hide only toggle the cursor. MSG_MOVE_MOUSE steps the
     * cursor once and then reposts itself every 50 ms until processJoystickInput removes it.
     */
    public static final int MSG_INIT_BUTTON_MAPPING = 0;
    public static final int MSG_SHOW_MOUSE = 1;
    public static final int MSG_HIDE_MOUSE = 2;
    public static final int MSG_MOVE_MOUSE = 3;
    private static final String TAG = "BaseTelevisionRtcVideoView";
    /**
     * 键盘映射模式
     */
    public static final int KEYBOARDPAD_MODE_MAP = 0;
    public static final int KEYBOARDPAD_MODE_INPUT = 1;
    /**
     * Starts in map mode. onInputMessage switches to KEYBOARDPAD_MODE_INPUT on a message starting
     * with "startIM" and back on "stopIM". In input mode, keys that have a key code are sent as
     * plain keyDown/keyUp instead of being mapped to touches or dpad keys.
     */
    private int mCurrentKeyboardMode = KEYBOARDPAD_MODE_MAP;
    /**
     * Which hat direction is currently held in dpad mode (5). A hat value of exactly 0 carries no
     * direction, so these flags tell processJoystickInput which synthetic key (994 right, 995
     * left, 996 down, 997 up) it must release.
     */
    boolean rightIsDown = false;
    boolean leftIsDown = false;
    boolean upIsDown = false;
    boolean downIsDown = false;
    //键盘轮询任务
    private KeyboardDirectionTimer keyboardTimer;
    //键盘4个方向坐标系
    private PointCoord keyboardDirection = null;
    //dpad模式下已按下的键
    private HashSet<Integer> dpadKeyDown = new HashSet<>();
    /**
     * Running sums of the held WASD or input-op directions. A press adds ±1 and the matching
     * release takes it back, so both sums returning to 0 marks the last direction let go.
     * processKeyboard and processDirectionHmInputOp share them.
     */
    private int keyboardX = 0;
    private int keyboardY = 0;
    /**
     * True until that key's first press has been seen. processKeyboard drops a release of a key
     * still at its default, so a key-up with no recorded key-down cannot push keyboardX or
     * keyboardY away from 0. Only setKeyboardDirectionDefault sets them back to true.
     */
    private boolean wIsDefault = true;
    private boolean aIsDefault = true;
    private boolean sIsDefault = true;
    private boolean dIsDefault = true;
    /**
     * Draws the on-screen cursor used in mouse mode (2). initMouseMrg creates it hidden; dpad keys
     * and gamepad A reach it through onclick, and the left stick through dispatchKeyCodeToMouse.
     */
    private TcMouseManager mMouseManager;
    /**
     * Left-stick x and y captured in mouse mode and read by moveMouse on each MSG_MOVE_MOUSE tick.
     * mMouseMoving is true while that tick loop is scheduled, which keeps more than one loop from
     * running.
     */
    private float mZ, mRZ;
    private boolean mMouseMoving;
    /**
     * Handler that holds this view only through a weak reference and runs cursor show, hide and
     * move requests as queued messages.
     */
    private Handler mTVHandler;
    /**
     * Screen size in pixels from ConfigUtil.getScreenSize, filled once in initTelevision.
     * processMouseMove uses it to spot a pointer pinned at a screen edge and to turn pixel deltas
     * into 0..1 fractions.
     */
    private Point screenDisplay;
    /**
     * Handles mouse, touch and wheel input for x86 games. internalPlayPreparation gives it this
     * view and the stream-to-view scale.
     */
    private TvMouseManager tvMouseManager;
    /**
     * Attached and detached together with the window, and forwards rumble strengths from
     * stickVibrator.
     */
    private PrivilinUsbManager privilinUsbManager;

    /**
     * Keyboard mapping from ButtonMappingUtil, keyed by Android key code. Fn combinations are
     * stored under 1000 × fn key code + key code, and entry 888 is taken as the WASD direction
     * pad. Null until key_map_content meta info arrives.
     */
    private ConcurrentHashMap<Integer, PointCoord> keyboardEventMap;
    /**
     * Pointer axis values from the previous mouse event. processMouseMove subtracts them from the
     * new values to get each movement delta.
     */
    private float mLastMouseX, mLastMouseY;
    /**
     * Virtual touch point, in 0..1 screen fractions, that a physical mouse drags while
     * isListenHover is on. It is set back to the anchor (mMouseDownX, mMouseDownY) whenever
     * upAndResetMouse lifts the touch.
     */
    protected PointCoord mMouseDown = new PointCoord();
    /**
     * Anchor where each mouse-driven touch starts, in screen fractions: (0.6, 0.4).
     */
    protected float mMouseDownX = 0.6f;
    protected float mMouseDownY = 0.4f;
    /**
     * Half-width and half-height of the box around the anchor in which the virtual touch may roam.
     * With the defaults, x must stay strictly within 0.3..0.9 and y within 0.2..0.6; otherwise
     * withinScope fails and the touch is lifted and pressed again at the anchor.
     */
    private float mMouseDownRX = 0.3f, mMouseDownRY = 0.2f;
    /**
     * Set to 1 when processMouseMove, onFirstFrameArrival or a re-press presses the virtual mouse
     * touch, and back to 0 by upAndResetMouse. Any value other than 1 makes the next
     * processMouseMove send a fresh down.
     */
    protected int mAxisStatusMouse = 0;

    /**
     * Step in screen fractions added on each event while the pointer is pinned at a screen edge
     * and reports no movement, so turning can continue. It is scaled by sensitivityMouseResult.
     */
    private float edgeSpeed = 0.001f;
    /**
     * When true (unlocked), hover moves and primary-button drags steer mMouseDown instead of being
     * ignored. The sightbead key toggles it, and stopPlay forces it off.
     */
    public boolean isListenHover = false;

    //鼠标灵敏度
    private float sensitivityMouse = 0.6f;
    /**
     * sensitivityMouse is the 0..1 setting, and sensitivityMouseResult = setting × 1.4 + 0.16
     * multiplies every mouse step. The default 0.6 gives 0.6 × 1.4 + 0.16 = 1.0, and the full
     * range is 0.16..1.56.
     */
    private float sensitivityMouseResult = 1.0f;

    //键盘摇杆当前坐标
    private float fX = 0.0f;
    /**
     * Position last sent by the keyboard joystick timer. A new KeyboardDirectionTimer starts from
     * these values, so changing direction mid-move eases on from the current spot. Both are set to
     * 0 when all direction keys are released.
     */
    private float fY = 0.0f;

    /**
     * Values returned by getMouseOperation and reported in the USB mouse scene message; unlocked
     * means isListenHover is on.
     */
    public static final int MOUSE_OPERATION_LOCKED = 0;
    public static final int MOUSE_OPERATION_UNLOCKED = 1;
    /**
     * 横竖屏旋屏
     */
    public static boolean TV_ROTATE = false;

    /**
     * Each constructor calls initTelevision after the superclass constructor, so every instance
     * gets its handler, mapping util, cursor manager and screen size. TV_ROTATE is static and
     * therefore shared by all instances: switchOrientationInternal sets it and
     * returnToInitialState clears it.
     */
    public BaseTelevisionRtcVideoView(Context context) {
        super(context);
        initTelevision(context);
    }

    public BaseTelevisionRtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTelevision(context);
    }

    public BaseTelevisionRtcVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTelevision(context);
    }

    /**
     * 移动鼠标
     */
    @Override
    public void moveMouse() {
        // TVHandler calls this every 50 ms in mouse mode. Deflections within ±0.1 are ignored.
        // Beyond that, the step is the deflection × 3 truncated to int, so 0.5 gives 1 and 1.0
        // gives 3, while 0.2 passes the dead zone but still yields 0. Horizontal and vertical
        // steps are dispatched separately.
        int dx = (int) (Math.abs(mZ) * 3);
        int dy = (int) (Math.abs(mRZ) * 3);
        if (mZ > 0.1) {
            mMouseManager.dispatchKeyCodeToMouse(KeyEvent.KEYCODE_DPAD_RIGHT, dx);
        } else if (mZ < -0.1) {
            mMouseManager.dispatchKeyCodeToMouse(KeyEvent.KEYCODE_DPAD_LEFT, dx);
        }
        if (mRZ > 0.1) {
            mMouseManager.dispatchKeyCodeToMouse(KeyEvent.KEYCODE_DPAD_DOWN, dy);
        } else if (mRZ < -0.1) {
            mMouseManager.dispatchKeyCodeToMouse(KeyEvent.KEYCODE_DPAD_UP, dy);
        }
    }

    /**
     * Sets up the per-instance helpers: the USB manager, TVHandler, a fresh ButtonMappingUtil, the
     * hidden cursor through initMouse, the screen size and the x86 mouse manager. The screen size
     * is read only here.
     */
    private void initTelevision(Context context) {
        privilinUsbManager = new PrivilinUsbManager();
        mTVHandler = new TVHandler(this);
        buttonMappingUtil = new ButtonMappingUtil();
        initMouse();
        screenDisplay = new Point();
        ConfigUtil.getScreenSize(getContext(), screenDisplay);
        tvMouseManager = new TvMouseManager();
    }

    private void showMouse() {
        if (mMouseManager != null) {
            mMouseManager.setShowMouse(true);
        }
    }

    private void hideMouse() {
        if (mMouseManager != null) {
            mMouseManager.setShowMouse(false);
        }
    }

    @Override
    public void initMouse() {
        initMouseMrg();
    }

    /**
     * Builds a new cursor manager on this view, creates its cursor view and then hides it. The
     * cursor stays invisible until setButtonMappingMode enters mouse mode (2).
     */
    @Override
    public void initMouseMrg() {
        mMouseManager = new TcMouseManager();
        mMouseManager.init(this, 0);
        mMouseManager.showMouseView();
        hideMouse();
    }

    /**
     * The USB manager attaches before the superclass runs. From then on, gamepad hot-plug is
     * reported over the socket: an added device sends a start message, and a removed device sends
     * a stop message carrying sendGamePadStopWhenDeviceRemovedInBattle().
     */
    @Override
    protected void onAttachedToWindow() {
        LogUtils.i(TAG, "=====onAttachedToWindow===========");
        privilinUsbManager.attach(getContext());
        super.onAttachedToWindow();
        //监听到设备注册时调通知连接游戏
        GamePadManager.getInstance().registerDeviceChangeListener(getContext(), new GamePadManager.InputChangeListener() {
            @Override
            public void onDeviceAdded(InputDevice device) {
                GamePadManager.getInstance().sendStartGamepad(getWebSocketManager(), device);
            }

            @Override
            public void onDeviceRemoved(InputDevice device) {
                GamePadManager.getInstance().sendStopGamePad(getWebSocketManager(), device, sendGamePadStopWhenDeviceRemovedInBattle());
            }
        });
    }

    /**
     * Detaches the USB manager before the superclass handles detachment.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (privilinUsbManager != null) {
            privilinUsbManager.detach();
        }
        super.onDetachedFromWindow();
        LogUtils.i(TAG, "=====onDetachedFromWindow===========");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置按键映射模式
     */
    @Override
    public boolean setButtonMappingMode(int mode) {
        // Refused while the game has not started and a multi-point event is running. Each mode has
        // its own precondition: 4 needs a gamepad, dpad or keyboard mapping; 5 needs
        // mappingEventMap; 6 needs dpad-to-joypad mapping and a battle; 7 needs hmInputMappings
        // and hmInputOpDirection. A refusal returns false and leaves the mode unchanged.
        if (!isGameStart && morePointIsRun) {
            return false;
        }
        LogUtils.d(TAG, "set button mapping mode: " + mode);
        if (mode == 4) {
            if (mCurrentButtonMappings == null && MappingEventMapIsEmpty() && KeyboardEventMapIsEmpty()) {
                LogUtils.i("setButtonMappingMode", "set button mapping mode: " + mode + "fail");
                return false;
            }
        }
        if (mode == 5) {
            if (MappingEventMapIsEmpty()) {
                LogUtils.i("setButtonMappingMode", "set button mapping mode: " + mode + "fail");
                return false;
            }
        }
        if (mode == 6) {//竞技模式遥控器键为JOYPAD（手机端为DPAD）
            if (buttonMappingUtil != null && !buttonMappingUtil.isDpad2JoypadInBattle()) {
                return false;
            }
            if (!isBattle()) {
                return false;
            }
            setmCurrentInputMode(mode);
        } else if (mode == 7) {
            if (hmInputMappings == null || hmInputOpDirection == null) {
                LogUtils.i(TAG, "HmInputOp-->setButtonMappingMode: GAMEPAD_MODE_INPUT_OP fail, not config");
                return false;
            }
            setmCurrentInputMode(mode);
            LogUtils.i(TAG, "HmInputOp-->setButtonMappingMode: GAMEPAD_MODE_INPUT_OP success");
        } else {
            setmCurrentInputMode(mode);
        }
        // Entering mouse mode (2) places the cursor at the point set by setInitMousePoint and
        // shows it; every other mode hides it. Show and hide are queued on the handler rather than
        // run inline.
        if (mCurrentInputMode == 2) {
            mMouseManager.setMousePoint(mouseX, mouseY);
            mTVHandler.sendEmptyMessage(MSG_SHOW_MOUSE);
        } else {
            mTVHandler.sendEmptyMessage(MSG_HIDE_MOUSE);
        }
        // Releases whatever is still held, judged by the mode just set, so no key or touch stays
        // pressed across the switch.
        clearAllKeyDown();
        LogUtils.i("setButtonMappingMode", "set button mapping mode: " + mCurrentInputMode + "success");
        return true;
    }

    /**
     * Without a socket manager nothing is released and the held-key records stay. In mouse mode
     * with no mappings, it replays the stored release messages of raw gamepad input. In mouse mode
     * with mappings, it clears map-mode touches and fn state. In any other mode it only clears the
     * cursor manager's points.
     */
    private void clearAllKeyDown() {
        if (getWebSocketManager() == null) {
            LogUtils.e(TAG, "=======clearAllKeyDown(), getWebSocketManager()= null======");
            return;
        }
        if (mCurrentInputMode == 2 && (mCurrentButtonMappings == null && MappingEventMapIsEmpty() && KeyboardEventMapIsEmpty())) {
            for (String key : downEventMap.keySet()) {
                // The hat entry is stored with an empty value, so its release is built here
                // instead, as hat X and hat Y both set to 0.
                if ("gamePadABS".equals(key)) {
                    String messageTextUP = String.format(Locale.ENGLISH, "gamePad:ABS_HAT0X:%.4f", 0.0f);
                    getWebSocketManager().sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, messageTextUP);
                    String messageTextDOWN = String.format(Locale.ENGLISH, "gamePad:ABS_HAT0Y:%.4f", 0.0f);
                    getWebSocketManager().sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, messageTextDOWN);
                    continue;
                }
                // Other entries already hold their release text, such as the trackball entries
                // that processTrackball writes with that stick zeroed.
                getWebSocketManager().sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, downEventMap.get(key));
            }
            downEventMap.clear();
        } else if (mCurrentInputMode == 2 && (mCurrentButtonMappings != null || !MappingEventMapIsEmpty() || !KeyboardEventMapIsEmpty())) {
            for (String key : mapModeEventMap.keySet()) {
                LogUtils.e(TAG, "clearAllKeyDown: " + key);
                clearMapModeEvent(key);
            }
            mapModeEventMap.clear();
            // Fn combinations are keyed by integer, so they are released separately. The fn list
            // and flag are then reset so the next key is not read as part of a combination.
            for (Integer key : mapFnModeEventMap.keySet()) {
                clearMapModeEvent2(key);
            }
            mapFnModeEventMap.clear();
            fnList.clear();
            mFnDown = false;
        } else {
            if (mMouseManager != null) {
                mMouseManager.clearFPoint();
            }
        }
    }

    @Override
    public void onReceiveMetaInfos(int type, HashMap<String, String> metaInfo, List<TipsInfo> tipsInfo, Map<String, List<ResolutionInfo>> resolutionInfo, List<IntroImageInfo> introImages) {
        super.onReceiveMetaInfos(type, metaInfo, tipsInfo, resolutionInfo, introImages);
        String keyboardMappings = getMetaInfoByKey("key_map_content");
        if (!TextUtils.isEmpty(keyboardMappings)) {
            buttonMappingUtil.initKeyboardMappings(keyboardMappings);
            LogUtils.d(TAG, "initKeyboardMappings: " + keyboardMappings);
            setmCurrentInputMode(4);
            keyboardEventMap = buttonMappingUtil.getKeyboardEventMap();
            mappingEventMap = buttonMappingUtil.getMappingEventMap();
            keyboardDirection = keyboardEventMap.get(888);
        }
    }

    /**
     * 设置缩放比例
     */
    @Override
    protected void internalPlayPreparation(int apkType, PlayStreamPayloadData data) {
        // Computes how much larger the stream is than the view, taking the larger of the two axis
        // ratios. A "1920x1080" stream in a 1280x720 view gives 1.5 and 1.5, so 1.5; in a 1280x800
        // view, 1.5 and 1.35 give 1.5. A resolution without "x", or a view not yet measured (width
        // or height 0), leaves the scale as it was.
        LogUtils.d(TAG, "apkType = " + apkType + " ; " + data);
        tvMouseManager.setView(this);
        if (data.resolutionInfo != null) {
            if (data.resolutionInfo.resolution != null && data.resolutionInfo.resolution.contains("x")) {
                String resolution = data.resolutionInfo.resolution;
                String[] split = resolution.split("x");
                float width = Float.parseFloat(split[0]);
                float height = Float.parseFloat(split[1]);
                int measureWidth = getWidth();
                int measureHeight = getHeight();
                if (measureWidth != 0 && measureHeight != 0) {
                    float scaleW = width / measureWidth;
                    float scaleH = height / measureHeight;
                    LogUtils.d(TAG, "scaleX:" + scaleW + ",scaleY:" + scaleH
                            + ";resolution=" + resolution + ";width=" + measureWidth
                            + ";height=" + measureHeight + ";measureHeight = " + getMeasuredHeight());
                    float scale = Math.max(scaleW, scaleH);
                    tvMouseManager.setScale(scale);
                }
            }
        }
    }

    /**
     * Only logs the device; a null device is logged as an error and ignored. The removal handler
     * below does the same.
     */
    private void usbDeviceInserted(UsbDevice device) {
        if (device == null) {
            LogUtils.e(TAG, "_usbDeviceInserted got device is null");
            return;
        }
        LogUtils.i(TAG, String.format("_usbDeviceInserted got inserted device: %s", device.toString()));
    }

    private void usbDeviceRemoved(UsbDevice device) {
        if (device == null) {
            LogUtils.e(TAG, "_usbDeviceRemoved got device is null");
            return;
        }
        LogUtils.i(TAG, String.format("_usbDeviceRemoved got removed device: %s", device.toString()));
    }

    /**
     * 按下操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses take one of three routes. Mode 7 ignores keys, since its input comes through
        // sendInputOp. x86 games go to the x86 helpers. All others report the input device and
        // then dispatch on mCurrentInputMode. Nearly every path returns false, leaving the key to
        // default handling; only mouse back-button cases return true.
        LogUtils.d(TAG, "onKeyDown -----------: " + keyCode + ", " + event.getKeyCode()
                + "\n event: " + event.getKeyCharacterMap() + "\n characters: " + event.getCharacters()
                + "\n unicode: " + event.getUnicodeChar() + "\n source: " + event.getSource()
                + "\n string: " + event.toString() + "\n scan: " + event.getScanCode() + "\n number: " + event.getNumber());
        LogUtils.d(TAG, "onKeyDown -----------: " + keyCode + " mCurrentInputMode, " + mCurrentInputMode);
        SwitchControllerManager.getInstance().reportGamePadDeviceInfo(event);
        if (7 == mCurrentInputMode) {
            return false;
        }
        // x86: joystick keys go out as full gamepad state, and a mouse's back key becomes a
        // right-click press. Other keys are sent only when HmInputDeviceManager knows an
        // equivalent.
        if (IS_X86_GAME) {//x86
            if (!isPlaying()) {
                return false;
            }
            if (HmInputDeviceManager.isJoyStick(event)) {
                LogUtils.d(TAG, "onKeyDown InputDevice = " + event.getDevice());
                sendGamePadData(event);
            } else {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && HmInputDeviceManager.isMouse(event)) {
                    if (tvMouseManager != null) {
                        tvMouseManager.sendRMouseClickEvent(true);
                        return true;
                    }
                }
                if (HmInputDeviceManager.getRealInputOp(keyCode) != null) {
                    sendKeyCodeDown(HmInputDeviceManager.getRealInputOp(keyCode));
                } else {
                    LogUtils.d(TAG, "this key is not support transfer  :" + keyCode);
                }
            }
            return false;
        }
        // Reports which kind of device is in use before the key is handled. Back is classed by
        // source bits: mouse 2, joystick 3, otherwise 1. Other keys are classed as gamepad button
        // 3, remote 1, mouse or keyboard 2, and anything else 9.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
                sendInputDevice(2, 1);
            } else if ((event.getSource() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK) {
                sendInputDevice(3, 1);
            } else {
                sendInputDevice(1, 1);
            }
        } else {
            LogUtils.d(TAG, "onkeydown inputdevice1 " + event.getDevice() + " name:" + (event.getDevice() != null ? event.getDevice().getName() : ""));
            LogUtils.d(TAG, "onkeydown inputdevice2 " + event.getSource());
            if (KeyEvent.isGamepadButton(keyCode)) {
                sendInputDevice(3, 1);
            } else if (isRemoteControlDevice(keyCode, event)) {
                sendInputDevice(1, 1);
            } else if (isMouseOrKeyboardDevice(keyCode, event)) {
                sendInputDevice(2, 1);
            } else {
                sendInputDevice(9, 1);
            }
        }
        // Escape stops here and never reaches the per-mode dispatch. A back key from a mouse is
        // consumed: in native dpad games it presses the dpad key mapped at entry 991, and
        // otherwise it toggles the sightbead when none is mapped. A back key from any other source
        // falls through and is handled like a dpad direction.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ESCAPE:
                return false;
            case KeyEvent.KEYCODE_BACK:
                if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
                    PointCoord mouseClick = mappingEventMap != null ? mappingEventMap.get(991) : null;
                    if (isNativeDpadGame() && mappingEventMap != null && mouseClick != null) {
                        sendDpadKey(mouseClick.toKeyCode, KeyEvent.ACTION_DOWN, KeyEvent.keyCodeToString(KeyEvent.KEYCODE_DPAD_CENTER));
                        LogUtils.d(TAG, "hmcprequest ==sendEventContent = 鼠标右键映射---down " + mouseClick.toKeyCode);
                        return true;
                    }
                }
                if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
                    if (buttonMappingUtil != null && buttonMappingUtil.mSightbBeadCoord == null) {
                        clickSightbeadButton();
                    }
                    // While not playing, the mouse view is also locked and any held virtual touch
                    // is released.
                    if (mPlayerState != STATE_PLAYING) {
                        isListenHover = false;
                        upAndResetMouse();
                    }
                    return true;
                }
                // 非鼠标的返回键与方向键一同处理
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                //RTC方向键
                if (mCurrentInputMode == 4 && event.getRepeatCount() <= 0) {
                    if (KeyMapUtil.isDirectionKey(keyCode)) {
                        processDpadInput(keyCode, 1);
                    }
                }
                break;
            default:
                break;
        }
        // 0 means androidKeyCode2PASSKey has no code for this key. The fallbacks below then send
        // the key's name and gamepad number instead.
        int keyCodeToSend = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
        LogUtils.d(TAG, "keyCodeToSend:" + keyCodeToSend + " mCurrentInputMode: " + mCurrentInputMode);
        // Mapping mode. Gamepad buttons announce the gamepad and go through mappingProcessKey.
        // Number keys and dpad centre go to the keyboard mapping if they came from a keyboard, and
        // to mappingProcessKey otherwise. Every other key is treated as keyboard. In keyboard
        // input mode, a key with a code is sent as a plain keyDown.
        if (mCurrentInputMode == 4) { //映射模式
            if (KeyEvent.isGamepadButton(keyCode)) {
                GamePadManager.getInstance().sendStartGamepad(getWebSocketManager(), event.getDevice());
                LogUtils.e(TAG, "onKeyDown -----------:KeyEvent.isGamepadButton(keyCode) " + keyCode);
                mappingProcessKey(event, 1);
            } else {
                if (KeyMapUtil.isDpadNumKey(event) || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    if (KeyMapUtil.isKeyboardEvent(event)) {
                        if (mCurrentKeyboardMode == KEYBOARDPAD_MODE_MAP) {
                            processKeyboard(event, 1);
                        } else if (mCurrentKeyboardMode == KEYBOARDPAD_MODE_INPUT && keyCodeToSend != 0) {
                            sendKeyboardEvent("keyDown", keyCodeToSend);
                        }
                    } else {
                        //未被键盘监听的统一按手柄处理
                        mappingProcessKey(event, 1);
                    }
                } else {
                    //未被键盘监听的统一按键盘处理
                    if (mCurrentKeyboardMode == KEYBOARDPAD_MODE_MAP) {
                        processKeyboard(event, 1);
                    } else if (mCurrentKeyboardMode == KEYBOARDPAD_MODE_INPUT && keyCodeToSend != 0) {
                        sendKeyboardEvent("keyDown", keyCodeToSend);
                    }
                }
            }
        } else if (mCurrentInputMode == 2) { //鼠标模式
            if (KeyEvent.isGamepadButton(keyCode)) {
                LogUtils.e(TAG, "onKeyDown -----------:KeyEvent.GAMEPAD_MODE_MOUSE(keyCode) " + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BUTTON_A) { //仅支持A键
                    if (event.getRepeatCount() == 0) {//屏蔽按键长按事件上报
                        processMouseMove(event);
                    }
                }
            } else {
                if (KeyMapUtil.isDirectionKey(keyCode)) {
                    if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && event.getRepeatCount() > 0) {
                        //屏蔽按键长按事件上报
                    } else {
                        processMouseMove(event);
                    }
                }
            }
        } else if (mCurrentInputMode == 5) { //dpad模式
            if (KeyEvent.isGamepadButton(keyCode)) {
                GamePadManager.getInstance().sendStartGamepad(getWebSocketManager(), event.getDevice());
            }
            if (mCurrentKeyboardMode == KEYBOARDPAD_MODE_MAP) {
                processDpadKey(event);
            } else if (mCurrentKeyboardMode == KEYBOARDPAD_MODE_INPUT) {
                clearDpadMapDownEvent();
                if (keyCodeToSend != 0) {
                    sendKeyboardEvent("keyDown", keyCodeToSend);
                }
            }
        } else if (mCurrentInputMode == 6) {//竞技模式遥控器键为JOYPAD（手机端为DPAD）
            // Battle mode. A dpad-source key in map mode is translated into joypad messages for
            // the current player stage. Both the press and release message lists must be
            // non-empty, so a key is never pressed without a way to release it; otherwise the key
            // falls to the plain keyboard path below.
            boolean valid = false;
            if ((event.getSource() & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD && mCurrentKeyboardMode == KEYBOARDPAD_MODE_MAP) {
                PointCoord point = mappingEventMap.get(keyCode);
                int stage = mBattleMode != null ? mBattleMode.player : 0;
                String[] startMsgs = buttonMappingUtil.getDpad2JoypadMappingData(1, point, stage);
                String[] endMsgs = buttonMappingUtil.getDpad2JoypadMappingData(2, point, stage);
                valid = startMsgs != null && startMsgs.length > 0
                        && endMsgs != null && endMsgs.length > 0;
                LogUtils.d(TAG, "tv_battle->mapping data validation is: " + valid + "， when key down event");
                if (valid && getWebSocketManager() != null && getWebSocketManager().isConnect(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE)) {
                    String gamePadNum = getGamePadNumInBattle("");
                    for (String msg : startMsgs) {
                        msg = String.format(Locale.ENGLISH, "gamePad%s:%s", gamePadNum, msg);
                        getWebSocketManager().sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, msg);
                    }
                    // 记录当前按下触发的按键，用于按键抬起时匹配
                    if (startMsgs.length == 1) {
                        // A single message is remembered under its joypad key so the release can
                        // remove it. Several messages mean a hat direction, recorded as the empty
                        // gamePadABS placeholder that clearAllKeyDown turns into zero hat
                        // messages.
                        downEventMap.put(point.joypad.keyCodeEvent, startMsgs[0]);
                    } else {
                        downEventMap.put("gamePadABS", "");
                    }
                }
            }
            // Keys with a code go out as keyDown unless interceptKey claims them. Keys without one
            // go out by name as "1", with the device's gamepad number.
            if (!valid) {
                if (keyCodeToSend != 0) {
                    if (interceptKey(keyCode)) {
                        return false;
                    }
                    sendKeyboardEvent("keyDown", keyCodeToSend);
                } else {
                    String gamepadNum = GamePadManager.getInstance().getGamePadNum(event.getDevice());
                    sendKeyboardEvent("1", KeyEvent.keyCodeToString(event.getKeyCode()), gamepadNum);
                }
            }
        } else {
            // Remaining modes, including raw gamepad mode 1, use the same fallback as battle mode.
            if (keyCodeToSend != 0) {
                if (interceptKey(keyCode)) {
                    return false;
                }
                sendKeyboardEvent("keyDown", keyCodeToSend);
            } else {
                String gamepadNum = GamePadManager.getInstance().getGamePadNum(event.getDevice());
                sendKeyboardEvent("1", KeyEvent.keyCodeToString(event.getKeyCode()), gamepadNum);
            }
        }
        return false;
    }

    /**
     * Sends keyUp for every code that sendDpadKey recorded as pressed, then empties the set.
     * Removing through the iterator avoids a ConcurrentModificationException. It is called when
     * keyboard input mode takes over, so remapped keys are not left held.
     */
    private void clearDpadMapDownEvent() {
        Iterator<Integer> iterator = dpadKeyDown.iterator();
        while (iterator.hasNext()) {
            int code = iterator.next();
            sendKeyboardEvent("keyUp", code);
            iterator.remove();
        }
    }

    @Override
    public void updateX86MousePosition(int x, int y) {
        if (tvMouseManager != null) {
            tvMouseManager.setMousePoint(new Point(x, y));
        }
    }

    @Override
    public void updateX86MouseState(boolean state) {
        if (tvMouseManager != null) {
            tvMouseManager.setMouseState(state);
        }
    }

    @Override
    public void stickVibrator(int small, int big) {
        if (privilinUsbManager != null) {
            privilinUsbManager.vibrator(small / 257, big / 257);
        }
    }

    /**
     * 释放操作
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Mirrors onKeyDown but does not report the input device. A release must follow the same
        // branch its press took, so the mode and keyboard-mode checks here match those in
        // onKeyDown; changing one side alone can leave keys or touches held.
        LogUtils.d(TAG, "onKeyUp -----------: " + keyCode);
        if (7 == mCurrentInputMode) {
            return false;
        }
        if (IS_X86_GAME) {//x86
            if (!isPlaying()) {
                return false;
            }
            // On x86, a joystick key is sent as gamepad state and then still checked as a mouse
            // back key or mapped key, whereas onKeyDown chooses only one.
            if (HmInputDeviceManager.isJoyStick(event)) {
                sendGamePadData(event);
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && HmInputDeviceManager.isMouse(event)) {
                if (tvMouseManager != null) {
                    tvMouseManager.sendRMouseClickEvent(false);
                    return true;
                }
            }
            if (HmInputDeviceManager.getRealInputOp(keyCode) != null) {
                sendKeyCodeUp(HmInputDeviceManager.getRealInputOp(keyCode));
            } else {
                LogUtils.d(TAG, "this key is not support transfer  :" + keyCode);
            }
            return false;
        }

        // As in onKeyDown, a mouse back key mapped at 991 in a native dpad game releases that dpad
        // key; any other back key falls through with the dpad keys.
        switch (keyCode) {
            case KeyEvent.KEYCODE_ESCAPE:
                return false;
            case KeyEvent.KEYCODE_BACK:
                if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE) {
                    PointCoord mouseClick = mappingEventMap != null ? mappingEventMap.get(991) : null;
                    if (isNativeDpadGame() && mappingEventMap != null && mouseClick != null) {
                        sendDpadKey(mouseClick.toKeyCode, KeyEvent.ACTION_UP, KeyEvent.keyCodeToString(KeyEvent.KEYCODE_DPAD_CENTER));
                        LogUtils.d(TAG, "hmcprequest ==sendEventContent = 鼠标右键映射---up " + mouseClick.toKeyCode);
                        return true;
                    }
                }
                // 未被鼠标映射处理的返回键与方向键一同处理
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                //RTC方向键
                if (mCurrentInputMode == 4) {
                    // Releases are not filtered by repeat count. A released back key reaches
                    // processDpadInput but is ignored there, since only the four direction codes
                    // stop the dpad timer.
                    processDpadInput(keyCode, 2);
                }
                break;
            default:
                break;
        }
        int keyCodeToSend = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
        if (mCurrentInputMode == 4) { //映射模式
            if (KeyEvent.isGamepadButton(keyCode)) {
                GamePadManager.getInstance().sendStartGamepad(getWebSocketManager(), event.getDevice());
                LogUtils.e(TAG, "onKeyup -----------:KeyEvent.isGamepadButton(keyCode) " + keyCode);
                mappingProcessKey(event, 2);
            } else {
                if (KeyMapUtil.isDpadNumKey(event) || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    LogUtils.e(TAG, "onKeyup  isNumKey(keyCode) -----------: mCurrentInputMode == GAMEPAD_MODE_MAP");
                    if (KeyMapUtil.isKeyboardEvent(event)) {
                        if (mCurrentKeyboardMode == KEYBOARDPAD_MODE_MAP) {
                            processKeyboard(event, 2);
                        } else if (mCurrentKeyboardMode == KEYBOARDPAD_MODE_INPUT && keyCodeToSend != 0) {
                            sendKeyboardEvent("keyUp", keyCodeToSend);
                        }
                    } else {
                        mappingProcessKey(event, 2);
                    }
                } else {
                    //未被键盘监听的统一按键盘处理
                    if (mCurrentKeyboardMode == KEYBOARDPAD_MODE_MAP) {
                        processKeyboard(event, 2);
                    } else if (mCurrentKeyboardMode == KEYBOARDPAD_MODE_INPUT && keyCodeToSend != 0) {
                        sendKeyboardEvent("keyUp", keyCodeToSend);
                    }
                }
            }
        } else if (mCurrentInputMode == 2) { //鼠标模式
            // Mouse-mode releases pass straight to the cursor manager; there is no repeat check
            // here.
            if (KeyEvent.isGamepadButton(keyCode)) {
                LogUtils.e(TAG, "onKeyup -----------:KeyEvent.GAMEPAD_MODE_MOUSE(keyCode) " + keyCode);
                if (keyCode == KeyEvent.KEYCODE_BUTTON_A) { //仅支持A键
                    processMouseMove(event);
                }
            } else {
                if (KeyMapUtil.isDirectionKey(keyCode)) {
                    processMouseMove(event);
                }
            }
        } else if (mCurrentInputMode == 5) { //dpad模式
            if (KeyEvent.isGamepadButton(keyCode)) {
                GamePadManager.getInstance().sendStartGamepad(getWebSocketManager(), event.getDevice());
            }
            if (mCurrentKeyboardMode == KEYBOARDPAD_MODE_MAP) {
                processDpadKey(event);
            } else if (mCurrentKeyboardMode == KEYBOARDPAD_MODE_INPUT) {
                clearDpadMapDownEvent();
                if (keyCodeToSend != 0) {
                    sendKeyboardEvent("keyUp", keyCodeToSend);
                }
            }
        } else if (mCurrentInputMode == 6) {//竞技模式遥控器键为JOYPAD（手机端为DPAD）
            // Rebuilds the same joypad mapping as the press did, so validity matches the press
            // unless the mapping changed in between. The release messages are sent, and the record
            // made on press is removed.
            boolean valid = false;
            if ((event.getSource() & InputDevice.SOURCE_DPAD) == InputDevice.SOURCE_DPAD
                    && mCurrentKeyboardMode == KEYBOARDPAD_MODE_MAP) {
                PointCoord point = mappingEventMap.get(keyCode);
                int stage = mBattleMode != null ? mBattleMode.player : 0;
                String[] startMsgs = buttonMappingUtil.getDpad2JoypadMappingData(1, point, stage);
                String[] endMsgs = buttonMappingUtil.getDpad2JoypadMappingData(2, point, stage);
                valid = endMsgs != null && endMsgs.length > 0
                        && startMsgs != null && startMsgs.length > 0;
                LogUtils.d(TAG, "tv_battle->mapping data validation is: " + valid + "， when key up event");
                if (valid && getWebSocketManager() != null && getWebSocketManager().isConnect(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE)) {
                    String gamePadNum = getGamePadNumInBattle("");
                    for (String msg : endMsgs) {
                        msg = String.format(Locale.ENGLISH, "gamePad%s:%s", gamePadNum, msg);
                        getWebSocketManager().sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, msg);
                    }
                    // The two-argument remove deletes the hat placeholder only while its value is
                    // still the empty string stored on press or by processJoystickInput.
                    if (endMsgs.length == 1 && point != null) {
                        downEventMap.remove(point.joypad.keyCodeEvent);
                    } else {
                        downEventMap.remove("gamePadABS", "");
                    }
                }
            }
            if (!valid) {
                if (keyCodeToSend != 0) {
                    if (interceptKey(keyCode)) {
                        return false;
                    }
                    sendKeyboardEvent("keyUp", keyCodeToSend);
                } else {
                    String gamepadNum = GamePadManager.getInstance().getGamePadNum(event.getDevice());
                    sendKeyboardEvent("0", KeyEvent.keyCodeToString(event.getKeyCode()), gamepadNum);
                }
            }
        } else {
            if (keyCodeToSend != 0) {
                if (interceptKey(keyCode)) {
                    return false;
                }
                sendKeyboardEvent("keyUp", keyCodeToSend);
            } else {
                String gamepadNum = GamePadManager.getInstance().getGamePadNum(event.getDevice());
                sendKeyboardEvent("0", KeyEvent.keyCodeToString(event.getKeyCode()), gamepadNum);
            }
        }
        return false;
    }

    @Override
    public boolean processMouseMove(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_BUTTON_A:
                mMouseManager.onclick(this, event);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void processDpadInput(int keyCode, int type) {
        if (buttonDirection == null) {
            return;
        }

        if (type == 1) {
            sendMotionEvent(type, buttonDirection);
            cacheModeMapEvent(type, 0.0f, 0.0f, buttonDirection);
            cleanDpadTimer();
            startDpadTimer(keyCode, buttonDirection);
        } else if (type == 2) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    cleanDpadTimer();
                    sendMotionEvent(3, dpadPoint);
                    sendMotionEvent(type, dpadPoint);
                    cacheModeMapEvent(type, 0.0f, 0.0f, buttonDirection);
                    break;
            }
        }
    }

    @Override
    protected void processJoystickInput(MotionEvent event, int historyPos) {
        final InputDevice mInputDevice = event.getDevice();
        if (mInputDevice == null) {
            return;
        }
        // Get joystick position.
        // Many game pads with two joysticks report the position of the second
        // joystick
        // using the Z and RZ axes so we also handle those.
        float x = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_X, historyPos);
        float xHat = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_HAT_X, historyPos);
        float z = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_Z, historyPos);
        float y = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_Y, historyPos);
        float yHat = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_HAT_Y, historyPos);
        float rz = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_RZ, historyPos);
        LogUtils.d(TAG, "sendtext processJoystickInput xHat:" + xHat + " yHat:" + yHat);
        // Send video event based on joystick x y
        processJoystickInput(mInputDevice, x, xHat, z, y, yHat, rz);
    }

    /**
     * x/y为左摇杆，z/rz为右摇杆，xHat/yHat为十字键
     */
    private void processJoystickInput(InputDevice mInputDevice,
                                      float x, float xHat, float z, float y, float yHat, float rz) {
        // Mouse mode: the left stick drives the cursor. The move loop starts once when the stick
        // leaves centre and stops only when both axes are exactly 0.
        if (mCurrentInputMode == 2) {
            mZ = x;
            mRZ = y;
            LogUtils.d(TAG, "processJoystickInput mRZ ---" + mZ + ", " + mRZ);
            if (mZ == 0 && mRZ == 0) {
                mMouseMoving = false;
                mTVHandler.removeMessages(MSG_MOVE_MOUSE);
            } else if (!mMouseMoving) {
                mMouseMoving = true;
                mTVHandler.sendEmptyMessage(MSG_MOVE_MOUSE);
            }
        } else if (mCurrentInputMode == 4) { //映射, 需要兼容轨迹球和十字键
            //轨迹球L
            String msgT = String.format(Locale.ENGLISH, "mode map:%.4f:%.4f:%.4f:%.4f", x, y, xHat, yHat);
            LogUtils.d("ButtonMapp", "processJoystickInput: " + msgT);
            // The left trackball status mAxisStatus is 0 when idle, 1 when held and 2 when
            // released. Leaving centre from 0 touches down; leaving it from 2 becomes held again
            // without a new down. Returning to centre moves the touch back to the trackball point
            // and starts a fresh mTrackBallTask, cancelling any earlier one.
            if (mTrackBallL != null) {
                if (x == 0.0f && y == 0.0f) {
                    if (mAxisStatus == 1) { //由down->up
                        mAxisStatus = 2;
                        sendMotionEvent(3, mTrackBallL);
                        cancelTimer(mTrackBallTask);
                        mTrackBallTask = new BaseRtcVideoView.TrackBallTask(Constants.TRACK_BALL_TASK_TIMER, Constants.TRACK_BALL_TASK_TIMER);
                        mTrackBallTask.start();
                    }
                } else {
                    if (mAxisStatus != 1) { //由up->down
                        if (mAxisStatus == 0) {
                            sendMotionEvent(1, mTrackBallL);
                            cacheModeMapEvent(1, 0, 0, mTrackBallL);
                        }
                        mAxisStatus = 1;
                    } else if (mAxisStatus == 1) {
                        LogUtils.d("ButtonMapp", "mAxisStatus == ACTION_DOWN_TYPE: " + msgT);
                        // Inside the range distencePC accepts, the stick offset is used as it is;
                        // otherwise the pair returned by getPCdistence replaces it. Example:
                        // trackball at x 0.2 with rx 0.1 and stick x 0.5 gives 0.2 + 0.1 × 0.5 =
                        // 0.25.
                        if (TrackBallUtil.distencePC(x, y)) {
                            sendMotionEvent(3, new AbsIjkVideoView.FPoint(mTrackBallL.x + mTrackBallL.rx * x,
                                    mTrackBallL.y + mTrackBallL.ry * y));
                        } else {
                            String[] temps = TrackBallUtil.getPCdistence(x, y);
                            float xx = Float.parseFloat(temps[0]);
                            float yy = Float.parseFloat(temps[1]);
                            sendMotionEvent(3, new AbsIjkVideoView.FPoint(mTrackBallL.x + mTrackBallL.rx * xx,
                                    mTrackBallL.y + mTrackBallL.ry * yy));
                        }
                    }
                }
            }
            //轨迹球R
            if (mTrackBallR != null) {
                // Right trackball: the same press, hold and release states, kept in mAxisStatusR,
                // but a release lifts the touch at once. With mTrackBallRMove set, moves go
                // through sendTrackBallRMove instead of touch moves.
                if (z == 0.0f && rz == 0.0f) {
                    if (mAxisStatusR == 1) { //由down->up
                        mAxisStatusR = 2;
                        if (mTrackBallRMove) {
                            sendTrackBallRMove(false, z, rz);
                        } else {
                            sendMotionEvent(3, mTrackBallR);
                            sendMotionEvent(2, mTrackBallR);
                            cacheModeMapEvent(2, 0, 0, mTrackBallR);
                        }
                    }
                } else {
                    if (mAxisStatusR != 1) { //由up->down
                        mAxisStatusR = 1;
                        if (!mTrackBallRMove) {
                            sendMotionEvent(1, mTrackBallR);
                            cacheModeMapEvent(1, 0, 0, mTrackBallR);
                        } else {
                            sendMotionEvent(1, mTrackBallR);
                            sendTrackBallRMove(true, z, rz);
                            cacheModeMapEvent(1, 0, 0, mTrackBallR);
                        }
                    } else if (mAxisStatusR == 1) {
                        // An unset radius defaults to 0.18. With trackball x 0.7 and z 1.0, the
                        // touch moves to 0.7 + 0.18 × 1.0 = 0.88.
                        if (mTrackBallR.rx == 0) {
                            LogUtils.d(TAG, "init mTrackBallR.rx");
                            mTrackBallR.rx = 0.18f;
                        }
                        if (mTrackBallR.ry == 0) {
                            LogUtils.d(TAG, "init mTrackBallR.ry");
                            mTrackBallR.ry = 0.18f;
                        }
                        if (mTrackBallRMove) {
                            sendTrackBallRMove(true, z, rz);
                        } else {
                            sendMotionEvent(3, new AbsIjkVideoView.FPoint(mTrackBallR.x + mTrackBallR.rx * z,
                                    mTrackBallR.y + mTrackBallR.ry * rz));
                        }
                    }
                }
            }

            // When a right-stick mapping with a non-zero key code exists, any right-stick
            // deflection moves its point from the origin by 0.06 × z and 0.11 × rz, and the result
            // is stored back into the mapping. Example: z 0.5 shifts x by 0.03.
            if (mTrackBallRZ != null && mTrackBallRZ.keyCode != 0 && (rz != 0 || z != 0)) {
                float xxx = z;
                float yyy = rz;
                if (!TrackBallUtil.distencePC(z, rz)) {
                    String[] temps = TrackBallUtil.getPCdistence(z, rz);
                    xxx = Float.parseFloat(temps[0]);
                    yyy = Float.parseFloat(temps[1]);
                }
                mTrackBallRZ.x = mTrackBallRZ.oX + xxx * 0.06f;
                mTrackBallRZ.y = mTrackBallRZ.oY + yyy * 0.11f;
                sendMotionEvent(3, new AbsIjkVideoView.FPoint(mTrackBallRZ.x, mTrackBallRZ.y));
            }

            // Hat values are handled for the mapped cross keys after both trackballs.
            mappingProcessDpad(xHat, yHat);
        } else if (mCurrentInputMode == 1 || mCurrentInputMode == 6) {
            // Raw gamepad (1) and battle (6) modes. The sticks go through processTrackball. Hat
            // values are sent only when one of them changed, and a non-zero hat is recorded as the
            // gamePadABS placeholder so clearAllKeyDown can zero it.
            if (getWebSocketManager() == null) {
                return;
            }
            String gamePadNum = processTrackball(mInputDevice, x, z, y, rz);
            boolean updateHat = false;
            if (mLastHatX != xHat) {
                mLastHatX = xHat;
                updateHat = true;
            }
            if (mLastHatY != yHat) {
                mLastHatY = yHat;
                updateHat = true;
            }
            if (updateHat) {
                String messageTextX = String.format(Locale.ENGLISH, "gamePad%s:ABS_HAT0X:%.4f", getGamePadNumInBattle(gamePadNum), xHat);
                LogUtils.d(TAG, "processJoystickInput sendKeyboardEvent---" + messageTextX);
                getWebSocketManager().sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, messageTextX);
                String messageTextY = String.format(Locale.ENGLISH, "gamePad%s:ABS_HAT0Y:%.4f", getGamePadNumInBattle(gamePadNum), yHat);
                LogUtils.d(TAG, "processJoystickInput sendKeyboardEvent---" + messageTextY);
                getWebSocketManager().sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, messageTextY);
                if (yHat == 0 && xHat == 0) {
                    downEventMap.remove("gamePadABS");
                } else {
                    downEventMap.put("gamePadABS", "");
                }
            }
        } else if (mCurrentInputMode == 5) {//处理十字键方向判断
            // Dpad mode: the sticks still go out as raw moves, while hat changes become synthetic
            // key events 994–997 for processDpadKey.
            processTrackball(mInputDevice, x, z, y, rz);
            boolean updateHat = false;

            if (mLastHatX != xHat) {
                mLastHatX = xHat;
                updateHat = true;
            }

            if (mLastHatY != yHat) {
                mLastHatY = yHat;
                updateHat = true;
            }

            if (updateHat) {
                LogUtils.d(TAG, " mCurrentInputMode == GAMEPAD_MODE_DPAD---" + xHat + "   " + yHat);
                // 994右 995左 996下 997上
                int keyCode = 0;
                int action = KeyEvent.ACTION_UP;

                // A press needs a value beyond ±0.5. A release is sent only when the axis is
                // exactly 0, and then for whichever side was recorded as held. Example: xHat 1.0
                // presses 994 and sets rightIsDown, and a later xHat 0 releases 994 and clears the
                // flag. A value such as 0.3 sends nothing.
                if (xHat > 0.5) {
                    rightIsDown = true;
                    keyCode = 994;
                    action = KeyEvent.ACTION_DOWN;
                } else if (xHat < -0.5) {
                    leftIsDown = true;
                    keyCode = 995;
                    action = KeyEvent.ACTION_DOWN;
                } else if (xHat == 0) {
                    if (rightIsDown) {
                        rightIsDown = false;
                        keyCode = 994;
                    } else if (leftIsDown) {
                        leftIsDown = false;
                        keyCode = 995;
                    }
                    action = KeyEvent.ACTION_UP;
                }
                // keyCode stays 0 when the axis sits between the thresholds, or returns to 0 with
                // nothing held, so no event is built.
                if (keyCode != 0) {
                    KeyEvent keyEventX = new KeyEvent(action, keyCode);
                    processDpadKey(keyEventX);
                }
                keyCode = 0;
                action = KeyEvent.ACTION_UP;

                // The same scheme applies to Y: positive presses down (996) and negative presses
                // up (997).
                if (yHat > 0.5) {
                    downIsDown = true;
                    keyCode = 996;
                    action = KeyEvent.ACTION_DOWN;
                } else if (yHat < -0.5) {
                    upIsDown = true;
                    keyCode = 997;
                    action = KeyEvent.ACTION_DOWN;
                } else if (yHat == 0) {
                    if (downIsDown) {
                        downIsDown = false;
                        keyCode = 996;
                    } else if (upIsDown) {
                        upIsDown = false;
                        keyCode = 997;
                    }
                    action = KeyEvent.ACTION_UP;
                }

                if (keyCode != 0) {
                    KeyEvent keyEventY = new KeyEvent(action, keyCode);
                    processDpadKey(keyEventY);
                }
            }
        }
    }

    /**
     * Keeps the last value of all four stick axes and, when any changed, sends them together in
     * one MOVE_EVENT line. For each stick it records in downEventMap a release message with that
     * stick zeroed and the other at its current value, or drops the record once the stick is back
     * at 0. Example: x 0.5 with the others 0 sends 0.5000:0.0000:0.0000:0.0000 and stores all
     * zeros under gamePadTrackBallL. It returns the device's gamepad number for the caller's hat
     * messages.
     */
    private String processTrackball(InputDevice mInputDevice, float x, float z, float y, float rz) {
        boolean updateTrackballL = false;
        boolean updateTrackballR = false;
        String gamePadNum = GamePadManager.getInstance().getGamePadNum(mInputDevice);
        if (mLastX != x) {
            mLastX = x;
            updateTrackballL = true;
        }
        if (mLastY != y) {
            mLastY = y;
            updateTrackballL = true;
        }
        if (mLastZ != z) {
            mLastZ = z;
            updateTrackballR = true;
        }
        if (mLastRZ != rz) {
            mLastRZ = rz;
            updateTrackballR = true;
        }
        LogUtils.d(TAG, "sendtext processJoystickInput:" + updateTrackballL + updateTrackballR);
        if (updateTrackballL || updateTrackballR) {
            String messageTextL = String.format(Locale.ENGLISH, "gamePad%s:MOVE_EVENT:%.4f:%.4f:%.4f:%.4f",
                    getGamePadNumInBattle(gamePadNum), mLastX, mLastY, mLastZ, mLastRZ);
            if (getWebSocketManager() != null) {
                getWebSocketManager().sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, messageTextL);
            } else {
                LogUtils.e(TAG, "=======processTrackball(), getWebSocketManager()= null======");
            }
            if (updateTrackballL) {
                if (mLastX == 0 && mLastY == 0) {
                    downEventMap.remove("gamePadTrackBallL");
                } else {
                    String messageTextZeros = String.format(Locale.ENGLISH, "gamePad%s:MOVE_EVENT:%.4f:%.4f:%.4f:%.4f",
                            getGamePadNumInBattle(gamePadNum), 0.0f, 0.0f, mLastZ, mLastRZ);
                    downEventMap.put("gamePadTrackBallL", messageTextZeros);
                }
            }
            if (updateTrackballR) {
                if (mLastZ == 0 && mLastRZ == 0) {
                    downEventMap.remove("gamePadTrackBallR");
                } else {
                    String messageTextZeros = String.format(Locale.ENGLISH, "gamePad%s:MOVE_EVENT:%.4f:%.4f:%.4f:%.4f",
                            getGamePadNumInBattle(gamePadNum), mLastX, mLastY, 0.0f, 0.0f);
                    downEventMap.put("gamePadTrackBallR", messageTextZeros);
                }
            }
        }
        return gamePadNum;
    }

    /**
     * 设置灵敏度 0~1
     */
    @Override
    public void setSensitivityMouse(float sensitivity) {
        // Values outside 0..1 are ignored. Example: 0 gives 0.16, and 1 gives 1.56.
        if (sensitivity < 0 || sensitivity > 1) {
            return;
        }
        sensitivityMouse = sensitivity;
        sensitivityMouseResult = (float) (sensitivityMouse * 1.4 + 0.16);
        LogUtils.d(TAG, "sensitivityMouseResult:" + sensitivityMouseResult);
    }

    public float getSensitivityMouse() {
        return sensitivityMouse;
    }

    @Override
    public int getMouseOperation() {
        return isListenHover ? MOUSE_OPERATION_UNLOCKED : MOUSE_OPERATION_LOCKED;
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        LogUtils.d(TAG, " onGenericMotionEvent");
        SwitchControllerManager.getInstance().reportGamePadDeviceInfo(event);
        if (IS_X86_GAME) {
            if (!isPlaying()) {
                return false;
            }

            if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {//7
                if (tvMouseManager != null) {
                    tvMouseManager.sendPhysicalMouseMove((int) event.getX(), (int) event.getY());
                }
            }
            if (event.getAction() == MotionEvent.ACTION_SCROLL) {//8
                if (tvMouseManager != null) {
                    tvMouseManager.sendMouseWheel(event.getAxisValue(MotionEvent.AXIS_VSCROLL));
                }
            }
            if (IS_X86_GAME && HmInputDeviceManager.isJoyStick(event)) {
                LogUtils.d(TAG, "onGenericMotionEvent InputDevice = " + event.getDevice());
                sendGamePadData(event);
            }
            return true;
        } else {
            if ((event.getSource() & InputDevice.SOURCE_MOUSE)
                    == InputDevice.SOURCE_MOUSE) {
                sendInputDevice(2, 1);
            }
            if (morePointIsRun) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_HOVER_MOVE && isListenHover) {
                LogUtils.d(TAG, "=============onGenericMotionEvent--------processMouseMove");
                // Hover history samples are replayed oldest first, then the current one, so
                // movement batched between frames still reaches the virtual touch.
                final int historySize = event.getHistorySize();
                for (int i = 0; i < historySize; i++) {
                    processMouseMove(event, i);
                }
                processMouseMove(event, -1);
                return true;
            }
            //Check that the event came from a joystick or gamepad since a generic
            //motion event could have come from the touch screen.
            if ((event.getSource() & InputDevice.SOURCE_JOYSTICK)
                    == InputDevice.SOURCE_JOYSTICK &&
                    event.getAction() == MotionEvent.ACTION_MOVE) {
                // Each joystick batch announces the gamepad and reports device type 3 before its
                // samples are processed.
                GamePadManager.getInstance().sendStartGamepad(getWebSocketManager(), event.getDevice());
                sendInputDevice(3, 1);
                // Process all historical movement samples in the batch.
                final int historySize = event.getHistorySize();
                for (int i = 0; i < historySize; i++) {
                    processJoystickInput(event, i);
                }
                // Process the current movement sample in the batch (position -1).
                processJoystickInput(event, -1);
                return true;
            }
            return super.onGenericMotionEvent(event);
        }
    }

    /**
     * x86下发送手柄按键、扳机和摇杆数据
     *
     * @param event
     */
    private void sendGamePadData(InputEvent event) {
        // Sends the device's whole state as five protobuf messages: buttons, left trigger, right
        // trigger, left stick, right stick. Triggers from motion events are scaled to 0..255, so
        // 0.5 gives 127; from key events, a pressed trigger is 255. Stick axes are scaled by
        // 32767, so 1.0 gives 32767 and -0.5 gives -16383.
        int index = HmInputDeviceManager.getIndexByEvent(event);
        JoyStickBean joyValue = null;
        if (event instanceof MotionEvent) {
            joyValue = HmInputDeviceManager.parseJoyMotion((MotionEvent) event);
        } else {
            joyValue = HmInputDeviceManager.parseJoyKey((KeyEvent) event);
        }
        LogUtils.d(TAG, "joyValue=" + joyValue.toString() + ";" + joyValue.getBtnValue());
        String vendorId = HmInputDeviceManager.getVendorId(event);
        LogUtils.d(TAG, "sendGamePadData vendorId=" + vendorId);
        sendEvent(ProtoBufUtil.getGamePadData(joyValue.getBtnValue(), vendorId, index));
        int l2 = 0;
        int r2 = 0;
        if (event instanceof MotionEvent) {
            if (joyValue.L2) {
                l2 = (int) (joyValue.L2AxisValue * 0xFF);
            }
            if (joyValue.R2) {
                r2 = (int) (joyValue.R2AxisValue * 0xFF);
            }
        } else {
            if (joyValue.L2) {
                l2 = 0xFF;
            }
            if (joyValue.R2) {
                r2 = 0xFF;
            }
        }
        sendEvent(ProtoBufUtil.getGamePadLTData(l2, vendorId, index));
        sendEvent(ProtoBufUtil.getGamePadRTData(r2, vendorId, index));
        sendEvent(ProtoBufUtil.getGamePadStickData(new Point((int) (joyValue.L_X * 0x7FFF), (int) (joyValue.L_Y * 0x7FFF)), vendorId, index));
        sendEvent(ProtoBufUtil.getGamepadThumbRData(new Point((int) (joyValue.R_X * 0x7FFF), (int) (joyValue.R_Y * 0x7FFF)), vendorId, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (IS_X86_GAME) {
            //默认处理Touch事件
            if (!isPlaying()) {
                return false;
            }
            tvMouseManager.touchEvent(event);
            return true;
        } else {
            if ((event.getSource() & InputDevice.SOURCE_MOUSE)
                    == InputDevice.SOURCE_MOUSE && isNativeDpadGame() &&
                    mappingEventMap != null && mappingEventMap.get(990) != null) {
                PointCoord mouseClick = mappingEventMap.get(990);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (mouseClick != null) {
                        sendDpadKey(mouseClick.toKeyCode, KeyEvent.ACTION_DOWN, KeyEvent.keyCodeToString(KeyEvent.KEYCODE_DPAD_CENTER));
                        LogUtils.d(TAG, "hmcprequest ==sendEventContent = 鼠标左键映射---down " + mouseClick.toKeyCode);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (mouseClick != null) {
                        sendDpadKey(mouseClick.toKeyCode, KeyEvent.ACTION_UP, KeyEvent.keyCodeToString(KeyEvent.KEYCODE_DPAD_CENTER));
                        LogUtils.d(TAG, "hmcprequest ==sendEventContent = 鼠标左键映射---up " + mouseClick.toKeyCode);
                    }
                }
                return true;
            } else if ((event.getSource() & InputDevice.SOURCE_MOUSE) == InputDevice.SOURCE_MOUSE && isListenHover) {
                if (event.getButtonState() == MotionEvent.BUTTON_PRIMARY && MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    // clickFireButton drops a null coordinate, so a fire touch is sent only when a
                    // fire coordinate exists with key code -2. A fire coordinate with any other
                    // key code sends nothing here, yet the press is still consumed.
                    if ((buttonMappingUtil != null && buttonMappingUtil.mFireCoord == null) || (buttonMappingUtil != null && buttonMappingUtil.mFireCoord.keyCode == -2)) { //如果没有开火按钮或者开火键为-2
                        LogUtils.d(TAG, "==sendEventContent = 鼠标左键映射开火键---down");
                        sendInputDevice(2, 1);
                        clickFireButton(1, buttonMappingUtil.mFireCoord);
                    } else {
                        LogUtils.d(TAG, "==sendEventContent = 自定义开火键 down");
                    }
                    return true;
                } else if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_UP) {
                    // The release is matched on the action alone, not on the button state, so any
                    // mouse button's release ends the fire touch under the same conditions.
                    if (buttonMappingUtil.mFireCoord == null || (buttonMappingUtil.mFireCoord != null && buttonMappingUtil.mFireCoord.keyCode == -2)) {
                        LogUtils.d(TAG, "==sendEventContent = 鼠标左键映射开火键----up");
                        clickFireButton(2, buttonMappingUtil.mFireCoord);
                    } else {
                        LogUtils.d(TAG, "==sendEventContent = 自定义开火键 up");
                    }
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Drags are handled like hover moves, but use only the current sample.
                    sendInputDevice(2, 1);
                    LogUtils.d(TAG, "==processMouseMove = left mouse----down move");
                    processMouseMove(event, -1);
                    return true;
                }
            }
            return super.onTouchEvent(event);
        }
    }

    /**
     * 处理按键移动
     */
    @Override
    public void processMouseMove(MotionEvent event, int historyPos) {
        // Turns pointer motion into drags of a virtual touch. The first event after a release
        // presses at mMouseDown and records the raw pointer position. Later events use the delta
        // from the last position, divided by the screen size and scaled by sensitivity: 96 px on a
        // 1920 px wide screen at sensitivity 1.0 moves 0.05. A pointer pinned at a screen edge
        // reports no delta, so a fixed edgeSpeed step keeps it moving.
        final InputDevice mInputDevice = event.getDevice();
        if (mInputDevice == null) {
            return;
        }
        if (mAxisStatusMouse != 1) { //由up->down
            if (mMouseDown != null) {
                sendMotionEvent(1, mMouseDown);
                mAxisStatusMouse = 1;
                mLastMouseX = event.getX();
                mLastMouseY = event.getY();
            }
        } else {
            float x = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_X, historyPos);
            float y = getCenteredAxis(event, mInputDevice, MotionEvent.AXIS_Y, historyPos);
            LogUtils.d(TAG, "processMouseMove event AXIS_X:" + x + " AXIS_Y:" + y + " last x: "
                    + mLastMouseX + " last y: " + mLastMouseY + " mAxisStatusMouse:" + mAxisStatusMouse);
            float distancex = x - mLastMouseX;
            float distancey = y - mLastMouseY;
            float edgex = 0;
            float edgey = 0;
            // The edge check runs only when the axis did not change. Within 1 px of the left or
            // top edge the step is negative, and within 1 px of the right or bottom edge it is
            // positive; at sensitivity 1.0 that is 0.001 per event.
            if (distancex == 0) {
                if (x <= 1) {
                    LogUtils.d(TAG, "left----------- axisX:" + x + " axisY:" + y);
                    LogUtils.d(TAG, "left----------- speed to left:");
                    edgex = -edgeSpeed;
                }
                if (x >= screenDisplay.x - 1) {
                    LogUtils.d(TAG, "right----------- axisX:" + x + " axisY:" + y);
                    LogUtils.d(TAG, "right----------- speed to right:");
                    edgex = edgeSpeed;
                }
            }
            if (distancey == 0) {
                if (y <= 1) {
                    LogUtils.d(TAG, "top----------- axisX:" + x + " axisY:" + y);
                    LogUtils.d(TAG, "top----------- speed to  top:");
                    edgey = -edgeSpeed;
                }
                if (y >= screenDisplay.y - 1) {
                    LogUtils.d(TAG, "bottom----------- axisX:" + x + " axisY:" + y);
                    LogUtils.d(TAG, "bottom----------- speed to  bottom:");
                    edgey = edgeSpeed;
                }
            }
            if (Math.abs(edgex) > 0 || Math.abs(edgey) > 0) {
                // withinScope tests mMouseDown as it was before this step. Once the point has left
                // the box around the anchor, the touch is lifted, reset to the anchor and pressed
                // again, like lifting a finger and putting it back, so turning never runs out of
                // room. The step is then added from the anchor.
                if (!withinScope(x, y)) {//不在触摸范围内，发送松开事件，并重置锚点坐标
                    upAndResetMouse();
                    sendMotionEvent(1, mMouseDown);
                    mAxisStatusMouse = 1;
                }
                LogUtils.d(TAG, "processMouseMove event format edge:" + String.format(Locale.ENGLISH, "mode map:%.4f:%.4f", edgex, edgey));
                mMouseDown.x += edgex * sensitivityMouseResult;
                mMouseDown.y += edgey * sensitivityMouseResult;
                sendMouseMotionEvent(3, new AbsIjkVideoView.FPoint(mMouseDown.x, mMouseDown.y));
                mLastMouseX = x;
                mLastMouseY = y;
            } else {
                if (!withinScope(x, y)) {
                    upAndResetMouse();
                    sendMotionEvent(1, mMouseDown);
                    mAxisStatusMouse = 1;
                }
                LogUtils.d(TAG, "processMouseMove event distance x:" + distancex + " distance y:" + distancey);
                float edgex1 = distancex / screenDisplay.x * sensitivityMouseResult;
                float edgey2 = distancey / screenDisplay.y * sensitivityMouseResult;
                LogUtils.d(TAG, "processMouseMove event format:" + String.format(Locale.ENGLISH, "mode map:%.4f:%.4f", edgex1, edgey2));
                mMouseDown.x += edgex1;
                mMouseDown.y += edgey2;
                sendMouseMotionEvent(3, new AbsIjkVideoView.FPoint(mMouseDown.x, mMouseDown.y));
                mLastMouseX = x;
                mLastMouseY = y;
            }
        }
    }

    /**
     * Strict bounds. With the defaults, mMouseDown must satisfy 0.3 < x < 0.9 and 0.2 < y < 0.6.
     */
    private boolean withinScope(float x, float y) {
        return mMouseDown.x > mMouseDownX - mMouseDownRX &&
                mMouseDown.x < (mMouseDownX + mMouseDownRX) &&
                mMouseDown.y > (mMouseDownY - mMouseDownRY) &&
                mMouseDown.y < (mMouseDownY + mMouseDownRY);

    }

    /**
     * 发送up事件，重置初始值
     */
    private void upAndResetMouse() {
        // Releases at the current point before moving it back, so the up is sent where the drag
        // ended.
        sendMotionEvent(2, mMouseDown);
        mMouseDown.x = mMouseDownX;
        mMouseDown.y = mMouseDownY;
        mAxisStatusMouse = 0;
    }

    /**
     * Reports the sensitivity and lock state as a scene change, with JSON keys taken from string
     * resources. A JSONException only prints its stack trace.
     */
    private void sendSceneUSBMouseMessage() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(getContext().getString(R.string.privilin_hmcp_scene_usb_mouse_sensitivity), sensitivityMouse);
            jsonObject.put(getContext().getString(R.string.privilin_hmcp_scene_usb_mouse_operation_mode), isListenHover ? MOUSE_OPERATION_UNLOCKED : MOUSE_OPERATION_LOCKED);
            sendSceneChangedMessage(getContext().getString(R.string.privilin_hmcp_scene_usb_mouse_change), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开火
     */
    private void clickFireButton(int type, PointCoord coord) {
        // A null coordinate sends nothing.
        LogUtils.d(TAG, "clickFireButton actionType" + type + " coord==null? " + (coord == null));
        if (coord == null) {
            return;
        }
        sendMotionEvent(type, coord);
    }

    /**
     * 切换准心（鼠标视角）状态
     */
    private void clickSightbeadButton() {
        //准心键需要up掉消息
        if (isListenHover && mAxisStatusMouse == 1) {
            upAndResetMouse();
        }
        // Toggling off while a touch is held releases it first, so no touch is left down. Toggling
        // on sends no press; the next hover event sends it, because mAxisStatusMouse is then not
        // 1. Each toggle reports the new state.
        isListenHover = !isListenHover;
        sendSceneUSBMouseMessage();
        LogUtils.d(TAG, "clickSightbeadButton isListenHover " + isListenHover);
    }

    @Override
    protected void stopPlay() {
        // The scene message is sent before isListenHover is cleared, so it carries the state as it
        // was. The virtual touch is then released before the superclass stops.
        sendSceneUSBMouseMessage();
        isListenHover = false;
        upAndResetMouse();
        super.stopPlay();
    }

    @Override
    public void onFirstFrameArrival() {
        if (isListenHover) {
            sendMotionEvent(1, mMouseDown);
            mAxisStatusMouse = 1;
        }

        super.onFirstFrameArrival();
    }

    /**
     * Example: type 3 at (0.6, 0.4) sends "mouse:3:0.6000,0.4000"; Locale.ENGLISH keeps the
     * decimal separator a dot. Without a socket manager, the call is recorded as an error event
     * with a stack trace instead.
     */
    protected void sendMouseMotionEvent(int type, AbsIjkVideoView.FPoint point) {
        if (getWebSocketManager() != null) {
            String msg = String.format(Locale.ENGLISH, "mouse:%d:%.4f,%.4f", type, point.x, point.y);
            LogUtils.d(TAG, "==sendEventContent = " + msg);
            getWebSocketManager().sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, msg);
        } else {
            CountlyUtil.recordErrorEvent("sendMotionEvent() mWebSocketManager == null; " + currentStatusInfo() + Log.getStackTraceString(new Throwable()));
        }
    }

    @Override
    public boolean setMouseMoveStep(int step) {
        if (mMouseManager == null) {
            return false;
        }
        mMouseManager.setMouseMoveStep(step);
        LogUtils.d(TAG, "progress step:" + step);
        setSensitivityMouse((float) (step * 1.0 / 10));
        return true;
    }

    @Override
    public List getButtonMappings() {
        String content1 = getMetaInfoByKey("key_map_content_tv");
        String content2 = getMetaInfoByKey("key_map_content");
        if (TextUtils.isEmpty(content1) && TextUtils.isEmpty(content2)) {
            LogUtils.e(TAG, "getButtonMappings:mButtonMappingsList数据为空");
            return null;
        }
        List keymappingList = new ArrayList();
        LogUtils.e(TAG, "getButtonMappings:" + content1);
        try {
            JSONObject buttonMappings = new JSONObject();
            if (!TextUtils.isEmpty(content1)) {
                content1 = StringUtils.replaceSpecialStr(content1);
                JSONObject jsonObject = new JSONObject(content1);
                JSONArray jsonArray = jsonObject.getJSONArray("buttonMappingsList");
                JSONObject buttonMappingsObj = jsonArray.getJSONObject(0);
                buttonMappings.put("mappingName", buttonMappingsObj.getString("mappingName"));
                if (TextUtils.isEmpty(mappingVersion)) {
                    buttonMappings.put("joyKeymappingList", buttonMappingUtil.getKeymappingList(buttonMappingsObj, 0));
                    buttonMappings.put("dpadKeymappingList", buttonMappingUtil.getKeymappingList(buttonMappingsObj, 1));
                } else {
                    buttonMappings.put("joyKeymappingList", buttonMappingsObj.getJSONArray("mapping"));
                }
            }
            if (!TextUtils.isEmpty(content2)) {
                buttonMappings.put("keyboardKeymappingList", buttonMappingUtil.getKeymappingList(null, 2));
            }
            keymappingList.add(buttonMappings);
        } catch (JSONException e) {
            LogUtils.e(TAG, e.toString());
        }
        return keymappingList;
    }

    /**
     * Null and empty both count as no keyboard mapping.
     */
    private boolean KeyboardEventMapIsEmpty() {
        return keyboardEventMap == null || keyboardEventMap.isEmpty();
    }

    /**
     * Maps one keyboard press (type 1) or release (type 2) to touches; repeats and an empty
     * keyboard map are ignored. Joypad keys drive the WASD virtual stick. Other keys may toggle
     * the sightbead, update fn state, fire an fn combination or press their own mapped point.
     */
    private boolean processKeyboard(final KeyEvent event, int type) {
        if (event.getRepeatCount() == 0 && !KeyboardEventMapIsEmpty()) {
            int keyCode = event.getKeyCode();
            LogUtils.e("processKeyboard", keyCode + " : " + type);
            if (KeyMapUtil.isJoyPadKey(event.getKeyCode())) {
                if (keyboardDirection == null) {
                    return false;
                }
                // Unset radii take the Constants defaults, so the stick has room to move.
                if (keyboardDirection.rx == 0) {
                    keyboardDirection.rx = Constants.KEYBOARD_RX;
                }
                if (keyboardDirection.ry == 0) {
                    keyboardDirection.ry = Constants.KEYBOARD_RY;
                }
                int tmpx = 0;
                int tmpy = 0;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_A:
                        if (aIsDefault && type == 2) {
                            return false;
                        }
                        // The offset flips sign with type. An A press gives 1 × 2 − 3 = −1 and its
                        // release +1; a D press gives 3 − 2 = +1 and its release −1. S and W
                        // follow D and A for y.
                        tmpx = type * 2 - 3;
                        aIsDefault = false;
                        break;
                    case KeyEvent.KEYCODE_D:
                        if (dIsDefault && type == 2) {
                            return false;
                        }
                        tmpx = 3 - type * 2;
                        dIsDefault = false;
                        break;
                    case KeyEvent.KEYCODE_S:
                        if (sIsDefault && type == 2) {
                            return false;
                        }
                        tmpy = 3 - type * 2;
                        sIsDefault = false;
                        break;
                    case KeyEvent.KEYCODE_W:
                        if (wIsDefault && type == 2) {
                            return false;
                        }
                        tmpy = type * 2 - 3;
                        wIsDefault = false;
                        break;
                }
                // The touch goes down only from a centred stick. It lifts, after moving back to
                // the centre point, only when both sums return to 0. Example: W down makes
                // keyboardY −1 and presses; W up brings it to 0 and lifts.
                if (keyboardX == 0 && keyboardY == 0) { //第一次按下
                    sendMotionEvent(1, keyboardDirection);
                    cacheModeMapEvent(1, 0, 0, keyboardDirection);
                }
                keyboardX += tmpx;
                keyboardY += tmpy;
                // Restarting the timer with the new sums re-aims the ease; with both sums at 0, it
                // only cancels the running timer.
                startKeyboardDirectionTimer(keyboardDirection, keyboardX, keyboardY);
                if (keyboardX == 0 && keyboardY == 0) { //最后一次松开
                    fX = 0;
                    fY = 0;
                    sendMotionEvent(3, keyboardDirection);
                    sendMotionEvent(2, keyboardDirection);
                    cacheModeMapEvent(2, 0, 0, keyboardDirection);
                }
                return true;
            } else {
                if (buttonMappingUtil != null) {
                    if (buttonMappingUtil.mSightbBeadCoord != null && keyCode == buttonMappingUtil.mSightbBeadCoord.keyCode && type == 1) {
                        clickSightbeadButton();
                        return false;
                    }
                }
                PointCoord coord = keyboardEventMap.get(keyCode);
                // A key with no mapping is still considered while an fn key is held, since it may
                // form a combination.
                if (coord == null && !mFnDown) {
                    LogUtils.d(TAG, "processKeyboard coord is null");
                    return false;
                }
                // Fn keys: a press is pushed onto fnList. A release clears combinations only if it
                // is the oldest held fn key, and the fn flag drops once the list is empty. Fn keys
                // never send a touch of their own.
                if (coord != null && coord.isFn) {//fn键
                    if (type == 1) {
                        mFnDown = true;
                        fnList.add(keyCode);
                        LogUtils.e(TAG, "onKeyDown -----------add fn " + keyCode);
                    } else {
                        if (fnList.size() > 0 && fnList.get(0) == keyCode) {
                            fnList.remove(0);
                            cleanFnModeMapEvent(keyCode, true);
                        }
                        if (fnList.isEmpty()) {
                            mFnDown = false;
                        }
                        LogUtils.e(TAG, "onKeyDown -----------remove fn " + keyCode);
                    }
                    return false;
                }
                LogUtils.e(TAG, "onKeyDown -----------actionType " + type + " keyCode" + keyCode + " mFnDown" + mFnDown);
                if (type == 1) {
                    if (!mFnDown) {
                        return sendKeyboardEvent(type, coord);
                    } else {
                        boolean fnExist = false;
                        // Combinations are looked up as 1000 × fn code + key code, newest fn key
                        // first; for example, fn 59 with key 32 is entry 59032. Every held fn key
                        // is tried, and multi-point combinations go through sendMorePointEvent
                        // unless one is already running. Without a single-point match, the key's
                        // own mapping is pressed.
                        for (int i = fnList.size(); i > 0; i--) {
                            int fKeyCode = 1000 * fnList.get(i - 1) + keyCode;
                            if (keyboardEventMap.containsKey(fKeyCode)) {
                                coord = keyboardEventMap.get(fKeyCode);
                                if (coord.pointList != null && coord.pointList.size() > 0 && !morePointIsRun) {
                                    sendMorePointEvent(coord, type);
                                } else if (!morePointIsRun) {
                                    LogUtils.e(TAG, "onKeyDown -----------sendKeboardEvent actionType:" + type + " code :" + fKeyCode);
                                    sendKeboardEvent(coord, type, fKeyCode);
                                    fnExist = true;
                                }
                            }
                        }
                        if (!fnExist && !morePointIsRun) {
                            return sendKeyboardEvent(type, coord);
                        }
                    }
                } else {
                    LogUtils.d(TAG, "up action type" + type);
                    // With an fn key held, the release clears fn-mode touches for this key instead
                    // of lifting a single point.
                    if (!mFnDown) {
                        return sendKeyboardEvent(type, coord);
                    } else if (!morePointIsRun) {
                        cleanFnModeMapEvent(keyCode, false);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Caches the pressed or released point only when sendMotionEvent reports it as sent, so the
     * cache reflects only events that went out.
     */
    private boolean sendKeyboardEvent(int type, PointCoord coord) {
        boolean send = sendMotionEvent(type, coord);
        if (send) {
            cacheModeMapEvent(type, coord.x, coord.y, null);
        }
        return send;
    }

    /**
     * Resets the whole WASD stick state, including fX/fY, so the next timer starts without a
     * previous position.
     */
    private void setKeyboardDirectionDefault() {
        wIsDefault = true;
        aIsDefault = true;
        sIsDefault = true;
        dIsDefault = true;
        keyboardX = 0;
        keyboardY = 0;
        fX = 0;
        fY = 0;
    }

    @Override
    public void release() {
        // The stick state is reset before the superclass release.
        setKeyboardDirectionDefault();
        super.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onInputMessage(String msg) {
        if (msg.startsWith("startIM")) {//IME键盘打开
            LogUtils.d(TAG, "onkeydown onInputMessage startIM");
            mCurrentKeyboardMode = KEYBOARDPAD_MODE_INPUT;
            LogUtils.d(TAG, "onkeydown onInputMessage startIM");
        } else if (msg.startsWith("stopIM")) {//关闭IME键盘
            LogUtils.d(TAG, "onkeydown onInputMessage stopIM");
            setKeyboardDirectionDefault();
            mCurrentKeyboardMode = KEYBOARDPAD_MODE_MAP;
            LogUtils.d(TAG, "onkeydown onInputMessage stopIM");
        }
    }

    @Override
    protected void onInputMessageWsServer(String message) {
        LogUtils.i(TAG, "====onInputMessageWsServer=====" + message);
        try {
            if (!TextUtils.isEmpty(message) && message.contains("orientation")) {
                JSONObject jsonObject = new JSONObject(message);
                int orientation = jsonObject.getInt("orientation");
                switchOrientation(orientation);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parseRecordMessage(message);
    }

    /**
     * Orientation codes 3 and 0 mean opposite things depending on mOrientation. In a landscape
     * view, 3 rotates (also rotating the cursor view) and 0 restores; otherwise 0 rotates and 3
     * restores. TV_ROTATE blocks a second rotation while already rotated, whereas restoring is
     * always allowed.
     */
    protected void switchOrientation(int orientation) {
        LogUtils.i(TAG, "====switchOrientation=====");
        if (mOrientation == ScreenOrientation.LANDSCAPE) {
            //横屏变竖屏
            if (orientation == 3) {
                if (TV_ROTATE) {
                    return;
                }
                mMouseManager.getmMouseView().rotateMouseView(true);
                switchOrientationInternal();
            } else if (orientation == 0) {
                //竖屏变横屏
                mMouseManager.getmMouseView().rotateMouseView(false);
                returnToInitialState();
            }
        } else if (orientation == 0) {
            if (TV_ROTATE) {
                return;
            }
            switchOrientationInternal();
        } else if (orientation == 3) {
            returnToInitialState();
        }
    }

    /**
     * Rotates by 90° (−90° when not landscape) and scales by the render view's height ÷ width, so
     * the turned picture fits; 1920×1080 gives 0.5625. TV_ROTATE is set only when the view has
     * been measured; otherwise nothing animates, and a later message can try again.
     */
    private void switchOrientationInternal() {
        float width = mRenderView.getView().getMeasuredWidth();
        float height = mRenderView.getView().getMeasuredHeight();
        float ratio = height / width;
        if (width != 0 && height != 0) {
            TV_ROTATE = true;
            ObjectAnimator rotation = ObjectAnimator.ofFloat(this, "rotation",
                    mOrientation == ScreenOrientation.LANDSCAPE ? 90f : -90f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", ratio);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", ratio);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(rotation).with(scaleX).with(scaleY);
            animatorSet.setDuration(260);
            animatorSet.start();
        } else {
            LogUtils.d(TAG, "View width or height is 0");
        }
    }

    /**
     * TV_ROTATE clears immediately, before the 260 ms animation back to no rotation and scale 1
     * ends.
     */
    private void returnToInitialState() {
        TV_ROTATE = false;
        ObjectAnimator rotation = ObjectAnimator.ofFloat(this, "rotation", 0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(rotation).with(scaleX).with(scaleY);
        animatorSet.setDuration(260);
        animatorSet.start();
    }

    /**
     * 重新启动键盘摇杆长摁任务
     */
    protected void startKeyboardDirectionTimer(PointCoord coord, int x, int y) {
        // The first call starts a 250 ms timer ticking every 50 ms. Later calls cancel it and,
        // unless the stick is centred, start a new one from fX/fY, so the motion continues from
        // the last sent point.
        if (keyboardTimer == null) {
            keyboardTimer = new KeyboardDirectionTimer(250, 50, coord, x, y, fX, fY);
            keyboardTimer.start();
        } else {
            keyboardTimer.cancel();
            keyboardTimer = null;
            if (x != 0 || y != 0) {
                keyboardTimer = new KeyboardDirectionTimer(250, 50, coord, x, y, fX, fY);
                keyboardTimer.start();
            }
        }
    }

    /**
     * 键盘摇杆长摁
     */
    class KeyboardDirectionTimer extends CountDownTimer {
        /**
         * Eases the WASD stick touch toward its target. Tick n uses the factor (0.05 + 0.03n) × n:
         * 0.08, 0.22, 0.42, 0.68, then 1.0 at the fifth tick, and onFinish runs one more tick. Its
         * keyboardX/keyboardY copy the sums at creation, rx/ry hold the starting fX/fY rather than
         * radii, and each tick writes the outer fX/fY.
         */
        private PointCoord coord;
        private int keyboardX, keyboardY;
        private int tickCount = 0;

        private float rx, ry;

        public KeyboardDirectionTimer(long millisInFuture, long countDownInterval,
                                      PointCoord coord, int keyboardX, int keyboardY, float rx, float ry) {
            super(millisInFuture, countDownInterval);
            this.coord = coord;
            this.keyboardX = keyboardX;
            this.keyboardY = keyboardY;
            this.rx = rx;
            this.ry = ry;
            LogUtils.d(TAG, "==WebSocketManager = " + rx + "   " + ry);
        }

        @Override
        public void onTick(long l) {
            // A centred stick sends nothing.
            if (keyboardX == 0 && keyboardY == 0) {
                return;
            }
            tickCount++;
            // From a previous point, the touch moves from (rx, ry) toward the target, which is the
            // centre plus getPCdistence's direction for the sums times the radius. From rest, it
            // moves out from the centre by the raw sums. Example from rest: centre x 0.2, radius
            // 0.1 and D held give 0.2 + 0.1 × 0.08 = 0.208 at tick 1.
            if (rx != 0 || ry != 0) {
                String[] coord1 = TrackBallUtil.getPCdistence(keyboardX, keyboardY);
                fX = rx + (Float.parseFloat(coord1[0]) * coord.rx + coord.x - rx) * (0.05f + tickCount * 0.03f) * tickCount; //俩个x乘，触发过渡效果
                fY = ry + (Float.parseFloat(coord1[1]) * coord.ry + coord.y - ry) * (0.05f + tickCount * 0.03f) * tickCount;
            } else {
                fX = coord.x + keyboardX * coord.rx * (0.05f + tickCount * 0.03f) * tickCount; //系数随tick递增，50ms一个tick
                fY = coord.y + keyboardY * coord.ry * (0.05f + tickCount * 0.03f) * tickCount;
            }
            sendMotionEvent(3, new AbsIjkVideoView.FPoint(fX, fY));
        }

        @Override
        public void onFinish() {
            onTick(0);
        }
    }

    /**
     * Holds the view weakly, so queued messages, including the self-repeating MSG_MOVE_MOUSE, do
     * not keep it alive. Once the view is collected, messages are dropped and the move loop ends.
     */
    private static class TVHandler extends Handler {

        private final WeakReference<BaseTelevisionRtcVideoView> mVideoView;

        public TVHandler(BaseTelevisionRtcVideoView videoView) {
            mVideoView = new WeakReference<BaseTelevisionRtcVideoView>(videoView);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mVideoView.get() == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SHOW_MOUSE:
                    mVideoView.get().showMouse();
                    break;
                case MSG_HIDE_MOUSE:
                    mVideoView.get().hideMouse();
                    break;
                case MSG_MOVE_MOUSE:
                    mVideoView.get().moveMouse();
                    // Reposting keeps the cursor moving every 50 ms until processJoystickInput
                    // removes MSG_MOVE_MOUSE.
                    sendEmptyMessageDelayed(MSG_MOVE_MOUSE, 50);
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    @Override
    protected PointCoord getMapPointCoord(int keyCode) {
        if (mCurrentButtonMappings == null) {
            return null;
        }
        PointCoord coord = null;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BUTTON_A:
                coord = mCurrentButtonMappings.buttonA;
                break;
            case KeyEvent.KEYCODE_BUTTON_B:
                coord = mCurrentButtonMappings.buttonB;
                break;
            case KeyEvent.KEYCODE_BUTTON_X:
                coord = mCurrentButtonMappings.buttonX;
                break;
            case KeyEvent.KEYCODE_BUTTON_Y:
                coord = mCurrentButtonMappings.buttonY;
                break;
            case KeyEvent.KEYCODE_BUTTON_L1:
                coord = mCurrentButtonMappings.buttonL1;
                break;
            case KeyEvent.KEYCODE_BUTTON_R1:
                coord = mCurrentButtonMappings.buttonR1;
                break;
            case KeyEvent.KEYCODE_BUTTON_L2:
                coord = mCurrentButtonMappings.buttonL2;
                break;
            case KeyEvent.KEYCODE_BUTTON_R2:
                coord = mCurrentButtonMappings.buttonR2;
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                coord = mCurrentButtonMappings.buttonCenter;
                break;
            case 997: //上
                coord = mCurrentButtonMappings.buttonUp;
                break;
            case 996: //下
                coord = mCurrentButtonMappings.buttonDown;
                break;
            case 995: //左
                coord = mCurrentButtonMappings.buttonLeft;
                break;
            case 994: //右
                coord = mCurrentButtonMappings.buttonRight;
                break;
            case KeyEvent.KEYCODE_0:
                coord = mCurrentButtonMappings.buttonNum0;
                break;
            case KeyEvent.KEYCODE_1:
                coord = mCurrentButtonMappings.buttonNum1;
                break;
            case KeyEvent.KEYCODE_2:
                coord = mCurrentButtonMappings.buttonNum2;
                break;
            case KeyEvent.KEYCODE_3:
                coord = mCurrentButtonMappings.buttonNum3;
                break;
            case KeyEvent.KEYCODE_4:
                coord = mCurrentButtonMappings.buttonNum4;
                break;
            case KeyEvent.KEYCODE_5:
                coord = mCurrentButtonMappings.buttonNum5;
                break;
            case KeyEvent.KEYCODE_6:
                coord = mCurrentButtonMappings.buttonNum6;
                break;
            case KeyEvent.KEYCODE_7:
                coord = mCurrentButtonMappings.buttonNum7;
                break;
            case KeyEvent.KEYCODE_8:
                coord = mCurrentButtonMappings.buttonNum8;
                break;
            case KeyEvent.KEYCODE_9:
                coord = mCurrentButtonMappings.buttonNum9;
                break;
        }
        return coord;
    }

    /**
     * Uses the fixed mapping when there is no mappingVersion and the game is not a native dpad
     * game, and mappingEventMap otherwise. An unmapped key is sent as itself: by code, or by name
     * as "1"/"0" when it has no code. A mapped key is sent as its target key but named after the
     * original key.
     */
    private void processDpadKey(KeyEvent event) {
        int keycode = event.getKeyCode();
        PointCoord coord;
        if (TextUtils.isEmpty(mappingVersion) && !isNativeDpadGame()) {
            coord = getMapPointCoord(keycode);
        } else {
            coord = mappingEventMap.get(keycode);
        }
        if (coord == null) {
            int keyCodeToSend = KeyMapUtil.androidKeyCode2PASSKey(keycode);
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCodeToSend != 0) {
                    sendKeyboardEvent("keyDown", keyCodeToSend);
                } else {
                    sendKeyboardEvent("1", KeyEvent.keyCodeToString(event.getKeyCode()));
                }
            } else {
                if (keyCodeToSend != 0) {
                    sendKeyboardEvent("keyUp", keyCodeToSend);
                } else {
                    sendKeyboardEvent("0", KeyEvent.keyCodeToString(event.getKeyCode()));
                }
            }
            return;
        }
        sendDpadKey(coord.toKeyCode, event.getAction(), KeyEvent.keyCodeToString(event.getKeyCode()));
    }

    /**
     * Only positive target codes are sent. Presses with a code are recorded in dpadKeyDown and
     * releases remove them, so clearDpadMapDownEvent can release what is still held; name-based
     * presses are not recorded.
     */
    private void sendDpadKey(int keyCode, int action, String keyName) {
        if (keyCode > 0) {
            int keyCodeToSend = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
            if (action == KeyEvent.ACTION_DOWN) {
                if (keyCodeToSend != 0) {
                    sendKeyboardEvent("keyDown", keyCodeToSend);
                    dpadKeyDown.add(keyCodeToSend);
                } else {
                    sendKeyboardEvent("1", keyName);
                }
            } else {
                if (keyCodeToSend != 0) {
                    sendKeyboardEvent("keyUp", keyCodeToSend);
                    dpadKeyDown.remove(keyCodeToSend);
                } else {
                    sendKeyboardEvent("0", keyName);
                }
            }
        }
    }

    @Override
    public boolean setInitMousePoint(float mouseX, float mouseY) {
        if (mouseX < 0 || mouseY < 0 || mouseX > 1 || mouseY > 1) {
            return false;
        }
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        return true;
    }

    @Override
    public void setMouseIcon(String path, int type) {
        if (TextUtils.isEmpty(path) || !(type == 0 || type == 1)) {
            LogUtils.d("MouseIcon", "param invalid");
            return;
        }
        if(mMouseManager != null) {
            mMouseManager.setMouseIcon(path, type);
        }
    }

    @Override
    public void setMouseBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            LogUtils.d("MouseBitmap", "param invalid");
            return ;
        }
        if(mMouseManager != null) {
            mMouseManager.setMouseBitmap(bitmap);
        }
    }

    @Override
    public void setMouseOffSet(int offX, int offY) {
        if (mMouseManager != null) {
            mMouseManager.setMouseOffSet(offX, offY);
        }
    }

    @Override
    public void setMouseOffSetRatio(float ratioX, float ratioY) {
        if (mMouseManager != null) {
            mMouseManager.setMouseOffSetRatio(ratioX, ratioY);
        }
    }

    @Override
    public void sendGamepadKeyEvent(int keyCode, int actionType, float touchX_1P, float touchY_1P, float touchX_2P, float touchY_2P) {
        LogUtils.d(TAG, "sendGamepadKeyEvent keyCode:" + keyCode + " actionType:" + actionType + " touchX_1P:" + touchX_1P
                + " touchY_1P:" + " touchX_2P:" + touchX_2P + " touchY_2P:" + touchY_2P);
        if (keyCode < 0) {
            LogUtils.d(TAG, "sendGamepadKeyEvent keyCode is invalid!");
        }
        if (keyCode == 0) {
            touchX_1P = checkRange(touchX_1P);
            touchY_1P = checkRange(touchY_1P);
            touchX_2P = checkRange(touchX_2P);
            touchY_2P = checkRange(touchY_2P);
            processJoystickInput(GamePadManager.getInstance().getmExternalDevice(), touchX_2P, 0, touchX_1P, touchY_2P, 0, touchY_1P);
        } else if (actionType == 0 || actionType == 1) {
            if (ButtonMappingUtil.isCrossKey(keyCode)) {
                int dx = 0;
                int dy = 0;
                switch (keyCode) {
                    case 997: //上
                        dy = -1;
                        dx = 0;
                        break;
                    case 996: //下
                        dy = 1;
                        dx = 0;
                        break;
                    case 995: //左
                        dx = -1;
                        dy = 0;
                        break;
                    case 994: //右
                        dx = 1;
                        dy = 0;
                        break;
                }
                // In mode 4 with the fixed mapping, the mapped cross button is pressed or
                // released. dx and dy are whole numbers, so the ±0.5 tests only check their sign.
                // With a versioned mapping, processKey2 handles the key.
                if (mCurrentInputMode == 4) {//映射模式
                    if (TextUtils.isEmpty(mappingVersion)) {
                        if (mCurrentButtonMappings == null) {
                            LogUtils.d(TAG, "mappingProcessDpad but mCurrentButtonMappings is null");
                            return;
                        }
                        if (dx > 0.5) {
                            sendMotionEvent(getActionType(actionType), mCurrentButtonMappings.buttonRight);
                        } else if (dx < -0.5) {
                            sendMotionEvent(getActionType(actionType), mCurrentButtonMappings.buttonLeft);
                        }
                        if (dy > 0.5) {
                            sendMotionEvent(getActionType(actionType), mCurrentButtonMappings.buttonDown);
                        } else if (dy < -0.5) {
                            sendMotionEvent(getActionType(actionType), mCurrentButtonMappings.buttonUp);
                        }
                    } else {
                        processKey2(keyCode, getActionType(actionType));
                    }
                } else if (mCurrentInputMode == 1) {
                    // Raw gamepad mode sends the direction as hat values on press and zeros on
                    // release.
                    if (actionType == 0) {
                        processNoneCrossKey(dx, dy, GamePadManager.getInstance().getGamePadNum(GamePadManager.getInstance().getmExternalDevice()));
                    } else {
                        processNoneCrossKey(0, 0, GamePadManager.getInstance().getGamePadNum(GamePadManager.getInstance().getmExternalDevice()));
                    }
                } else if (mCurrentInputMode == 5) {//dpad模式
                    processDpadKey(new KeyEvent(actionType, keyCode));
                }

            } else {
                int keyCodeToSend = KeyMapUtil.androidKeyCode2PASSKey(keyCode);
                LogUtils.d(TAG, "sendGamepadKeyEvent keyCodeToSend:" + keyCodeToSend + " mCurrentInputMode:" + mCurrentInputMode);
                if (mCurrentInputMode == 4) {//映射模式
                    // Non-cross keys in mapping mode are mapped only when they are gamepad buttons
                    // or centre; any other key is dropped here.
                    if (KeyEvent.isGamepadButton(keyCode)
                            || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        GamePadManager.getInstance().sendStartGamepad(getWebSocketManager(), GamePadManager.getInstance().getmExternalDevice());
                        LogUtils.e(TAG, " sendGamepadKeyEvent ACTION_DOWN -----------:KeyEvent.isGamepadButton(keyCode) " + keyCode);
                        mappingProcessKey(new KeyEvent(actionType, keyCode), getActionType(actionType));
                    }
                } else if (mCurrentInputMode == 2) {//鼠标模式
                    if (keyCode == KeyEvent.KEYCODE_BUTTON_A || KeyMapUtil.isDirectionKey(keyCode)) { //仅支持A键和方向键
                        LogUtils.e(TAG, "sendGamepadKeyEvent ACTION_DOWN -----------:KeyEvent.GAMEPAD_MODE_MOUSE(keyCode) " + keyCode);
                        processMouseMove(new KeyEvent(actionType, keyCode));
                    }
                } else if (mCurrentInputMode == 5) {//dpad模式
                    // Dpad mode announces the gamepad for every key, not only for gamepad buttons.
                    GamePadManager.getInstance().sendStartGamepad(getWebSocketManager(), GamePadManager.getInstance().getmExternalDevice());
                    if (mCurrentKeyboardMode == KEYBOARDPAD_MODE_MAP) {
                        processDpadKey(new KeyEvent(actionType, keyCode));
                    } else if (mCurrentKeyboardMode == KEYBOARDPAD_MODE_INPUT) {
                        clearDpadMapDownEvent();
                        if (keyCodeToSend != 0) {
                            sendKeyboardEvent(actionType == 0 ? "keyDown" : "keyUp", keyCodeToSend);
                        }
                    }
                } else {
                    // Other modes send the key by code, or by name with the external device's
                    // gamepad number.
                    if (keyCodeToSend != 0) {
                        sendKeyboardEvent(actionType == 0 ? "keyDown" : "keyUp", keyCodeToSend);
                    } else {
                        String gamepadNum = GamePadManager.getInstance().getGamePadNum(GamePadManager.getInstance().getmExternalDevice());
                        sendKeyboardEvent(actionType == 0 ? "1" : "0", KeyEvent.keyCodeToString(keyCode), gamepadNum);
                    }
                }

            }


        } else {
            LogUtils.d(TAG, "sendGamepadKeyEvent actionType is invalid!");
        }
    }


    @Override
    public void turnDownSound() {
        LogUtils.i(TAG, "===turnDownSound====");
        currentSound = 0.2f;
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (maxVolume <= 0) {
            maxVolume = 1;
        }
        int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int new_volume = (int) ((currVolume * currVolume * 10.0f) / (maxVolume * maxVolume));
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, new_volume, 0);
    }


    /**
     * Example: 1.7 becomes 1.0, −3 becomes −1.0, and 0.4 is unchanged.
     */
    private float checkRange(float value) {
        LogUtils.d(TAG, "sendGamepadKeyEvent checkRange value:" + value);
        float result = Math.max(-1.0f, Math.min(1.0f, value));
        LogUtils.d(TAG, "sendGamepadKeyEvent result value:" + result);
        return result;
    }

    /**
     * 发送十字键方向值
     */
    private void processNoneCrossKey(float xHat, float yHat, String gamePadNum) {
        // Sends only the hat axes that changed and stores them in mLastHatX/mLastHatY, the same
        // fields processJoystickInput compares against. Pressing right (1, 0) from rest sends only
        // X, releasing sends X = 0, and a repeated value sends nothing.
        if (getWebSocketManager() == null) {
            LogUtils.e("TelevisionVideoView", "=======processNoneCrossKey(),getWebSocketManager() = null!==========");
            return;
        }
        LogUtils.d(TAG, "sendtext processNoneCrossKey2 xHat:" + xHat + " mLastHatXGamePad:" + mLastHatX + " yHat:" + yHat + " mLastHatYGamePad:" + mLastHatY);
        if (mLastHatX != xHat) {
            String messageTextX = String.format(Locale.ENGLISH, "gamePad%s:ABS_HAT0X:%.4f", getGamePadNumInBattle(gamePadNum), xHat);
            LogUtils.d("TelevisionVideoView", "processJoystickInput sendKeyboardEvent---" + messageTextX);
            getWebSocketManager().sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, messageTextX);
            mLastHatX = xHat;
        }
        if (mLastHatY != yHat) {
            String messageTextY = String.format(Locale.ENGLISH, "gamePad%s:ABS_HAT0Y:%.4f", getGamePadNumInBattle(gamePadNum), yHat);
            LogUtils.d("TelevisionVideoView", "processJoystickInput sendKeyboardEvent---" + messageTextY);
            getWebSocketManager().sendTextMessage(BaseWebSocketManager.WebSocketType.TYPE_INSTANCE, messageTextY);
            mLastHatY = yHat;
        }
    }

    @Override
    public void sendInputOp(ArrayList<HmInputOp> inputOps, HmInputOpListener callback) {
        if (inputOps == null || inputOps.isEmpty()) {
            LogUtils.d(TAG, "HmInputOp-->sendInputOp: inputOps is null or empty");
            if (callback != null) {
                callback.onSendFail(null, "no HmInputOp can be send");
            }
            return;
        }
        if (hmInputMappings == null || hmInputMappings.mapping == null) {
            if (callback != null) {
                callback.onSendFail(null, "not config hm input op mapping");
            }
            LogUtils.d(TAG, "HmInputOp-->sendInputOp: fail, cause is not config hm input mapping");
            return;
        }
        if (mCurrentInputMode != 7) {
            if (callback != null) {
                callback.onSendFail(null, "must set HmcpVideoView.GAMEPAD_MODE_INPUT_OP mode");
            }
            LogUtils.d(TAG, "HmInputOp-->sendInputOp: fail, the mode is not HmcpVideoView.GAMEPAD_MODE_INPUT_OP, current mode: " + mCurrentInputMode);
            return;
        }
        LogUtils.d(TAG, "HmInputOp-->sendInputOp: ops " + Arrays.toString(inputOps.toArray()));
        for (HmInputOp hmInputOp : inputOps) {
            if (hmInputOp == null) {
                if (callback != null) {
                    callback.onSendFail(hmInputOp, "HmInputOp is null");
                }
                continue;
            }
            if (hmInputOp.value == 888) {
                if (callback != null) {
                    callback.onSendFail(hmInputOp, "not support input op value: " + hmInputOp.value);
                }
                continue;
            }
            HmInputMappingContent content = hmInputMappings.mapping.get(hmInputOp.value);
            if (isInputOpDirection(content)) {
                processDirectionHmInputOp(hmInputOp, content, callback);
            } else if (isInputOpView(content)) {
                // View ops read the move step from the mapping every time.
                inputOpViewOffset = (float) hmInputMappings.viewMoveOffset;
                processHmInputView(hmInputOp, content, callback);
            } else {
                processHmInputOp(hmInputOp, content, callback);
            }
        }
    }

    /**
     * Drives the same stick sums and fX/fY as the WASD keys, with hmInputOpDirection as the stick.
     * Only a press (type 1) adds an offset: 3 − 2 = 1, negative for up and left. A release lifts
     * the stick and zeroes everything at once, whatever other directions were pressed. With no
     * direction pad configured, it returns without calling back.
     */
    private void processDirectionHmInputOp(HmInputOp hmInputOp, HmInputMappingContent hmInputMappingContent, HmInputOpListener callback) {
        int tmpX = 0, tmpY = 0;
        if (hmInputMappingContent == null) {
            LogUtils.d(TAG, "HmInputOp-->processDirectionHmInputOp: process fail, not config. HmInputOp = " + hmInputOp);
            if (callback != null) {
                callback.onSendFail(hmInputOp, "input op value is not config");
            }
            return;
        }
        if (hmInputOpDirection == null) {
            return;
        }
        if (hmInputOpDirection.rx == 0) {
            hmInputOpDirection.rx = Constants.KEYBOARD_RX;
        }
        if (hmInputOpDirection.ry == 0) {
            hmInputOpDirection.ry = Constants.KEYBOARD_RY;
        }
        int type = hmInputOp.actionType;
        switch (hmInputMappingContent.direction) {
            case 1: //上
                if (type == 1) {
                    tmpY -= 3 - type * 2;
                }
                break;
            case 2: //左
                if (type == 1) {
                    tmpX -= 3 - type * 2;
                }
                break;
            case 3: //下
                if (type == 1) {
                    tmpY += 3 - type * 2;
                }
                break;
            case 4: //右
                if (type == 1) {
                    tmpX += 3 - type * 2;
                }
                break;
            default:
                tmpY = tmpX = 0;
                break;
        }
        // The touch goes down only from a centred stick. TouchUtil.getDirectionPoint then supplies
        // the target, and a null result sends no move.
        if (keyboardX == 0 && keyboardY == 0) { //第一次按下
            sendMotionEvent(type, hmInputOpDirection);
        }
        LogUtils.d(TAG, "HmInputOp-->processDirectionHmInputOp: keyboardX = " + keyboardX
                + ", keyboardY = " + keyboardY + ", tmpx = " + tmpX + ", tmpy = " + tmpY);
        keyboardX += tmpX;
        keyboardY += tmpY;
        if (type == 1) { //按下
            float[] point = TouchUtil.getDirectionPoint(hmInputOpDirection, keyboardX, keyboardY, fX, fY);
            if (point != null) {
                sendMotionEvent(3, new AbsIjkVideoView.FPoint(point[0], point[1]));
            }
        } else if (type == 2) {
            keyboardX = keyboardY = 0;
            fX = fY = 0;
            sendMotionEvent(3, hmInputOpDirection);
            sendMotionEvent(2, hmInputOpDirection);
        }
        if (callback != null) {
            callback.onSendSuccess(hmInputOp);
        }
        LogUtils.d(TAG, "HmInputOp-->processDirectionHmInputOp: process success. HmInputOp = " + hmInputOp);
    }

    /**
     * Accepts only mapping type 3. viewState 1 presses at the mapped point and makes it the
     * origin; viewState 2 lifts at the current point and zeroes it; any other state steps by
     * inputOpViewOffset in the mapped direction. Example: origin (0.5, 0.5) with offset 0.05 gives
     * x 0.55, 0.6, 0.65 over three steps right.
     */
    private void processHmInputView(HmInputOp hmInputOp, HmInputMappingContent hmInputMappingContent, HmInputOpListener callback) {
        if (hmInputMappingContent == null) {
            LogUtils.d(TAG, "HmInputOp-->processHmInputView: process fail, not config. HmInputOp = " + hmInputOp);
            if (callback != null) {
                callback.onSendFail(hmInputOp, "input op value is not config");
            }
            return;
        }
        if (hmInputMappingContent.type != 3) {
            LogUtils.d(TAG, "HmInputOp-->processHmInputView: process fail, is not view type");
            if (callback != null) {
                callback.onSendFail(hmInputOp, "require type is 3, but find type is " + hmInputMappingContent.type);
            }
            return;
        }
        LogUtils.d(TAG, "HmInputOp-->processHmInputView: hmInputOp = " + hmInputOp + ", hmInputMappingContent = " + hmInputMappingContent);
        if (hmInputMappingContent.viewState == 1) { // 设置定点
            oriInputOpViewX = inputOpViewMoveX = (float) hmInputMappingContent.posX;
            oriInputOpViewY = inputOpViewMoveY = (float) hmInputMappingContent.posY;
            PointCoord pointCoord1 = new PointCoord();
            pointCoord1.x = inputOpViewMoveX;
            pointCoord1.y = inputOpViewMoveY;
            sendKeyboardEvent(1, pointCoord1);
        } else if (hmInputMappingContent.viewState == 2) { // 停止定点
            PointCoord pointCoord1 = new PointCoord();
            pointCoord1.x = inputOpViewMoveX;
            pointCoord1.y = inputOpViewMoveY;
            sendKeyboardEvent(3, pointCoord1);
            sendKeyboardEvent(2, pointCoord1);
            // 重置数据
            inputOpViewMoveX = 0;
            inputOpViewMoveY = 0;
        } else { // 平滑滑动
            float newMoveX = inputOpViewMoveX;
            float newMoveY = inputOpViewMoveY;
            switch (hmInputMappingContent.direction) {
                case 1: //上
                    newMoveY -= inputOpViewOffset;
                    break;
                case 2: //左
                    newMoveX -= inputOpViewOffset;
                    break;
                case 3: //下
                    newMoveY += inputOpViewOffset;
                    break;
                case 4: //右
                    newMoveX += inputOpViewOffset;
                    break;
                default:
                    break;
            }
            // When the step would pass the limit, the touch is lifted where it is, pressed again
            // at the origin, and the step applied from there, so repeated steps keep turning.
            if (isOverLimit(newMoveX, newMoveY)) {
                LogUtils.d(TAG, "HmInputOp-->processHmInputView: x or y point is over limit");
                LogUtils.d(TAG, String.format(Locale.CHINA, "HmInputOp-->processHmInputView: move point [%.4f, %.4f] is over limit ", newMoveX, newMoveY));
                PointCoord pointCoord1 = new PointCoord();
                pointCoord1.x = inputOpViewMoveX;
                pointCoord1.y = inputOpViewMoveY;
                sendKeyboardEvent(2, pointCoord1);
                LogUtils.d(TAG, String.format(Locale.CHINA, "HmInputOp-->processHmInputView: up point = [%.4f, %.4f]", inputOpViewMoveX, inputOpViewMoveY));
                newMoveX = oriInputOpViewX;
                newMoveY = oriInputOpViewY;
                PointCoord pointCoord2 = new PointCoord();
                pointCoord2.x = newMoveX;
                pointCoord2.y = newMoveY;
                sendKeyboardEvent(1, pointCoord2);
                LogUtils.d(TAG, String.format(Locale.CHINA, "HmInputOp-->processHmInputView: down point [%.4f, %.4f]", newMoveX, newMoveY));
                switch (hmInputMappingContent.direction) {
                    case 1: //上
                        newMoveY -= inputOpViewOffset;
                        break;
                    case 2: //左
                        newMoveX -= inputOpViewOffset;
                        break;
                    case 3: //下
                        newMoveY += inputOpViewOffset;
                        break;
                    case 4: //右
                        newMoveX += inputOpViewOffset;
                        break;
                    default:
                        break;
                }
            }
            PointCoord pointCoord2 = new PointCoord();
            inputOpViewMoveX = newMoveX;
            pointCoord2.x = newMoveX;
            inputOpViewMoveY = newMoveY;
            pointCoord2.y = newMoveY;
            sendKeyboardEvent(3, pointCoord2);
        }
        // Reports "view off" when a set-point op lands at (0, 0), which happens when both mapped
        // coordinates are 0; otherwise it reports success.
        if (hmInputMappingContent.viewState == 1 && (inputOpViewMoveX == 0 && inputOpViewMoveY == 0)) {
            if (callback != null) {
                callback.onSendFail(hmInputOp, "view off");
            }
            LogUtils.d(TAG, "HmInputOp-->processHmInputView: process success. HmInputOp = " + hmInputOp);
        } else {
            if (callback != null) {
                callback.onSendSuccess(hmInputOp);
            }
            LogUtils.d(TAG, "HmInputOp-->processHmInputView: process success. HmInputOp = " + hmInputOp);
        }
    }

    /**
     * Presses or releases a touch at the op's mapped point using the op's own action type, then
     * reports success whether or not the touch was sent.
     */
    private void processHmInputOp(HmInputOp hmInputOp, HmInputMappingContent hmInputMappingContent, HmInputOpListener callback) {
        if (hmInputMappingContent == null) {
            LogUtils.d(TAG, "HmInputOp-->processHmInputOp: process fail, not config. HmInputOp = " + hmInputOp);
            if (callback != null) {
                callback.onSendFail(hmInputOp, "input op value is not config");
            }
            return;
        }
        PointCoord event = new PointCoord();
        event.x = (float) hmInputMappingContent.posX;
        event.y = (float) hmInputMappingContent.posY;
        sendKeyboardEvent(hmInputOp.actionType, event);
        if (callback != null) {
            callback.onSendSuccess(hmInputOp);
        }
        LogUtils.d(TAG, "HmInputOp-->processHmInputOp: process success. HmInputOp = " + hmInputOp);
    }

    /**
     * Maps KeyEvent.ACTION_DOWN (0) to 1, and anything else, such as ACTION_UP (1), to 2.
     */
    private int getActionType(int type) {
        return type == KeyEvent.ACTION_DOWN ? 1 : 2;
    }
}
