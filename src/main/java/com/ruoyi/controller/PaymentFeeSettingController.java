/*
 * REST endpoints under /paymentFee that keep payment fee rates per scope. A scope is a brand code
 * plus an optional subbrand code and an optional project code, and a missing part is matched as
 * null. Create and edit first reject a duplicate of the exact scope, stamp the current login user
 * and time, and save. They then call updateFee, which finds the separate-accounts allocation with
 * the same scope, copies the fee rate into the commission rate of all its details and appends a
 * numbered snapshot log. Edits and status changes also add readable entries to the setting's own
 * log table, which getById attaches to the returned record, and every handler except export turns
 * any exception into R.failed carrying the exception's localized message.
 */
package com.ruoyi.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.common.core.utils.StringUtils;
import com.ruoyi.entity.PaymentFeeSetting;
import com.ruoyi.entity.PaymentFeeSettingLog;
import com.ruoyi.entity.SeparateAccountsAllocation;
import com.ruoyi.entity.SeparateAccountsAllocationDetail;
import com.ruoyi.entity.SeparateAccountsAllocationLog;
import com.ruoyi.query.PaymentFeeSettingQuery;
import com.ruoyi.service.PaymentFeeSettingLogService;
import com.ruoyi.service.PaymentFeeSettingService;
import com.ruoyi.service.SeparateAccountsAllocationDetailService;
import com.ruoyi.service.SeparateAccountsAllocationLogService;
import com.ruoyi.service.SeparateAccountsAllocationService;
import com.ruoyi.system.api.model.LoginUser;
import com.ruoyi.util.UserUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 支付手续费配置
 *
 */
@Api(value = "支付手续费配置",tags = "支付手续费配置")
@RequestMapping("/paymentFee")
@RestController
public class PaymentFeeSettingController {

    /**
     * Class logger; the handlers that save log rows declare a local variable also named log, which
     * hides this field inside those methods.
     */
    private static final Logger log = LoggerFactory.getLogger(PaymentFeeSettingController.class);

    /**
     * Reads and writes the fee setting rows, and also does the paging and the export behind
     * getPage and exportByCondition.
     */
    @Resource
    private PaymentFeeSettingService paymentFeeSettingService;
    /**
     * Holds the readable history entries of each setting, linked to it through the set id.
     */
    @Resource
    private PaymentFeeSettingLogService paymentFeeSettingLogService;
    /**
     * Allocation headers looked up by scope; only updateFee uses this service.
     */
    @Resource
    private SeparateAccountsAllocationService separateAccountsAllocationService;
    /**
     * Allocation detail rows whose commission rate updateFee overwrites with the fee rate.
     */
    @Resource
    private SeparateAccountsAllocationDetailService separateAccountsAllocationDetailService;
    /**
     * Numbered allocation snapshots, written only by updateFee.
     */
    @Resource
    private SeparateAccountsAllocationLogService separateAccountsAllocationLogService;

    /**
     * 查询支付手续费配置列表
     */
    @PostMapping("/getPage")
    @ApiOperation(value = "支付手续费配置列表页面")
    public R<Page<PaymentFeeSetting>> getPage(@RequestBody PaymentFeeSettingQuery paymentFeeSettingQuery) {
        try {
            // Filtering and paging are left to the service; this handler only wraps the returned
            // page in R.ok.
            Page<PaymentFeeSetting> page = paymentFeeSettingService.getPage(paymentFeeSettingQuery);
            return R.ok(page);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }
    }

    /**
     * The id is bound from the request parameter named id, not from the path.
     */
    @GetMapping("getById")
    @ApiOperation(value = "支付手续费配置-详情")
    public R<PaymentFeeSetting> getById(Long id) {
        try {
            PaymentFeeSetting detailVo = paymentFeeSettingService.getById(id);
            // History rows are fetched by set id after the setting itself, and the list is
            // attached only when at least one row exists, so a setting with no history keeps
            // whatever log list the entity already holds.
            List<PaymentFeeSettingLog> logList = paymentFeeSettingLogService.list(new LambdaQueryWrapper<PaymentFeeSettingLog>()
                    .eq(PaymentFeeSettingLog::getSetId, id));
            if(CollectionUtils.isNotEmpty(logList)){
                detailVo.setLogList(logList);
            }
            return R.ok(detailVo);
        } catch (Exception e) {
            e.printStackTrace();
            return R.failed(e.getLocalizedMessage());
        }

    }


