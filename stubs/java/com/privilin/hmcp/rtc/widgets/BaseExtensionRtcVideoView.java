// Stand-in for the cloud SDK's BaseExtensionRtcVideoView (com.privilin.hmcp.rtc.widgets): the gamepad / mouse input layer of the view (devices are stand-ins).
package com.privilin.hmcp.rtc.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.PointCoord;
import com.privilin.hmcp.widgets.CountDownTimer;
import com.privilin.hmcp.widgets.inner.AbsIjkVideoView;
import java.util.List;

public abstract class BaseExtensionRtcVideoView extends BaseRtcVideoView {
    public float mouseX;
    public float mouseY;
    public PointCoord buttonDirection;
    public PointCoord dpadPoint;
    public int mAxisStatus;
    public int mAxisStatusR;
    public ButtonMappings mCurrentButtonMappings;
    public boolean mFnDown;
    public float mLastHatX;
    public float mLastHatY;
    public float mLastRZ;
    public float mLastX;
    public float mLastY;
    public float mLastZ;
    public PointCoord mTrackBallL;
    public PointCoord mTrackBallR;
    public boolean mTrackBallRMove;
    public PointCoord mTrackBallRZ;
    public CountDownTimer mTrackBallTask;
    public abstract List getButtonMappings();
    protected abstract PointCoord getMapPointCoord(int keyCode);
    public abstract int getMouseOperation();
    public abstract void initMouse();
    public abstract void initMouseMrg();
    public abstract void moveMouse();
    protected abstract void onInputMessage(String msg);
    protected abstract void processDpadInput(int keyCode, int type);
    protected abstract void processJoystickInput(MotionEvent event, int historyPos);
    public abstract boolean processMouseMove(KeyEvent event);
    public abstract void processMouseMove(MotionEvent event, int historyPos);
    public abstract void sendGamepadKeyEvent(int keyCode, int actionType, float touchX_1P, float touchY_1P, float touchX_2P, float touchY_2P);
    public abstract boolean setInitMousePoint(float mouseX, float mouseY);
    public abstract void setMouseBitmap(Bitmap bitmap);
    public abstract void setMouseIcon(String path, int type);
    public abstract boolean setMouseMoveStep(int step);
    public abstract void setMouseOffSet(int offX, int offY);
    public abstract void setMouseOffSetRatio(float ratioX, float ratioY);
    public abstract void setSensitivityMouse(float sensitivity);
    public abstract void stickVibrator(int small, int big);
    public abstract void turnDownSound();
    public abstract void updateX86MousePosition(int x, int y);
    public abstract void updateX86MouseState(boolean state);
    public boolean MappingEventMapIsEmpty() { return mappingEventMap.isEmpty(); }
    public void cacheModeMapEvent(int type, float x, float y, PointCoord keyboardDirection) {}
    public void cleanDpadTimer() {}
    public void cleanFnModeMapEvent(int keyCode, boolean enable) {}
    public void clearMapModeEvent(String key) {}
    public void clearMapModeEvent2(Integer key) {}
    public float getCenteredAxis(MotionEvent event, InputDevice inputDevice, int value, int historyPos) { return 0; }
    public void mappingProcessDpad(float xHat, float yHat) {}
    public void mappingProcessKey(KeyEvent event, int value) {}
    public void processKey2(int keyCode, int value) {}
    public void sendKeboardEvent(PointCoord coord, int type, int fKeyCode) {}
    public void sendMorePointEvent(PointCoord coord, int type) {}
    public boolean sendMotionEvent(int type, PointCoord mouseDown) { return false; }
    public boolean sendMotionEvent(int type, AbsIjkVideoView.FPoint mouseDown) { return false; }
    public void sendTrackBallRMove(boolean enable, float z, float rz) {}
    public void startDpadTimer(int keyCode, PointCoord buttonDirection) {}
    public BaseExtensionRtcVideoView(Context context) { super(context); }
    public BaseExtensionRtcVideoView(Context context, AttributeSet attrs) { super(context, attrs); }
    public BaseExtensionRtcVideoView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
