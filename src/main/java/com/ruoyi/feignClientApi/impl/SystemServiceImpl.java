/*
 * Wraps calls on SystemClient so callers get plain Java collections instead of raw JSON replies.
 * Each method calls the remote client and uses the reply only when its "code" field is the string
 * "200". It then reads the "rows" array: two methods turn the rows into the string ids of users
 * whose status is "0", and the third turns them into a value-to-label map. Any failure is logged
 * and answered with an empty result rather than thrown, so callers cannot tell a failed call from
 * an empty one.
 */
package com.ruoyi.feignClientApi.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ruoyi.feignClientApi.SystemClient;
import com.ruoyi.feignClientApi.SystemService;
import com.ruoyi.feignClientApi.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SystemServiceImpl implements SystemService {

    private static final Logger log = LoggerFactory.getLogger(SystemServiceImpl.class);

    @Resource
    private SystemClient systemClient;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public List<String> getUserIdsByRoleId(Integer roleId) {

        // Declared outside the try so the catch block can log whatever reply was received; it
        // stays null if the client call itself throws.
        JSONObject jsonObject = null;
        try {

            jsonObject = systemClient.getUserIdsByRoleId(1, 9999, roleId);

            // A null reply raises a NullPointerException here, which the catch below turns into an
            // empty list.
            if (!"200".equals(jsonObject.getString("code"))) {
                log.info("SystemServiceImpl-getUserIdsByRoleId:{}", JSON.toJSONString(jsonObject));
                return new ArrayList<>();
            }

            JSONArray rows = jsonObject.getJSONArray("rows");
            // Rows are serialised again and parsed into UserInfo objects; when there are no rows
            // the method skips this block and ends at the final empty return.
            List<UserInfo> userInfos = JSON.parseArray(JSON.toJSONString(rows), UserInfo.class);
            if (ObjectUtil.isNotEmpty(userInfos)) {
                // Only users whose status equals "0" are kept: users 5 and 7 with statuses "0" and
                // "1" give [5], returned as ["5"].
                List<Long> collect = userInfos.stream().filter(f -> "0".equals(f.getStatus())).map(UserInfo::getUserId).collect(Collectors.toList());
                if (ObjectUtil.isNotEmpty(collect)) {
                    return collect.stream().map(Objects::toString).collect(Collectors.toList());
                }
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.info("SystemServiceImpl-getUserIdsByRoleId-err:{}", JSON.toJSONString(jsonObject));
        }
        return new ArrayList<>();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public List<String> getUserListByDeptCascadeId(String companyId, String deptCascadeId) {

        JSONObject jsonObject = null;
        try {

            // Same flow as getUserIdsByRoleId, but users are selected by company and department
            // cascade id; the result holds user ids as strings, not user records.
            jsonObject = systemClient.getUserListByDeptCascadeId(1, 9999, companyId, deptCascadeId);

            if (!"200".equals(jsonObject.getString("code"))) {
                log.info("SystemServiceImpl-getUserListByDeptCascadeId:{}", JSON.toJSONString(jsonObject));
                return new ArrayList<>();
            }

            JSONArray rows = jsonObject.getJSONArray("rows");
            List<UserInfo> userInfos = JSON.parseArray(JSON.toJSONString(rows), UserInfo.class);
            if (ObjectUtil.isNotEmpty(userInfos)) {
                List<Long> collect = userInfos.stream().filter(f -> "0".equals(f.getStatus())).map(UserInfo::getUserId).collect(Collectors.toList());
                if (ObjectUtil.isNotEmpty(collect)) {
                    return collect.stream().map(Objects::toString).collect(Collectors.toList());
                }
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.info("SystemServiceImpl-getUserListByDeptCascadeId-err:{}", JSON.toJSONString(jsonObject));
        }
        return new ArrayList<>();

    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Map<String, String> getDictMap(String dictType) {


        // Filled in place, so a failure partway through the rows still returns the entries added
        // before it.
        Map<String, String> map = new HashMap<>(16);

        JSONObject dictList = null;
        try {
            dictList = systemClient.getDictListByDictType(1, 9999, dictType);
            if (!"200".equals(dictList.getString("code"))) {
                log.info("SystemServiceImpl-getDictMap:{}", JSON.toJSONString(dictList));
                return map;
            }

            JSONArray rows = dictList.getJSONArray("rows");

            // Rows with the same "dictValue" overwrite each other, so the last such row's label
            // wins; a missing "rows" array throws and yields an empty map.
            for (int i = 0; i < rows.size(); i++) {
                JSONObject jsonObject = rows.getJSONObject(i);
                map.put(jsonObject.getString("dictValue"), jsonObject.getString("dictLabel"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.info("SystemServiceImpl-getDictMap-err:{}", JSON.toJSONString(dictList));
        }

        return map;
    }

}