    /**
     * 添加支付手续费配置
     */
    @PostMapping("/create")
    @ApiOperation(value = "创建支付手续费配置")
    public R<Boolean> create(@RequestBody PaymentFeeSetting paymentFeeSetting) {
        try {
            // The duplicate check runs before anything is written; a non-null result is already a
            // failure response and is returned as is.
            R<Boolean> failed = checkAdd(paymentFeeSetting);
            if (failed!=null) {
                return failed;
            }
            LoginUser loginUser = UserUtils.getLoginUser();
            paymentFeeSetting.setCreateName(loginUser.getUsername());
            paymentFeeSetting.setCreateUser(loginUser.getUserid());
            paymentFeeSetting.setUpdateUser(loginUser.getUserid());
            paymentFeeSetting.setUpdateName(loginUser.getUsername());
            paymentFeeSetting.setCreateTime(new Date());
            paymentFeeSetting.setUpdateTime(new Date());
            // New settings start with status 0, and updateStatus's log texts treat every value
            // other than 1 as not in effect.
            paymentFeeSetting.setStatus(0);
            // The allocation sync below runs after save whatever save returned, and the response
            // carries only that save result.
            boolean save = paymentFeeSettingService.save(paymentFeeSetting);
            //修改分账明细中支付手续费
            updateFee(paymentFeeSetting);
            return  R.ok(save);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }
    }

    /**
     * 修改支付手续费配置生效失效状态
     */
    @GetMapping("/updateStatus")
    @ApiOperation(value = "修改支付手续费配置启用禁用状态")
    public R<Boolean> updateStatus(@RequestParam("id")Long id,@RequestParam("status")Integer status) {
        try {
            LoginUser loginUser = UserUtils.getLoginUser();
            // One UPDATE by id sets the status and the editor fields; the log row below is saved
            // whether or not that update matched any row.
            boolean update = paymentFeeSettingService.update(new LambdaUpdateWrapper<PaymentFeeSetting>().set(PaymentFeeSetting::getStatus, status)
                    .set(PaymentFeeSetting::getUpdateName, loginUser.getUsername())
                    .set(PaymentFeeSetting::getUpdateUser, loginUser.getUserid())
                    .set(PaymentFeeSetting::getUpdateTime, new Date())
                    .eq(PaymentFeeSetting::getId, id));
            PaymentFeeSettingLog log = new PaymentFeeSettingLog();
            log.setSetId(id);
            // The text depends only on the new value and is not checked against the stored status:
            // 1 logs the change to in effect, and any other value, such as 0 or 2, logs the change
            // back to not in effect.
            if (status==1) {
                log.setSetInfo("状态由未生效更改为生效中");
            } else {
                log.setSetInfo("状态由生效中更改为未生效");
            }
            log.setCreateName(loginUser.getUsername());
            log.setCreateUser(loginUser.getUserid());
            log.setCreateTime(new Date());
            paymentFeeSettingLogService.save(log);
            return  R.ok(update);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }

    }
    
