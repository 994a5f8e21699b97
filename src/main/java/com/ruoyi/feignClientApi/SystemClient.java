/*
 * Declares a Feign client for the system service that looks up users by role, department or id and
 * reads dictionary data. Every method returns the untyped JSON reply, so callers pick the fields
 * out themselves. No Feign configuration is set here, unlike the workflow, finance and supervise
 * clients.
 */
package com.ruoyi.feignClientApi;

import com.alibaba.fastjson.JSONObject;

import io.swagger.annotations.ApiOperation;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        name = "system",
        path = "")
public interface SystemClient {

    @GetMapping(value = "/user/getUserByRoleId")
    JSONObject getUserByRoleId(@RequestParam("roleId") String roleId);

    @GetMapping(value = "/user/getUserList")
    JSONObject getUserList(@RequestParam("deptId") String deptId, @RequestParam("roleId") String roleId);

    /**
     * Uses the same path template as getUserById, but this method puts a String id in the path.
     */
    @GetMapping(value = "/user/{userId}")
    JSONObject getUser(@PathVariable("userId") String userId);

    @GetMapping(value = "/dict/data/type/{type}")
    JSONObject getListByType(@PathVariable("type") String type);

    @ApiOperation("根据id查人详情")
    @GetMapping("/user/{id}")
    JSONObject getUserById(@PathVariable("id") Long id);

    /**
     * pageNum and pageSize are sent as query parameters together with dictType, so each call
     * returns only one page of the dictionary.
     */
    @GetMapping(value = "/dict/data/list")
    JSONObject getDictListByDictType(@RequestParam(value = "pageNum") Integer pageNum,
                              @RequestParam(value = "pageSize") Integer pageSize,
                              @RequestParam(value = "dictType") String dictType);

    @ApiOperation("根据角色id查人")
    @GetMapping("/role/authUser/allocatedList")
    JSONObject getUserIdsByRoleId(@RequestParam(value = "pageNum") Integer pageNum,
                                  @RequestParam(value = "pageSize") Integer pageSize,
                                  @RequestParam(value = "roleId")Integer roleId);

    /**
     * Filters the user list by companyId and deptCascadeId together and returns one page per call.
     */
    @GetMapping("/user/list")
    JSONObject getUserListByDeptCascadeId(@RequestParam(value = "pageNum") Integer pageNum,
                                                @RequestParam(value = "pageSize") Integer pageSize,
                                                @RequestParam(value = "companyId") String companyId,
                                                @RequestParam(value = "deptCascadeId") String deptCascadeId);
}
