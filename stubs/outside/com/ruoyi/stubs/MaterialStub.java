package com.ruoyi.stubs;

import java.util.Map;

/**
 * Stand-in for the finance service's material list (stubs/outside): POST
 * materialsApplicationMaterialOrder/getMaterialNameList answers the material tree of
 * outside-data.json, wrapped like R (code 0).
 */
public class MaterialStub {

    static void register() {
        OutsideStubs.route("/materialsApplicationMaterialOrder/getMaterialNameList", (exchange, body) ->
                OutsideStubs.sendJson(exchange, Map.of("code", 0, "msg", "执行成功", "data", OutsideData.get().getJSONArray("materials"))));
    }
}
