/*
 * An abstract FrameLayout base for the video views that keeps the shared collaborators (request,
 * message and websocket managers and the two listeners) as protected fields for subclasses to fill
 * in. It declares the abstract hooks that subclasses must supply: the websocket manager, UI
 * message dispatch, callback formatting and play preparation. It also provides a few small
 * helpers. Every constructor records both the given context and its application context, so the
 * two context fields are set before any subclass code runs. Scene changes are logged as an
 * analytics event and then sent as one JSON string to whichever listeners are set.
 */
package com.privilin.hmcp.widgets.inner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.BattleMode;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.IMessage;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.IWsMessage;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.HmcpUIListener;
import com.privilin.hmcp.utils.CountlyUtil;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.widgets.IHmcpVideoView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础的 VideoView，包含基础的设置和属性
 */
public abstract class BaseIjkVideoView extends FrameLayout implements IHmcpVideoView {

    /**
     * Left null here and never assigned in this class, so code that reads it must check for null
     * first, as sendProtoMsg does.
     */
    protected HmcpRequest mRequestManager;
    protected HmcpUIListener uiListener;
    protected HmcpPlayerListener mListener;
    protected IMessage mMessageManager;
    protected IWsMessage mWsMessageManager;
    protected Context mContext;
    protected Context mAppContext;
    /**
     * Created when the field is declared, so it is non-null from construction unless a subclass
     * replaces it.
     */
    protected BattleMode mBattleMode = new BattleMode();
    protected boolean nativeDpadGame;

    /**
     * 初始化一些跟 mContext 相关的属性
     * @param context
     */
	public BaseIjkVideoView(Context context) {
		super(context);
		mContext = context;
		// The application context outlives this view, so code that must not hold the view's own
		// (often Activity) context can use mAppContext.
		mAppContext = context.getApplicationContext();
	}

	/**
     * 初始化一些跟 mContext 相关的属性
     * @param context
     */
	public BaseIjkVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mAppContext = context.getApplicationContext();
	}

	/**
     * 初始化一些跟 mContext 相关的属性
     * @param context
     */
	public BaseIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		mAppContext = context.getApplicationContext();
	}

	/**
     * 初始化一些跟 mContext 相关的属性
     * @param context
     */
	public BaseIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		mContext = context;
		mAppContext = context.getApplicationContext();
	}

    /**
     * Subclasses return null when there is no websocket manager, and callers such as
     * connectTransferServer and disconnectSocketIo check for that before using it.
     */
    protected abstract IWebSocket getWebSocketManager();
    protected abstract void onInputMessageWsServer(String msg);
    protected abstract void sendWsMessageRecord(byte[] info);

    protected abstract void UiMessageSend(int code, String msg);
    protected abstract void UiMessageSend(String message);
    protected abstract void setSupportLiving(int isSupport);

    protected abstract void internalPlayPreparation(int type, PlayStreamPayloadData payLoad);

    /**
     * Builds the string that is passed to UiMessageSend. sendProtoMsg calls it with code 200 and a
     * status/mid JSON body.
     */
    protected abstract String getCallbackData(int errCode, String msg);
    protected abstract String currentStatusInfo();
    /**
     * These three hooks do nothing by default, so a subclass only overrides the ones it needs.
     */
    protected void setExtParam(String extParam) {}
    protected void handleSaasResponse(int errCode, String message) {}
    protected void cleanTimerNoAccess() {}

	protected String getExtParam() {
		return JsonUtil.toJsonString(null);
	}

    /**
     * Returns the "link" member of the JSON text. If the JSON parses but has no link, optString
     * gives an empty string. If parsing throws JSONException, the trace is printed and null is
     * returned, so callers must handle both empty and null.
     */
    protected String parseShare(String sharData) {
        String shareLink = null;
        try {
            JSONObject object = new JSONObject(sharData);
            shareLink = object.optString("link");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareLink;
    }

    protected void sendSceneChangedMessage(String sceneId, String sceneExtraInfo) {
        // The analytics event is recorded before the listeners are checked, so it is logged even
        // when no listener is set.
        CountlyUtil.recordEvent("13505", sceneId);
        com.alibaba.fastjson.JSONObject jsonData = new com.alibaba.fastjson.JSONObject();
        // The JSON keys come from string resources, so renaming a resource changes the keys that
        // listeners receive.
        jsonData.put(this.getContext().getString(R.string.privilin_hmcp_scene_id), sceneId);
        jsonData.put(this.getContext().getString(R.string.privilin_hmcp_scene_extra_info), sceneExtraInfo);
        // Each listener is null-checked on its own, so one, both or neither may be notified, each
        // with the same serialized string.
        if (uiListener != null) {
            uiListener.onSceneChanged(jsonData.toJSONString());
        }
        if(mListener != null) {
            mListener.onSceneChanged(jsonData.toJSONString());
        }
    }
}