    /**
     * 修改支付手续费配置
     */
    @PostMapping("/update")
    @ApiOperation(value = "编辑支付手续费配置")
    public R<Boolean> update(@RequestBody PaymentFeeSetting paymentFeeSetting) {
        try {
            // Duplicate check for the scope carried in the body, ignoring the row being edited.
            R<Boolean> failed = checkUpdate(paymentFeeSetting);
            if (failed != null) {
                return failed;
            }
            LoginUser loginUser = UserUtils.getLoginUser();
            //原数据
            PaymentFeeSetting oldSetting = paymentFeeSettingService.getById(paymentFeeSetting.getId());
            // Editor fields are stamped here on the server rather than taken from the request
            // body.
            paymentFeeSetting.setUpdateUser(loginUser.getUserid());
            paymentFeeSetting.setUpdateName(loginUser.getUsername());
            paymentFeeSetting.setUpdateTime(new Date());
            boolean b = paymentFeeSettingService.updateById(paymentFeeSetting);

            PaymentFeeSettingLog log = new PaymentFeeSettingLog();
            log.setSetId(paymentFeeSetting.getId());
            log.setCreateName(loginUser.getUsername());
            log.setCreateUser(loginUser.getUserid());
            log.setCreateTime(new Date());
            // Example: a stored rate of 0.6 edited to 0.38 is logged as "支付手续比例由0.6% 更改为 0.38%".
            log.setSetInfo("支付手续比例由" + oldSetting.getPaymentFeeRate() + "% 更改为 "+paymentFeeSetting.getPaymentFeeRate()+"%");
            paymentFeeSettingLogService.save(log);

            //修改分账明细中支付手续费
            updateFee(paymentFeeSetting);

            return  R.ok(b);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }

    }
    
    /**
     * 删除支付手续费配置
     */
    @DeleteMapping("/delete/{id}")
    @ApiOperation(value = "支付手续费配置-删除")
    public R<Boolean> delete(@PathVariable("id") Long id) {
        try {
            // Only the setting row is removed; its log rows stay, and commission rates already
            // copied into allocation details by updateFee are not changed.
            boolean b = paymentFeeSettingService.removeById(id);
            return R.ok(b);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }
    }

    /**
     * 导出支付手续费配置列表
     */
    @ApiOperation(value = "导出支付手续费配置")
    @PostMapping("/export")
    public void exportByCondition(@RequestBody PaymentFeeSettingQuery paymentFeeSettingQuery,HttpServletResponse response) {
        // The service writes the export into the response; nothing else is written after it.
        paymentFeeSettingService.export(paymentFeeSettingQuery,response);
    }

    /**
     * 根据品牌项目查询支付手续费
     */
    @PostMapping("/getFee")
    @ApiOperation(value = "根据品牌项目查询支付手续费")
    public R<PaymentFeeSetting> getFee(@RequestBody PaymentFeeSettingQuery query){
        try {
            // Exactly one of the three branches below runs, because they split on whether subbrand
            // and project are empty, so this empty entity is always replaced; when no row has the
            // scope, getOne gives null and the response is R.ok with a null body.
            PaymentFeeSetting one = new PaymentFeeSetting();
            // The query's name fields are matched against the code columns of the setting.
            if(StringUtils.isNotEmpty(query.getSubBrandName())&&StringUtils.isNotEmpty(query.getProjectName())){
                one =paymentFeeSettingService.getOne(new LambdaQueryWrapper<PaymentFeeSetting>()
                        .eq(PaymentFeeSetting::getBrandCode,query.getBrandName())
                        .eq(PaymentFeeSetting::getSubbrandCode,query.getSubBrandName())
                        .eq(PaymentFeeSetting::getProjectCode,query.getProjectName())
                );
            }
            // Example: brandName "B", subBrandName "S1" and an empty projectName match only the
            // row with brand B, subbrand S1 and a null project, not any B/S1 row that has a
            // project.
            if(StringUtils.isNotEmpty(query.getSubBrandName())&&StringUtils.isEmpty(query.getProjectName())){
                one =paymentFeeSettingService.getOne(new LambdaQueryWrapper<PaymentFeeSetting>()
                        .eq(PaymentFeeSetting::getBrandCode,query.getBrandName())
                        .eq(PaymentFeeSetting::getSubbrandCode,query.getSubBrandName())
                        .isNull(PaymentFeeSetting::getProjectCode)
                );
            }
            // An empty subbrand selects the row whose subbrand code is null: the project's own row
            // when a project is given, else the brand-level row.
            if(StringUtils.isEmpty(query.getSubBrandName())){
                one =paymentFeeSettingService.getOne(new LambdaQueryWrapper<PaymentFeeSetting>()
                        .eq(PaymentFeeSetting::getBrandCode,query.getBrandName())
                        .isNull(PaymentFeeSetting::getSubbrandCode)
                        .eq(StringUtils.isNotEmpty(query.getProjectName()),PaymentFeeSetting::getProjectCode,query.getProjectName())
                        .isNull(StringUtils.isEmpty(query.getProjectName()),PaymentFeeSetting::getProjectCode)
                );
            }
            return R.ok(one);
        } catch (Exception e) {
            e.getMessage();
            return R.failed(e.getLocalizedMessage());
        }

    }

