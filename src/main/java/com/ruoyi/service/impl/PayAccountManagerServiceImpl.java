/*
 * Reads and maintains payment merchant accounts stored as PayAccountManager rows, through the
 * MyBatis-Plus base service. queryAccount loads the rows with isDeleted 0 and splits them by
 * account type. It copies one type "1" row into the default account and every type "2" row into
 * the project account list, each as a SubAccountManagerVo. addPayNo and editPayNo copy request
 * fields into an entity and stamp the current login user. deletePayNo only flags a row as deleted,
 * and that flag is what keeps the row out of queryAccount.
 */
package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.common.security.utils.SecurityUtils;
import com.ruoyi.dto.PayAccountManagerRequest;
import com.ruoyi.dto.PayAccountManagerVo;
import com.ruoyi.entity.PayAccountManager;
import com.ruoyi.mapper.PayAccountManagerMapper;
import com.ruoyi.service.IPayAccountManagerService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * (PayAccountManager)表服务实现类
 *
 */
@Service
public class PayAccountManagerServiceImpl extends ServiceImpl<PayAccountManagerMapper, PayAccountManager> implements IPayAccountManagerService {


    @Override
    public PayAccountManagerVo queryAccount() {
        PayAccountManagerVo payAccountManagerVo = new PayAccountManagerVo();
        // Only rows with isDeleted 0 are read, so rows flagged by deletePayNo (isDeleted 1) never
        // reach the result.
        List<PayAccountManager> payAccountManagerList = this.list(Wrappers.<PayAccountManager>query().lambda().eq(PayAccountManager::getIsDeleted, 0));

        // Keys are the account type strings. A type with no rows gets no key, so map.get returns
        // null, which CollectionUtils.isNotEmpty treats as empty.
        Map<String, List<PayAccountManager>> map = payAccountManagerList.stream().collect(Collectors.groupingBy(PayAccountManager::getAccountType));

        if (CollectionUtils.isNotEmpty(map.get("1"))) {
            // When several type "1" rows exist, only the first in query order becomes the default
            // account and the others are not returned.
            PayAccountManager p = map.get("1").get(0);
            PayAccountManagerVo.SubAccountManagerVo defaultPayAccount = PayAccountManagerVo.SubAccountManagerVo.builder().id(p.getId())
                    .accountType(p.getAccountType())
                    .mchId(p.getMchId())
                    .privateKey(p.getPrivateKey())
                    .publicKey(p.getPublicKey())
                    .projectCode(p.getProjectCode())
                    .projectName(p.getProjectName()).build();
            payAccountManagerVo.setDefaultPayAccount(defaultPayAccount);
        }

        // Each type "2" row becomes one list entry, in query order. If neither type is present,
        // the Vo comes back with both fields unset.
        if (CollectionUtils.isNotEmpty(map.get("2"))) {
            List<PayAccountManagerVo.SubAccountManagerVo> projectPayAccountList = map.get("2").stream().map(m ->
                    PayAccountManagerVo.SubAccountManagerVo.builder().id(m.getId())
                            .accountType(m.getAccountType())
                            .mchId(m.getMchId())
                            .privateKey(m.getPrivateKey())
                            .publicKey(m.getPublicKey())
                            .projectCode(m.getProjectCode())
                            .projectName(m.getProjectName()).build()).collect(Collectors.toList());
            payAccountManagerVo.setProjectPayAccountList(projectPayAccountList);
        }
        return payAccountManagerVo;
    }

    @Override
    public boolean addPayNo(PayAccountManagerRequest p) {
        // No id is set here, so the stored id is assigned on save. The creator name and user id
        // come from the current login user.
        PayAccountManager payAccountManager = PayAccountManager.builder().accountType(p.getAccountType())
                .mchId(p.getMchId())
                .privateKey(p.getPrivateKey())
                .publicKey(p.getPublicKey())
                .projectCode(p.getProjectCode())
                .projectName(p.getProjectName())
                .createName(SecurityUtils.getLoginUser().getUsername())
                .createUser(SecurityUtils.getLoginUser().getUserid())
                .build();
        this.save(payAccountManager);
        // The result is true whatever save reports.
        return true;
    }

    @Override
    public boolean editPayNo(PayAccountManagerRequest p) {
        // The id from the request picks the row to update. The current login user is written to
        // the updater fields.
        PayAccountManager payAccountManager = PayAccountManager.builder().id(p.getId())
                .accountType(p.getAccountType())
                .mchId(p.getMchId())
                .privateKey(p.getPrivateKey())
                .publicKey(p.getPublicKey())
                .projectCode(p.getProjectCode())
                .projectName(p.getProjectName())
                .updateName(SecurityUtils.getLoginUser().getUsername())
                .updateUser(SecurityUtils.getLoginUser().getUserid())
                .build();
        this.updateById(payAccountManager);
        return true;
    }

    @Override
    public Boolean deletePayNo(Long id) {
        // Soft delete: the entity carries only id and isDeleted 1, so the row stays in the table
        // but drops out of queryAccount. The boolean from updateById is passed back.
        return this.updateById(PayAccountManager.builder().id(id).isDeleted(1).build());
    }
}
