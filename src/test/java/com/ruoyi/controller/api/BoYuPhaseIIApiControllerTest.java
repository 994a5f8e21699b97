/*
 * Checks that the /phaseIIboyu/ endpoints accept a request but return replies with no content, and
 * that the refund callback receiver answers 200 with an empty body.
 */
package com.ruoyi.controller.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.ruoyi.BaseTest;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** The phase-II endpoints answer empty replies; the refund callback receiver only logs. */
class BoYuPhaseIIApiControllerTest extends BaseTest {

    private MockHttpServletResponse call(String path) throws Exception {
        // Every path gets the same JSON body, one envelope holding a single broadband number.
        return mvc.perform(MockMvcRequestBuilders.post("/phaseIIboyu/" + path).contentType(MediaType.APPLICATION_JSON)
                .content("{\"appKey\":\"boyu\",\"data\":{\"broadbandNumber\":\"B1\"}}")).andReturn().getResponse();
    }

    @Test
    void phaseTwoEndpointsAnswerEmpty() throws Exception {
        for (String path : new String[]{"broadbandtransfer", "broadbandacceleration", "refundorder", "getRefundorderStatus",
                "accountreconciliationinformationquery", "accountreconciliationinformationqueryList", "broadbandstartstopconnection"}) {
            // A reply counts as empty when each of its values is null or 0.
            assertTrue(JSON.parseObject(call(path).getContentAsString()).values().stream().allMatch(v -> v == null || v.equals(0)), path);
        }
        MockHttpServletResponse callback = call("refundorderCallback");
        assertEquals(200, callback.getStatus());
        assertEquals("", callback.getContentAsString());
    }
}
