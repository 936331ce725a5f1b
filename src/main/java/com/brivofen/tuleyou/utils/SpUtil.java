/*
 * Stores app settings in one private SharedPreferences file named by SP_NAME, through static read
 * and write helpers for ints, booleans, strings, integer lists, JPEG bitmaps and serialized
 * objects. Every helper goes through getSp, which opens that file from a given context or, when
 * the context is null, from the mvvmhabit Utils context; most helpers pass
 * ContextUtils.getSharedContext(). Writes use commit(), so each call finishes writing before it
 * returns. Lists are stored as colon-joined text, bitmaps as Base64 text, and objects as
 * Java-serialized bytes mapped to ISO-8859-1 text and then URL-encoded, with serialize and
 * deSerialization as the two halves of that format.
 */
package com.brivofen.tuleyou.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.goldze.mvvmhabit.utils.Utils;

public class SpUtil {

    /**
     * sp name
     */
    private static final String SP_NAME = "config.xml";
    /**
     * Key names used by other classes; Tools.logout removes TOKEN through removeSp.
     */
    public static final class Key{
        /**
         * Token
         */
        public static final String TOKEN = "token";

        /**
         * Cookie
         */
        public static final String COOKIE = "cookie";
    }

    /**
     * 写到sp中
     *
     * @param key    key名
     * @param bitmap 图片
     */
    public static void writeBitmap(Context context, String key, Bitmap bitmap) {
        // 将Bitmap压缩成字节数组输出流
        ByteArrayOutputStream byStream = new ByteArrayOutputStream();
        // JPEG at quality 50 loses detail and any alpha channel, so readBitmap returns a smaller,
        // opaque copy rather than the exact pixels written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, byStream);
        // 利用Base64将我们的字节数组输出流转换成String
        byte[] byteArray = byStream.toByteArray();
        // DEFAULT inserts a line break every 76 characters; Base64.decode with DEFAULT in
        // readBitmap accepts them.
        String imgString = new String(Base64.encodeToString(byteArray, Base64.DEFAULT));
        // 将String保存
        getSp(context).edit().putString(key, imgString).commit();
    }

    /**
     * 从sp中读取数据
     *
     * @param key    key名
     * @param defStr 默认值
     * @return
     */
    public static Bitmap readBitmap(Context context, String key, String defStr) {
        //利用Base64将我们string转换
        byte[] byteArray = Base64.decode(getSp(context).getString(key, defStr), Base64.DEFAULT);
        ByteArrayInputStream byStream = new ByteArrayInputStream(byteArray);
        //生成我们的Bitmap对象.从流中读取
        Bitmap bitmap = BitmapFactory.decodeStream(byStream);
        // If the stored or default text is not a decodable image, BitmapFactory.decodeStream
        // returns null, so callers must handle a null Bitmap.
        return bitmap;
    }

    /**
     * 写到sp中
     *
     * @param key   key名
     * @param value int类型
     */
    public static void writeInt(String key, int value) {
        // commit() blocks until the file is written; the boolean it returns is discarded here and
        // in the other writers.
        getSp(ContextUtils.getSharedContext()).edit().putInt(key, value).commit();
    }

    /**
     * 读取sp中读取int
     *
     * @param key key名
     * @return
     */
    public static int readInt(String key, int def) {
        // def is returned only when the key is absent; a value of another type under the same key
        // makes getInt throw ClassCastException.
        return getSp(ContextUtils.getSharedContext()).getInt(key, def);
    }

    /**
     * 写到sp中
     *
     * @param key   key名
     * @param value boolean类型
     */
    public static void writeBoolean(String key, boolean value) {
        getSp(ContextUtils.getSharedContext()).edit().putBoolean(key, value).commit();
    }

    /**
     * 读取sp中读取boolean
     *
     * @param key key名
     * @return
     */
    public static boolean readBoolean(String key, boolean def) {
        return getSp(ContextUtils.getSharedContext()).getBoolean(key, def);
    }

    /**
     * 写到sp中
     *
     * @param key   key名
     * @param value String类型
     */
    public static void writeString(String key, String value) {
        getSp(ContextUtils.getSharedContext()).edit().putString(key, value).commit();
    }

    /**
     * 从sp中读取数据
     *
     * @param key    key名
     * @param defStr 默认值
     * @return
     */
    public static String readString(String key, String defStr) {
        return getSp(ContextUtils.getSharedContext()).getString(key, defStr);
    }


