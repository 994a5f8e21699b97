/*
 * Exposes pay-account management under /bill-system/pay-account-manager, forwarding each request
 * to the injected service and wrapping the result in R.ok. Listing takes no input, adding and
 * editing share one request DTO, and deleting takes the id as a query parameter on a GET.
 */
package com.ruoyi.controller;

import com.baomidou.mybatisplus.extension.api.R;
import com.ruoyi.dto.PayAccountManagerRequest;
import com.ruoyi.dto.PayAccountManagerVo;
import com.ruoyi.service.IPayAccountManagerService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "支付账号管理")
@RestController
@RequestMapping("/bill-system/pay-account-manager")
public class PayAccountManagerController {

    @Autowired
    private IPayAccountManagerService payAccountManagerService;

    @ApiOperation("查询支付账号列表")
    @PostMapping("/queryPayAccount")
    public R<PayAccountManagerVo> queryPayAccount(){
        return R.ok(payAccountManagerService.queryAccount());
    }

    @ApiOperation("新增支付账号")
    @PostMapping("/addPayNo")
    public R<Boolean> addPayNo(@RequestBody PayAccountManagerRequest payAccountManagerRequest){
        return R.ok(payAccountManagerService.addPayNo(payAccountManagerRequest));
    }

    @ApiOperation("修改支付账号")
    @PostMapping("/editPayNo")
    public R<Boolean> editPayNo(@RequestBody PayAccountManagerRequest payAccountManagerRequest){
        return R.ok(payAccountManagerService.editPayNo(payAccountManagerRequest));
    }

    @ApiOperation("删除支付账号")
    @GetMapping("/deletePayNo")
    public R<Boolean> deletePayNo(@RequestParam("id") Long id){
        return R.ok(payAccountManagerService.deletePayNo(id));
    }

}
