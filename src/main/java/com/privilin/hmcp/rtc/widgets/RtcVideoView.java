/*
 * RTC-stream video view that sets transfer-back off around start and on around stop, and carries
 * lastCloudId through a JSON ext param. An incoming id only fills lastCloudId while it is empty,
 * from setExtParam or from switchStreamTypeData during play preparation. Remote encoder changes
 * are handed to the streaming callback on the view's UI thread.
 */
package com.privilin.hmcp.rtc.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSONObject;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class RtcVideoView extends BaseTelevisionRtcVideoView {
    private static final String TAG = "RtcVideoView";

    public RtcVideoView(Context context) {
        super(context);
    }

    public RtcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtcVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onStart() {
        // The flag is changed before the base class starts, so the base start sees it off; onStop
        // sets it on before the base stop.
        setTransferBack(false);
        super.onStart();
    }

    @Override
    public void onStop() {
        setTransferBack(true);
        super.onStop();
    }

    @Override
    protected String getExtParam() {
        // Builds a one-key JSON object holding the current lastCloudId for the base class to send.
        Map<String, Object> map = new HashMap<>();
        LogUtils.d(TAG, "----sendProtoDataGameInfo lastCloudId:" + lastCloudId);
        map.put("lastCloudId", lastCloudId);
        return JsonUtil.getJsonObj(map).toString();
    }

    @Override
    protected void setExtParam(String extParam) {
        // An id already held is never overwritten. If the JSON lacks the key, getString gives null
        // and lastCloudId stays empty.
        if (TextUtils.isEmpty(lastCloudId)) {
            if (extParam != null) {
                JSONObject jsonObject = JSONObject.parseObject(extParam);
                if (jsonObject != null) {
                    String cloudId = jsonObject.getString("lastCloudId");
                    lastCloudId = cloudId;
                    LogUtils.d(TAG, "----sendProtoDataGameInfo lastCloudId:" + lastCloudId);
                }
            }
        }
    }

    @Override
    protected void internalPlayPreparation(int startFrom, PlayStreamPayloadData playStreamInfo) {
        // The base preparation runs first; only then is the stream marked added and lastCloudId
        // filled from the switch data, if still empty.
        super.internalPlayPreparation(startFrom, playStreamInfo);
        isStreamAddOk = true;
        if (TextUtils.isEmpty(lastCloudId)) {
            if (switchStreamTypeData != null && switchStreamTypeData.extParam != null) {
                JSONObject jsonObject = JSONObject.parseObject(switchStreamTypeData.extParam);
                if (jsonObject != null) {
                    String cloudId = jsonObject.getString("lastCloudId");
                    lastCloudId = cloudId;
                    LogUtils.d(TAG, "----sendProtoDataGameInfo lastCloudId:" + lastCloudId);
                }
            }
        }
    }

    @Override
    public void onResponse(int code, String response) {
        super.onResponse(code, response);
    }

    @Override
    public void onRemoteVideoEncodeAdaptation(final String codecName, final int fps,
                                              final int width, final int height) {
        LogUtils.d(TAG, "demo onRemoteVideoEncodeAdaptation codecName: " + codecName + ", fps: " + fps + ", res: " + width + "x" + height);
        // With no callback the change is dropped and only an error is logged.
        if (mStreamingCallback == null) {
            LogUtils.e(TAG, "mStreamingCallback == null cannot onRemoteVideoEncodeChange");
            return;
        }
        // View.post queues the callback onto the UI thread. It checks for null again inside
        // because the callback may be cleared before the runnable runs.
        post(new Runnable() {
            @Override
            public void run() {
                if (mStreamingCallback != null) {
                    mStreamingCallback.onRemoteVideoEncodeChange(codecName, fps, width, height);
                }
            }
        });
    }

}
