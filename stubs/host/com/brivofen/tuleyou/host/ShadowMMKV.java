package com.brivofen.tuleyou.host;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;

/** MMKV's JNI library is built for Android (bionic), so a JVM cannot load it: a map-backed stand-in. */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, Object> STORE = new HashMap<>();
    private static MMKV instance;

    @Implementation
    protected static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        if (instance == null) {
            instance = ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, 1L));
        }
        return instance;
    }

    @Implementation
    protected boolean encode(String key, String value) {
        // Values are kept only in a static map shared by every MMKV and never cleared, while real
        // MMKV persists them to files.
        STORE.put(key, value);
        return true;
    }

    @Implementation
    protected String decodeString(String key) {
        return (String) STORE.get(key);
    }
}