    /**
     * Returns a failure when a row with exactly the same scope already exists, otherwise null. The
     * four branches split on whether subbrand and project are empty, and an empty part is matched
     * with IS NULL. So brand B with project P and no subbrand conflicts only with a B/null/P row,
     * not with B/S/P or B/null/null, and any count above zero is treated as a duplicate.
     */
    @Nullable
    private R<Boolean> checkAdd(PaymentFeeSetting paymentFeeSetting) {
        if(StringUtils.isEmpty(paymentFeeSetting.getSubbrandCode())&&StringUtils.isEmpty(paymentFeeSetting.getProjectCode()) ){
            int count = paymentFeeSettingService.count(new LambdaQueryWrapper<PaymentFeeSetting>()
                    .eq(PaymentFeeSetting::getBrandCode, paymentFeeSetting.getBrandCode())
                    .isNull(PaymentFeeSetting::getSubbrandCode)
                    .isNull(PaymentFeeSetting::getProjectCode));
            if(count>0){
                return R.failed("此支付手续费已配置，请重新确认！");
            }
        }
        if(StringUtils.isNotEmpty(paymentFeeSetting.getSubbrandCode())&&StringUtils.isEmpty(paymentFeeSetting.getProjectCode()) ){
            int count = paymentFeeSettingService.count(new LambdaQueryWrapper<PaymentFeeSetting>()
                    .eq(PaymentFeeSetting::getBrandCode, paymentFeeSetting.getBrandCode())
                    .eq(PaymentFeeSetting::getSubbrandCode, paymentFeeSetting.getSubbrandCode())
                    .isNull(PaymentFeeSetting::getProjectCode));
            if(count>0){
                return R.failed("此支付手续费已配置，请重新确认！");
            }
        }

        if(StringUtils.isEmpty(paymentFeeSetting.getSubbrandCode())&&StringUtils.isNotEmpty(paymentFeeSetting.getProjectCode()) ){
            int count = paymentFeeSettingService.count(new LambdaQueryWrapper<PaymentFeeSetting>()
                    .eq(PaymentFeeSetting::getBrandCode, paymentFeeSetting.getBrandCode())
                    .isNull(PaymentFeeSetting::getSubbrandCode)
                    .eq(PaymentFeeSetting::getProjectCode, paymentFeeSetting.getProjectCode())
                    );
            if(count>0){
                return R.failed("此支付手续费已配置，请重新确认！");
            }
        }
        if(StringUtils.isNotEmpty(paymentFeeSetting.getSubbrandCode())&&StringUtils.isNotEmpty(paymentFeeSetting.getProjectCode()) ){
            int count = paymentFeeSettingService.count(new LambdaQueryWrapper<PaymentFeeSetting>()
                    .eq(PaymentFeeSetting::getBrandCode, paymentFeeSetting.getBrandCode())
                    .eq(PaymentFeeSetting::getSubbrandCode, paymentFeeSetting.getSubbrandCode())
                    .eq(PaymentFeeSetting::getProjectCode, paymentFeeSetting.getProjectCode())
            );
            if(count>0){
                return R.failed("此支付手续费已配置，请重新确认！");
            }
        }
        return null;
    }

