/*
 * Declares the /orderDetail route prefix for order detail endpoints; the class defines no handler
 * methods, so no request is mapped under it.
 */
package com.ruoyi.controller.order;

import io.swagger.annotations.Api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "订单详情")
@RestController
@RequestMapping("/orderDetail")
public class OrderDetailController {
    private static final Logger log = LoggerFactory.getLogger(OrderDetailController.class);


}
