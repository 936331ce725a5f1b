/*
 * RTMP-stream video view that mirrors the RTC view. It sets transfer-back off around start and on
 * around stop, and sends lastCloudId as a one-key JSON ext param. lastCloudId is only filled from
 * incoming JSON while it is empty. Play preparation here only marks the stream added and reads the
 * id from switchStreamTypeData; the base class preparation is not called.
 */
package com.privilin.hmcp.rtmp.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.alibaba.fastjson.JSONObject;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class RtmpVideoView extends BaseTelevisionRtmpVideoView {
    private static final String TAG = "RtmpVideoView";

    public RtmpVideoView(Context context) {
        super(context);
    }

    public RtmpVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtmpVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onStart() {
        // Set before the base start, as in the RTC view; onStop sets it on before the base stop.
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
        Map<String, Object> map = new HashMap<>();
        LogUtils.d(TAG, "----sendProtoDataGameInfo lastCloudId:" + lastCloudId);
        map.put("lastCloudId", lastCloudId);
        return JsonUtil.getJsonObj(map).toString();
    }

    @Override
    protected void setExtParam(String extParam) {
        // Keeps an existing id; a missing key yields null from getString, leaving lastCloudId
        // empty.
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
        // The stream is marked added here without running the base class preparation.
        isStreamAddOk = true;
        if (TextUtils.isEmpty(lastCloudId)) {
            // Both the switch data and its extParam must be non-null before the JSON is parsed.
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

}
