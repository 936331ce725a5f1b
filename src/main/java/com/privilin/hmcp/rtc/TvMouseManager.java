/*
 * Turns Android touch and mouse events into remote mouse input on a BaseRtcVideoView. Button
 * presses go out as key down and up codes, and movement goes out through sendMouse with two
 * positions: a running relative position and a clamped absolute one, both scaled by mScale.
 * setView must run before any event, because the move path and the middle and right click paths
 * read mBaseRtcVideoView directly. setMousePoint and setScale set the shared mLastPosition and
 * mScale that each move delta is measured against. While touchEvent holds a button down,
 * sendPhysicalMouseMove sends nothing.
 */
package com.privilin.hmcp.rtc;

import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.privilin.hmcp.proto.ProtocolCommon;
import com.privilin.hmcp.rtc.widgets.BaseRtcVideoView;
import com.privilin.hmcp.rtc.widgets.IRenderView;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.widgets.inner.AbsIjkVideoView;


/**
 * tv mouse manager, tracks mouse state and sends mouse events to the video view
 */
public class TvMouseManager {

    private final String TAG = getClass().getSimpleName();
    private static final int DUEATION_LONG_PRESS_MS = 500; // long press duration
    /**
     * Running sum of scaled x and y deltas; it starts at (0,0) and is only ever added to, so it
     * carries the cursor's accumulated relative position across every move.
     */
    private Point mLastRelativePosition = new Point();

    //mouse state
    private int downX = 0;
    private int downY = 0;
    private long downTime = 0;
    private int lastX = 0;
    private int lastY = 0;
    private int hotSpotX = 0;   //cursorXOffset
    private int hotSpotY = 0;  //cursorYOffset
    private boolean isTvLMouseDown;
    private boolean isTvMMouseDown;

    private IRenderView mRenderView;

    private boolean mCursorShowOrHide = true;

    private BaseRtcVideoView mBaseRtcVideoView;
    /**
     * Last unscaled view coordinate; sendMouseMoveEvent subtracts it from each new point to get
     * the delta, then overwrites it.
     */
    private Point mLastPosition = new Point();
    /**
     * Divides incoming points in setMousePoint and multiplies outgoing deltas and absolute
     * positions in sendMouseMoveEvent; 1 means no scaling.
     */
    private float mScale = 1;

    public void setView(BaseRtcVideoView RtcVideoView) {
        LogUtils.d(TAG, "setView ");
        mBaseRtcVideoView = RtcVideoView;
        // The render view is cached here; calculatePoint and sendLMouseClickEvent do nothing
        // useful until it is set.
        mRenderView = mBaseRtcVideoView.mRenderView;
        LogUtils.d(TAG, "setView =" + mBaseRtcVideoView + "；" + mRenderView);
    }

    public void setMousePoint(Point point) {
        LogUtils.d(TAG, "point = " + point.toString());
        // Converts a scaled point back to view units and shifts it by the render view's on-screen
        // position, e.g. point (200,100), scale 2, view x 10, view y 0 gives (110,50).
        int x = (int) (point.x / mScale);
        int y = (int) (point.y / mScale);
        int moveXOffset = (int) mBaseRtcVideoView.mRenderView.getView().getX();
        int moveYOffset = (int) mBaseRtcVideoView.mRenderView.getView().getY();
        mLastPosition = new Point(x + moveXOffset, y + moveYOffset);
    }

    public void setMouseState(boolean isShowMouse) {
        LogUtils.d(TAG, "isShowMouse:" + isShowMouse);
        mCursorShowOrHide = isShowMouse;
    }

    public void setScale(float scale) {
        LogUtils.d(TAG, "scale:" + scale);
        mScale = scale;
    }

    public boolean touchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // tertiary button means middle mouse, otherwise treat as left
                isTvMMouseDown = event.getButtonState() == MotionEvent.BUTTON_TERTIARY;
                isTvLMouseDown = !isTvMMouseDown;

                downX = (int) event.getX(event.getActionIndex());
                downY = (int) event.getY(event.getActionIndex());
                lastX = downX;
                lastY = downY;
                downTime = SystemClock.uptimeMillis();

                // The move is sent before the press so the remote button goes down at the touched
                // spot.
                sendMouseMoveEvent(downX, downY);

                if (isTvLMouseDown) {
                    sendLMouseClickEvent(true);
                } else if (isTvMMouseDown) {
                    sendMMouseClickEvent(true);
                }

                return false;

            case MotionEvent.ACTION_MOVE:
                // Only pointer index 0 is tracked while moving, even if a second pointer went
                // down.
                int moveX = (int) event.getX(0);
                int moveY = (int) event.getY(0);

                sendMouseMoveEvent(moveX, moveY);
                lastX = moveX;
                lastY = moveY;
                return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases whichever button the down event chose; CANCEL releases it too. Clearing
                // both flags lets sendPhysicalMouseMove send again.
                if (isTvLMouseDown) {
                    sendLMouseClickEvent(false);
                } else if (isTvMMouseDown) {
                    sendMMouseClickEvent(false);
                }

                isTvLMouseDown = false;
                isTvMMouseDown = false;
                return false;

