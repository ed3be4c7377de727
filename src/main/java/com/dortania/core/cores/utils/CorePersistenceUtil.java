/*
 * Saves and reads values in CoreENVConfig.sp in three forms: objects and lists as JSON text,
 * strings and primitives as typed preference entries, and Serializable objects as Base64 text of
 * their Java serialized bytes. A value must be read back by the method matching the form it was
 * written in, since each form stores different data under the key. The JSON methods check that sp
 * exists and log an error otherwise; setParam, getParam, removeParam and saveObject use sp
 * directly and need configurationEnvironment to have run. Every write uses commit, which writes
 * synchronously.
 */
package com.dortania.core.cores.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.dortania.core.cores.json.CoreJsonHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.Type;
import java.util.List;

public class CorePersistenceUtil {
    public static final String TAG = "CorePersistenceUtil";
    public static final String USERID = "userId";
    public static final String PHONENUMBER = "phoneNumber";

    public static <T> void saveObjectToSharePreferes (T obj, String key) {
        if (CoreENVConfig.sp == null) {
            LogUtil.e(TAG, "please config environment first:ENVConfig.configurationEnvironment(context)");
            return;
        }
        // A null object or key stores nothing and leaves any earlier value under the key.
        if (obj == null) {
            return ;
        } else if (key == null) {
            return;
        }
        SharedPreferences.Editor editor = CoreENVConfig.sp.edit();
        String json = CoreJsonHandler.objectToJson(obj);
        LogUtil.d(TAG, "add to sp json:" + json);
        editor.putString(key, json);
        editor.commit();
    }

    public static <T> T getObjectFromSharePreferences (String key, Class<T> clazz) {
        if (CoreENVConfig.sp == null) {
            LogUtil.e(TAG, "please config environment first:ENVConfig.configurationEnvironment(context)");
            return null;
        }
        // The empty-string default doubles as the absent marker, so a missing key and a stored
        // empty string both give null.
        String chacheData = CoreENVConfig.sp.getString(key, "");
        LogUtil.d(TAG, "json from sp:" + chacheData);
        if (!chacheData.equals("")) {
            return CoreJsonHandler.jsonToObject(chacheData , clazz);
        }
        return null;
    }

    public static <T> List<?> getListFromSharePreferences (String key, Class<T> clazz) {
        if (CoreENVConfig.sp == null) {
            LogUtil.e(TAG,  "please config environment first:ENVConfig.configurationEnvironment(context)");
            return null;
        }
        String chacheData = CoreENVConfig.sp.getString(key, "");
        LogUtil.d(TAG, "json from sp:" + chacheData);
        if (!chacheData.equals("")) {
            // The target here is given as a Class; the overload further down takes a Type instead.
            return CoreJsonHandler.jsonToList(chacheData, clazz);
        }
        return null;
    }

    /**
     * application preference
     */
    public static void setParam(String key, Object obj){
        if(TextUtils.isEmpty(key)){
            return;
        }
        if (obj == null) {
            return;
        }
        // The branch is chosen by the simple name of the boxed runtime class: setParam("count", 3)
        // boxes to Integer and calls putInt, while a Double or any other type matches no branch,
        // so nothing is put and the commit changes nothing.
        String type = obj.getClass().getSimpleName();
        SharedPreferences.Editor sharedata = CoreENVConfig.sp.edit();
        if ("String".equals(type)) {
            sharedata.putString(key, (String)obj);
        }
        else if ("Integer".equals(type)) {
            sharedata.putInt(key, (Integer)obj);
        }
        else if ("Boolean".equals(type)) {
            sharedata.putBoolean(key, (Boolean)obj);
        }
        else if ("Float".equals(type)) {
            sharedata.putFloat(key, (Float)obj);
        }
        else if ("Long".equals(type)) {
            sharedata.putLong(key, (Long)obj);
        }

        sharedata.commit();

    }

    /**
     * get the param with the key.
     * @param key
     * @param defaultObject
     * @return return null if the object's not one of the
     * types(int, boolean, float, long, string).
     */
    public static Object getParam(String key, Object defaultObject){
        // defaultObject picks both the getter and the fallback, e.g. getParam("count", 0) reads an
        // int and returns 0 if the key is absent; it must be non-null, since getClass is called on
        // it.
        String type = defaultObject.getClass().getSimpleName();
        if ("String".equals(type)) {
            return CoreENVConfig.sp.getString(key, (String)defaultObject);
        }
        else if ("Integer".equals(type)) {
            return CoreENVConfig.sp.getInt(key, (Integer)defaultObject);
        }
        else if ("Boolean".equals(type)) {
            return CoreENVConfig.sp.getBoolean(key, (Boolean)defaultObject);
        }
        else if ("Float".equals(type)) {
            return CoreENVConfig.sp.getFloat(key, (Float)defaultObject);
        }
        else if ("Long".equals(type)) {
            return CoreENVConfig.sp.getLong(key, (Long)defaultObject);
        }

        return null;

    }

    public static void removeParam(String key) {
        SharedPreferences.Editor editor = CoreENVConfig.sp.edit();
        editor.remove(key);
        editor.commit();
    }

    public static void saveObject(String key, Object obj){
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos= new ObjectOutputStream(baos);
            // An object that is not Serializable throws NotSerializableException, an IOException,
            // so it is caught below and nothing is stored.
            oos.writeObject(obj);
            String objectString = new String(Base64.encodeToString(baos.toByteArray(),
                    Base64.DEFAULT));//把Object转换成string类型进行存储
            SharedPreferences.Editor editor = CoreENVConfig.sp.edit();
            editor.putString(key, objectString);
            editor.commit();
            oos.flush();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Object getObject(String key){
        if(CoreENVConfig.sp == null) {
            return null;
        }
        String objectString = CoreENVConfig.sp.getString(key, null);
        if(objectString == null){
            return null;
        }
        // Reverses saveObject: Base64 text back to bytes, then Java deserialization.
        byte[] buffer = Base64.decode(objectString.getBytes(),Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        ObjectInputStream ois;
        Object object = null;
        try {
            ois = new ObjectInputStream(bais);
            object = ois.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return object;
    }
    /**
     * The list is stored as the string from Gson. Read it back with a getListFromSharePreferences
     * overload.
     */
    public static <T> void saveListToSharePreferences (List<?> list, String key) {
        if (CoreENVConfig.sp == null) {
            LogUtil.e(TAG, "please config environment first:ENVConfig.configurationEnvironment(context)");
            return ;
        }
        // A null list or key stores nothing.
        if (list == null) {
            return ;
        } else if (key == null) {
            return ;
        }
        SharedPreferences.Editor editor = CoreENVConfig.sp.edit();
        // Serialized with Gson directly rather than through CoreJsonHandler.
        String json = new Gson().toJson(list);
        LogUtil.d(TAG, "add to sp json:" + json);
        editor.putString(key, json);
        editor.commit();
    }

    public static <T> List<?> getListFromSharePreferences (String key, Type type) {
        if (CoreENVConfig.sp == null) {
            LogUtil.e(TAG, "please config environment first:ENVConfig.configurationEnvironment(context)");
            return null;
        }
        String chacheData = CoreENVConfig.sp.getString(key, "");
        LogUtil.d(TAG, "json from sp:" + chacheData);
        // Same lookup as the Class overload, with the target described by a Type; missing or empty
        // data gives null.
        if (!chacheData.equals("")) {
            return CoreJsonHandler.jsonToList(chacheData, type);
        }
        return null;
    }
}