    /**
     * Uses the same scope split as checkAdd, but fetches the matching row and fails only when its
     * id differs from the edited one, so saving a row under its own scope passes. Example: editing
     * id 5 to B/S/null fails if id 7 already holds B/S/null. The scope is read from the request
     * body, so a changed scope is checked against its new value.
     */
    @Nullable
    private R<Boolean> checkUpdate(PaymentFeeSetting paymentFeeSetting) {
        if(StringUtils.isEmpty(paymentFeeSetting.getSubbrandCode())&&StringUtils.isEmpty(paymentFeeSetting.getProjectCode()) ){
            PaymentFeeSetting setting = paymentFeeSettingService.getOne(new LambdaQueryWrapper<PaymentFeeSetting>()
                    .eq(PaymentFeeSetting::getBrandCode, paymentFeeSetting.getBrandCode())
                    .isNull(PaymentFeeSetting::getSubbrandCode)
                    .isNull(PaymentFeeSetting::getProjectCode));
            if(null!=setting&&!Objects.equals(setting.getId(), paymentFeeSetting.getId())){
                return R.failed("此支付手续费已配置，请重新确认！");
            }
        }
        if(StringUtils.isEmpty(paymentFeeSetting.getSubbrandCode())&&StringUtils.isNotEmpty(paymentFeeSetting.getProjectCode()) ){
            PaymentFeeSetting setting = paymentFeeSettingService.getOne(new LambdaQueryWrapper<PaymentFeeSetting>()
                    .eq(PaymentFeeSetting::getBrandCode, paymentFeeSetting.getBrandCode())
                    .isNull(PaymentFeeSetting::getSubbrandCode)
                    .eq(PaymentFeeSetting::getProjectCode, paymentFeeSetting.getProjectCode())
                    );
            if(null!=setting&&!Objects.equals(setting.getId(), paymentFeeSetting.getId())){
                return R.failed("此支付手续费已配置，请重新确认！");
            }
        }
        if(StringUtils.isNotEmpty(paymentFeeSetting.getSubbrandCode())&&StringUtils.isEmpty(paymentFeeSetting.getProjectCode()) ){
            PaymentFeeSetting setting = paymentFeeSettingService.getOne(new LambdaQueryWrapper<PaymentFeeSetting>()
                    .eq(PaymentFeeSetting::getBrandCode, paymentFeeSetting.getBrandCode())
                    .eq(PaymentFeeSetting::getSubbrandCode, paymentFeeSetting.getSubbrandCode())
                    .isNull(PaymentFeeSetting::getProjectCode)
                    );
            if(null!=setting&&!Objects.equals(setting.getId(), paymentFeeSetting.getId())){
                return R.failed("此支付手续费已配置，请重新确认！");
            }
        }
        if(StringUtils.isNotEmpty(paymentFeeSetting.getSubbrandCode())&&StringUtils.isNotEmpty(paymentFeeSetting.getProjectCode()) ){
            PaymentFeeSetting setting = paymentFeeSettingService.getOne(new LambdaQueryWrapper<PaymentFeeSetting>()
                    .eq(PaymentFeeSetting::getBrandCode, paymentFeeSetting.getBrandCode())
                    .eq(PaymentFeeSetting::getSubbrandCode, paymentFeeSetting.getSubbrandCode())
                    .eq(PaymentFeeSetting::getProjectCode, paymentFeeSetting.getProjectCode())
                    );
            if(null!=setting&&!Objects.equals(setting.getId(), paymentFeeSetting.getId())){
                return R.failed("此支付手续费已配置，请重新确认！");
            }
        }
        return null;
    }