            default:
                return false;
        }
    }

    public void sendPhysicalMouseMove(int x, int y) {
        if (!isTvLMouseDown && !isTvMMouseDown) {
            LogUtils.d(TAG, "sendPhysicalMouseMove  " + x + "; " + y);
            sendMouseMoveEvent(x, y);
        }
    }

    public void sendLMouseClickEvent(boolean press) {
        LogUtils.d(TAG, "sendLMouseClickEvent=" + press);

        // Without setView this is a no-op, so no left click is sent.
        if (mBaseRtcVideoView != null && mRenderView != null) {
            if (press) {
                mBaseRtcVideoView.sendKeyCodeDown(ProtocolCommon.OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT);
            } else {
                mBaseRtcVideoView.sendKeyCodeUp(ProtocolCommon.OneInputOPData.InputOP.OP_MOUSE_BUTTON_LEFT);
            }
        }
    }

    public void sendMMouseClickEvent(boolean press) {
        LogUtils.d(TAG, "sendMMouseClickEvent=" + press);

        if (press) {
            mBaseRtcVideoView.sendKeyCodeDown(ProtocolCommon.OneInputOPData.InputOP.OP_MOUSE_BUTTON_MIDDLE);
        } else {
            mBaseRtcVideoView.sendKeyCodeUp(ProtocolCommon.OneInputOPData.InputOP.OP_MOUSE_BUTTON_MIDDLE);
        }
    }

    public void sendRMouseClickEvent(boolean press) {
        LogUtils.d(TAG, "sendRMouseClickEvent=" + press);

        if (press) {
            mBaseRtcVideoView.sendKeyCodeDown(ProtocolCommon.OneInputOPData.InputOP.OP_MOUSE_BUTTON_RIGHT);
        } else {
            mBaseRtcVideoView.sendKeyCodeUp(ProtocolCommon.OneInputOPData.InputOP.OP_MOUSE_BUTTON_RIGHT);
        }
    }

    public void sendMouseWheel(float y) {
        if (mBaseRtcVideoView != null) {
            // The wheel amount is truncated toward zero, e.g. 1.7 becomes 1 and -0.5 becomes 0.
            mBaseRtcVideoView.sendEvent(ProtoBufUtil.getMouseWheelData((int) y));
        }
    }

    public void sendMouseMoveEvent(int x, int y) {
        AbsIjkVideoView.FPoint position = calculatePoint(x, y);
        // Delta from the last point, scaled, e.g. last x 100, new x 110, scale 2 gives offsetX 20.
        int offsetX = (int) ((x - mLastPosition.x) * mScale);
        int offsetY = (int) ((y - mLastPosition.y) * mScale);

        // at the screen edge keep pushing the cursor outward
        if (x <= 0 && offsetX == 0) {
            offsetX = -(int) ((mBaseRtcVideoView.getWidth() / 40) * mScale);
        } else if (x >= mBaseRtcVideoView.getWidth() - 1 && offsetX == 0) {
            offsetX = (int) ((mBaseRtcVideoView.getWidth() / 40) * mScale);
        }
        // Stored only after the delta is taken, so the next call measures from this point.
        mLastPosition.x = x;
        mLastPosition.y = y;
        mLastRelativePosition.x += offsetX;
        mLastRelativePosition.y += offsetY;

        // The relative sum and the clamped absolute point go out together, flagged ABSOLUTE_MODE
        // and OP_MOUSE_MOV.
        mBaseRtcVideoView.sendMouse(mLastRelativePosition.x, mLastRelativePosition.y, (int) (position.x * mScale), (int) (position.y * mScale),
                ProtocolCommon.OneInputOPData.PositionMode.ABSOLUTE_MODE, ProtocolCommon.OneInputOPData.InputOP.OP_MOUSE_MOV);

        LogUtils.d(TAG, "sendAbsMouseEvent : mLastRelativePosition=" + mLastRelativePosition.toString() + ";" + offsetX + ";" + offsetY);
    }

    /**
     * Clamps x to [0, measured width] and y to [0, measured height] of the render view, e.g. x -5
     * gives 0 and x 2000 on a 1920-wide view gives 1920. Returns (0,0) when no view is set.
     */
    private AbsIjkVideoView.FPoint calculatePoint(int x, int y) {
        if (mBaseRtcVideoView != null && mRenderView != null) {
            AbsIjkVideoView.FPoint position = new AbsIjkVideoView.FPoint();
            position.x = x;
            position.y = y;


            if (x < 0) {
                position.x = 0;
            }

            if (x > mRenderView.getView().getMeasuredWidth()) {
                position.x = mRenderView.getView().getMeasuredWidth();
            }

            if (y < 0) {
                position.y = 0;
            }

            if (y > mRenderView.getView().getMeasuredHeight()) {
                position.y = mRenderView.getView().getMeasuredHeight();
            }

            LogUtils.d(TAG, "targetPoint = " + position.toString() + " ; orientation = " + mBaseRtcVideoView.getScreenOrientation());
            return position;
        } else {
            return new AbsIjkVideoView.FPoint(0, 0);
        }
    }

}
