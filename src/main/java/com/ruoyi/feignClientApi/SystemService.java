/*
 * Declares system lookups that return plain id lists and a dictionary map instead of raw JSON.
 */
package com.ruoyi.feignClientApi;

import java.util.List;
import java.util.Map;

public interface SystemService {

    List<String> getUserIdsByRoleId(Integer roleId);

    Map<String, String> getDictMap(String dictType);

    List<String> getUserListByDeptCascadeId(String company, String deptCascadeId);
}