    /**
     * 获取SharedPreferences
     */
    private static SharedPreferences getSp(Context context) {
        // A null context falls back to the application context from mvvmhabit Utils, so
        // contains(null, key) and writeBitmap(null, ...) still reach the same file.
        if (context == null) {
            return ((Application) Utils.getContext())
                    .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 写List到sp中
     *
     * @param key   key名
     * @param value List Integer类型
     */
    public static void writeInts(String key, Collection<Integer> value) {
        // Values are joined with ':' separators; for example [3, 7, 12] becomes "3:7:12" once the
        // trailing colon is removed.
        StringBuilder sb = new StringBuilder();
        for (Integer str : value) {
            sb.append(str).append(":");
        }
        // The length check stops an empty collection from deleting a character it never added; it
        // is stored as "", which readInts turns into an empty list.
        if (sb.length() > 0)
            sb.deleteCharAt(sb.length() - 1);

        getSp(ContextUtils.getSharedContext()).edit().putString(key, sb.toString()).commit();
    }

    /**
     * 读取sp中读取List
     *
     * @param key    key名
     * @return
     */
    public static List<Integer> readInts(String key) {
        List<Integer> list = new ArrayList<>();
        String str = getSp(ContextUtils.getSharedContext()).getString(key, "");
        if (str.length() > 0) {
            // Splitting "3:7:12" on ':' yields three parts; Integer.valueOf throws
            // NumberFormatException on any part that is not a decimal integer, and nothing here
            // catches it.
            String[] strs = str.split(":");
            for (String s : strs) {
                list.add(Integer.valueOf(s));
            }
        }

        return list;
    }

    public static void writeObject(String key, Object value) {
        // A null value returns early and leaves any earlier entry under the key untouched.
        if (value == null) {
            return;
        }
        try {
            // serialize returns null for an empty string, and putString with null removes the key;
            // an IOException such as NotSerializableException is printed and nothing is stored.
            String serialize = serialize(value);
            getSp(ContextUtils.getSharedContext()).edit().putString(key, serialize).commit();
        }catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 读取sp中读取Object 反序列化
     *
     * @param key key名
     * @return
     */
    public static Object readObject(String key, String defStr) {
        // Any exception or error from reading or decoding is swallowed and reported as null, the
        // same result as a missing key.
        try {
            String serialize = getSp(ContextUtils.getSharedContext()).getString(key, defStr);
            Object o = null;
            if (serialize != null || !"".equals(serialize)) {
                o = deSerialization(serialize);
            }
            return o;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 移除sp
     *
     * @param key
     */
    public static void removeSp(String key) {
        getSp(ContextUtils.getSharedContext()).edit().remove(key)
                .commit();
    }

    /**
     * 对象进行序列化 (用来看看时间 可删除)
     */
    private static long startTime = 0;

    /**
     * Both serialize and deSerialization overwrite startTime and endTime, so they hold the timing
     * of whichever call ran last.
     */
    private static long endTime = 0;

    /**
     * 对象进行序列化
     , 已经对其的URLEncoder编码
     * @param obj
     * @return 已经对包含obj的所有类、变量的序列化（就像熟果子和生果子），并URLEncoder编码
     */
    private static String serialize(Object obj) throws IOException {
        if (obj == null || "".equals(obj)){
            return null;
        }
        startTime = System.currentTimeMillis();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);

        // ISO-8859-1 maps each byte 0–255 to the char with the same code, so no byte is lost;
        // URL-encoding that text as UTF-8 then turns a byte 0xAC into "%C2%AC".
        String serStr = null;

        objectOutputStream.writeObject(obj);
        // 将对象序列化，即将对象从内存中写入  ByteArrayOutputStream （即字节数组）
        serStr = byteArrayOutputStream.toString("ISO-8859-1");
        // 用字节数组里的二进制 写成 ISO-8859-1 单字节码 字符串（由于方便编码）
        serStr = URLEncoder.encode(serStr, "UTF-8");
        // 用URL的通用字符集转为字节码


        objectOutputStream.close();
        byteArrayOutputStream.close();

        endTime = System.currentTimeMillis();
        return serStr;
    }

    /**
     * 对对象进行序列化的公开方法，
     * @param obj
     * @return
     */
    public static String getSerializeObject(Object obj){
        // Starts as "" so an IOException yields "", while null or "" input yields null from
        // serialize.
        String serialize="";
        try {
            serialize = serialize(obj);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return serialize;
    }

    /**
     * 对字符串反序列进行反序列化（解码序列）的公开方法，
     * @param source
     * @return
     */
    public static Object getDeSerializeObject(String source){
        // Returns null when decoding fails or source is null or empty; a malformed '%' escape
        // makes URLDecoder throw IllegalArgumentException, which is not caught here.
        Object obj=null;
        try {
            obj=deSerialization(source);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 序列解码
     * （用到URLDecoder解码、字节码数组、字节数组输入流）
     * @param serStr
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private static Object deSerialization(String serStr) throws IOException, ClassNotFoundException {
        if (serStr == null || "".equals(serStr)) {
            return null;
        }
        startTime = System.currentTimeMillis();
        // Must mirror serialize in reverse: URL-decode as UTF-8 first, then turn each char back
        // into one byte with ISO-8859-1.
        String redStr = URLDecoder.decode(serStr, "UTF-8");
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        Object obj = objectInputStream.readObject();
        objectInputStream.close();
        byteArrayInputStream.close();
        endTime = System.currentTimeMillis();
        return obj;
    }
    public static boolean contains(Context context, String key) {
        return getSp(context).contains(key);
    }
}
