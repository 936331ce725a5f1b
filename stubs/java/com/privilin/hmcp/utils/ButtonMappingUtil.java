// Stand-in for the cloud SDK's ButtonMappingUtil (com.privilin.hmcp.utils): helper; no I/O, no devices.
package com.privilin.hmcp.utils;

import com.privilin.hmcp.beans.HmInputMappings;
import com.privilin.hmcp.beans.PointCoord;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

public class ButtonMappingUtil {
    public PointCoord mFireCoord;
    public PointCoord mSightbBeadCoord;
    public String[] getDpad2JoypadMappingData(int value, PointCoord point, int stage) { return null; }
    public ConcurrentHashMap<Integer,PointCoord> getKeyboardEventMap() { return null; }
    public long getKeymappingList(JSONObject buttonMappingsObj, int value) { return 0; }
    public ConcurrentHashMap<Integer,PointCoord> getMappingEventMap() { return null; }
    public String getVersion() { return null; }
    public void initButtonMappings(String content) {}
    public void initKeyboardMappings(String keyboardMappings) {}
    public boolean isDpad2JoypadInBattle() { return false; }
    public static PointCoord getHmInputOpDirection(HmInputMappings hmInputMappings) { return null; }
    public static HmInputMappings getHmInputOpMappings(String hmInputOpJsonStr) { return null; }
    public static boolean isCrossKey(int keyCode) { return false; }
    public ButtonMappingUtil() {
    }
}
