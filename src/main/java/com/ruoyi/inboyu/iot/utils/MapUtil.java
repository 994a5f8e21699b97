/*
 * Builds a canonical JSON string of a map with keys sorted at every nesting level, which SignUtils
 * uses as the signed payload. The map is serialized with sorted fields and then parsed back level
 * by level into TreeMaps. Nested objects, and objects inside arrays, are recursed up to
 * SUPPORT_LEVEL deep before the result is serialized again.
 */
package com.ruoyi.inboyu.iot.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public class MapUtil {

    /**
     * 当前支持的json的解析层级
     */
    public static final int SUPPORT_LEVEL = 20;

    public static String sortMapByKey(Map<String, Object> requestParam) {
        // Only this overload checks for null, and it returns null rather than JSON text.
        if (null == requestParam) {
            return null;
        }
        return sortMapByKey(SUPPORT_LEVEL, requestParam);
    }

    /**
     * 按key排序
     */
    public static String sortMapByKey(int supportLevel, Map<String, Object> requestParam) {
        return formSortJsonStr(supportLevel, requestParam);
    }


    public static String formSortJsonStr(Map<String, Object> requestParam) {
        return formSortJsonStr(SUPPORT_LEVEL, requestParam);
    }

    public static String formSortJsonStr(int supportLevel, Map<String, Object> requestParam) {
        String jsonStr = JSON.toJSONString(requestParam, SerializerFeature.MapSortField);
        // Re-parsing into TreeMaps sorts nested objects too and drops null or empty values before
        // the final serialization.
        Map<String, Object> treeMap = jsonToMap(supportLevel, jsonStr);
        return JSON.toJSONString(treeMap);
    }

    public static Map<String, Object> jsonToMap(String jsonStr) {
        return jsonToMap(SUPPORT_LEVEL, jsonStr);
    }

    public static Map<String, Object> jsonToMap(int supportLevel, String jsonStr) {
        return jsonToMap(0, supportLevel, jsonStr);
    }

    private static Map<String, Object> jsonToMap(int currentlevel, int supportLevel, String jsonStr) {

        // Depth guard: the top object is level 0, so with the default of 20 an object found at
        // level 20 is written as {}.
        if (currentlevel >= supportLevel) {
            return new TreeMap<>();
        }

        if (StringUtils.isEmpty(jsonStr)) {
            return new TreeMap<>();
        }

        Map<String, Object> jsonMap = new TreeMap<>();
        // 解析一层json
        JSONObject json = JSONObject.parseObject(jsonStr, Feature.OrderedField);

        // 遍历解析
        Iterator<String> it = json.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            Object value = json.get(key);

            // Null values and values whose text is empty, such as an empty string, are left out of
            // the result. An empty array prints as [] and is kept.
            if (null == value || value.toString().isEmpty()) {
                continue;
            }

            if (value instanceof JSONArray) {
                JSONArray jsonArray = ((JSONArray) value);
                List<Object> list = new ArrayList<>();
                // Only object elements of an array are recursed; scalars and nested arrays are
                // kept unchanged.
                for (Object obj : jsonArray) {
                    if (obj instanceof JSONObject) {
                        obj = jsonToMap(currentlevel + 1, supportLevel, obj.toString());
                    }
                    list.add(obj);
                }
                jsonMap.put(key, list);
            } else {
                // Any value whose text parses as a JSON object is replaced by a sorted map,
                // including a string field that holds JSON text.
                if (isJSONValid(value.toString())) {
                    value = jsonToMap(currentlevel + 1, supportLevel, value.toString());
                }
                jsonMap.put(key, value);
            }
        }

        return jsonMap;
    }


    /**
     * Returns false only for a JSONException; other exceptions from parsing propagate.
     */
    public static final boolean isJSONValid(String json) {
        try {
            JSONObject.parseObject(json);
        } catch (JSONException ex) {
            return false;
        }
        return true;
    }

}
