/*
 * Named key-value stores keep objects as Gson JSON strings, one private SharedPreferences file per
 * name, in front of an in-memory table. Each put commits the preference and then stores the value
 * as given in memory, so later reads in the process get that object back without parsing. Reads
 * fall back to the preference only for keys not yet in memory. The static helpers convert to and
 * from JSON without touching any store.
 */
package com.renrimex.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Hashtable;
import java.util.Map;

import app.AppHolder;

public class ObjectCache {

    /**
     * release removes a name's entry, so the next getInstance builds a fresh cache with empty
     * memory over the same preference file.
     */
    private static Hashtable<String, ObjectCache> instances;
    private static Gson gson = new Gson();
    private String name;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Hashtable<String, Object> memory = new Hashtable<String, Object>();

    private ObjectCache(String name) {
        this.name = name;
        openPrefs();
    }

    /**
     * Null or empty JSON yields null without calling Gson.
     */
    public static <T> T parseJson(String json, Class<T> clz) {

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return gson.fromJson(json, clz);
    }

    public static <T> T parseJsonType(String json, Type t) {

        if (TextUtils.isEmpty(json)) {
            return null;
        }

        return gson.fromJson(json, t);
    }

    public synchronized static ObjectCache getInstance(String name) {

        if (instances == null) {
            instances = new Hashtable<String, ObjectCache>();
        }

        if (!instances.containsKey(name)) {
            ObjectCache cache = new ObjectCache(name);
            instances.put(name, cache);
        }

        return instances.get(name);
    }

    private void openPrefs() {

        // The file name is "obj_cache_" plus the cache name, so a recreated cache for that name
        // reads the values committed earlier.
        prefs = AppHolder.getApp().getSharedPreferences("obj_cache_" + name, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public synchronized static void release(String name) {
        if (instances.containsKey(name)) {
            instances.remove(name);
        }
    }

    /**
     * A null object becomes "", which parseJson maps back to null.
     */
    public static <T> String toJson(T obj) {

        if (obj == null) {
            return "";
        }

        return gson.toJson(obj);
    }

    public static <T> String toJsonType(T obj, Type t) {

        if (obj == null) {
            return "";
        }

        return gson.toJson(obj, t);
    }

    public void clear() {
        editor.clear().commit();
    }

    /**
     * Reads only the preference file, so the values are the stored JSON strings, never the objects
     * held in memory.
     */
    public Map<String, ?> getAll() {
        synchronized (this) {
            return prefs.getAll();
        }
    }

    /**
     * On a memory miss this returns the raw JSON string unparsed. Because of erasure the cast to T
     * does nothing here, so any type mismatch surfaces at the caller's assignment.
     */
    public <T> T getValue(String key) {
        synchronized (this) {
            try {
                if (memory.containsKey(key)) {
                    return (T) memory.get(key);
                }

                String json = prefs.getString(key, "");

                if (TextUtils.isEmpty(json)) {
                    return null;
                }
                return (T) json;
            } catch (Exception ex) {
                return null;
            }
        }
    }

    /**
     * A memory hit is returned without checking it against clz. For example, after putString("k",
     * "{}"), this call returns the String "{}" rather than a parsed object. Parse failures are
     * swallowed and give null.
     */
    public <T> T getValueAs(String key, Class<T> clz) {
        synchronized (this) {
            try {
                if (memory.containsKey(key)) {
                    return (T) memory.get(key);
                }

                String json = prefs.getString(key, "");

                if (TextUtils.isEmpty(json)) {
                    return null;
                }

                return gson.fromJson(json, clz);
            } catch (Exception ex) {
                return null;
            }
        }
    }

    public <T> T getValueAsType(String key, Type t) {
        synchronized (this) {
            try {
                if (memory.containsKey(key)) {
                    return (T) memory.get(key);
                }

                String json = prefs.getString(key, "");

                if (TextUtils.isEmpty(json)) {
                    return null;
                }

                return gson.fromJson(json, t);
            } catch (Exception ex) {
                return null;
            }
        }
    }

    /**
     * A null json removes the key from both the file and memory, and memory is updated even if the
     * commit threw.
     */
    public <T> void putString(String key, String json) {
        synchronized (this) {
            try {
                if (json == null) {
                    editor.remove(key);
                } else {
                    editor.putString(key, json);
                }
                editor.commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (json == null) {
                memory.remove(key);
            } else {
                memory.put(key, json);
            }
        }
    }

    /**
     * Memory keeps the live object rather than a copy, so changes made to it later show up in
     * reads until the cache is rebuilt, while the file keeps the JSON taken at put time.
     */
    public <T> void putObject(String key, T value) {
        synchronized (this) {
            try {
                if (value == null) {
                    editor.remove(key);
                } else {
                    String json = gson.toJson(value);
                    editor.putString(key, json);
                }
                editor.commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (value == null) {
                memory.remove(key);
            } else {
                memory.put(key, value);
            }
        }
    }

    /**
     * Serializes with the given Type, which generic values such as lists need because their
     * runtime class does not carry element types.
     */
    public <T> void putObjectType(String key, T value, Type t) {
        synchronized (this) {
            try {
                if (value == null) {
                    editor.remove(key);
                } else {
                    String json = gson.toJson(value, t);
                    editor.putString(key, json);
                }
                editor.commit();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (value == null) {
                memory.remove(key);
            } else {
                memory.put(key, value);
            }
        }
    }
}