    /**
     * 同步修改分账明细中的支付手续费，并记录分账日志
     */
    private void updateFee(PaymentFeeSetting paymentFeeSetting) {

        // The login user supplies the creator and editor fields of the snapshot log written below.
        LoginUser loginUser = UserUtils.getLoginUser();
        // The three branches below cover every subbrand and project combination, so this
        // placeholder is always replaced by a query result, which is null when no allocation
        // shares the scope; in that case nothing at all is changed.
        SeparateAccountsAllocation one = new SeparateAccountsAllocation();
        if(StringUtils.isNotEmpty(paymentFeeSetting.getSubbrandCode())&&StringUtils.isNotEmpty(paymentFeeSetting.getProjectCode())){
            one = separateAccountsAllocationService.getOne(new LambdaQueryWrapper<SeparateAccountsAllocation>()
                    .eq(SeparateAccountsAllocation::getBrandCode,paymentFeeSetting.getBrandCode())
                    .eq(SeparateAccountsAllocation::getSubbrandCode,paymentFeeSetting.getSubbrandCode())
                    .eq(SeparateAccountsAllocation::getProjectCode,paymentFeeSetting.getProjectCode())
            );
        }
        if(StringUtils.isNotEmpty(paymentFeeSetting.getSubbrandCode())&&StringUtils.isEmpty(paymentFeeSetting.getProjectCode())){
            one = separateAccountsAllocationService.getOne(new LambdaQueryWrapper<SeparateAccountsAllocation>()
                    .eq(SeparateAccountsAllocation::getBrandCode,paymentFeeSetting.getBrandCode())
                    .eq(SeparateAccountsAllocation::getSubbrandCode,paymentFeeSetting.getSubbrandCode())
                    .isNull(SeparateAccountsAllocation::getProjectCode)
            );
        }
        // With no subbrand, the project is matched by value when given and by IS NULL otherwise,
        // the same scope rule that getFee uses.
        if(StringUtils.isEmpty(paymentFeeSetting.getSubbrandCode())){
            one = separateAccountsAllocationService.getOne(new LambdaQueryWrapper<SeparateAccountsAllocation>()
                    .eq(SeparateAccountsAllocation::getBrandCode,paymentFeeSetting.getBrandCode())
                    .isNull(SeparateAccountsAllocation::getSubbrandCode)
                    .eq(StringUtils.isNotEmpty(paymentFeeSetting.getProjectCode()),SeparateAccountsAllocation::getProjectCode,paymentFeeSetting.getProjectCode())
                    .isNull(StringUtils.isEmpty(paymentFeeSetting.getProjectCode()),SeparateAccountsAllocation::getProjectCode)
            );
        }
        if(null!=one){
            //查询分账明细
            List<SeparateAccountsAllocationDetail> allocationDetailList = separateAccountsAllocationDetailService.list(new LambdaQueryWrapper<SeparateAccountsAllocationDetail>()
                    .eq(SeparateAccountsAllocationDetail::getSeparateId,one.getId()));
            // When the allocation has no detail rows, neither the rate update nor the snapshot log
            // happens.
            if(CollectionUtils.isNotEmpty(allocationDetailList)){
                // A single statement keyed on the separate id sets every detail's commission rate
                // to the setting's fee rate, whatever each held before.
                separateAccountsAllocationDetailService.update(new LambdaUpdateWrapper<SeparateAccountsAllocationDetail>()
                        .set(SeparateAccountsAllocationDetail::getCommissionRate,paymentFeeSetting.getPaymentFeeRate())
                        .set(SeparateAccountsAllocationDetail::getUpdateTime,new Date())
                        .eq(SeparateAccountsAllocationDetail::getSeparateId,one.getId())
                        );
                //保存日志
                int count = separateAccountsAllocationLogService.count(new LambdaQueryWrapper<SeparateAccountsAllocationLog>()
                        .eq(SeparateAccountsAllocationLog::getSeparateId, one.getId()));
                SeparateAccountsAllocationLog log = new SeparateAccountsAllocationLog();
                log.setSeparateId(one.getId());
                log.setCreateName(loginUser.getUsername());
                log.setCreateUser(loginUser.getUserid());
                log.setUpdateUser(loginUser.getUserid());
                log.setUpdateName(loginUser.getUsername());
                log.setCreateTime(new Date());
                log.setUpdateTime(new Date());
                // The snapshot number is the count of earlier logs for this allocation plus one,
                // so three earlier logs give 4; it comes from a count query, not from a stored
                // sequence.
                log.setSeparateCount(count+1);

                // The detail list put into the snapshot JSON was read before the update above, so
                // it holds the commission rates as they were read at that point, next to the
                // header fields as queried.
                one.setDetailList(allocationDetailList);
                log.setSeparateInfo(JSONObject.toJSONString(one));
                separateAccountsAllocationLogService.save(log);
            }
        }
    }
}
