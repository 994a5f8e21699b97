/*
 * Pages through split-account records for display. One query is built from whichever request
 * filters are present, and the base service runs it with the request's page number and size.
 */
package com.ruoyi.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.SeparateAccountsDetail;
import com.ruoyi.mapper.SeparateAccountsDetailMapper;
import com.ruoyi.query.SeparateAccountsDetailQuery;
import com.ruoyi.service.SeparateAccountsDetailService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class SeparateAccountsDetailServiceImpl extends ServiceImpl<SeparateAccountsDetailMapper, SeparateAccountsDetail> implements SeparateAccountsDetailService {
    private static final Logger log = LoggerFactory.getLogger(SeparateAccountsDetailServiceImpl.class);

    /**
     * Each filter is skipped when its value is empty. An end time given without its start time is
     * dropped, so a request holding only an end pay time returns records of every pay time.
     */
    @Override
    public Page<SeparateAccountsDetail> getPage(SeparateAccountsDetailQuery query) {
        // Each range applies only when its start value is present, and is bounded by its end value
        // when that is given too. Brand text matches brand or subbrand name. Newest pay time first.
        LambdaQueryWrapper<SeparateAccountsDetail> wrapper = new LambdaQueryWrapper<SeparateAccountsDetail>()
                .like(ObjectUtil.isNotEmpty(query.getThirdOrderNo()),SeparateAccountsDetail::getThirdOrderNo,query.getThirdOrderNo())
                .ge(ObjectUtil.isNotEmpty(query.getSPayTime()),SeparateAccountsDetail::getPayTime,query.getSPayTime())
                .le(ObjectUtil.isNotEmpty(query.getSPayTime())&&ObjectUtil.isNotEmpty(query.getEPayTime()),SeparateAccountsDetail::getPayTime,query.getEPayTime())
                .eq(ObjectUtil.isNotEmpty(query.getSaType()),SeparateAccountsDetail::getSaType,query.getSaType())
                .and(ObjectUtil.isNotEmpty(query.getBrandName()),wrap->wrap.like(SeparateAccountsDetail::getBrandName,query.getBrandName()).or().like(SeparateAccountsDetail::getSubbrandName,query.getBrandName()))
                .like(ObjectUtil.isNotEmpty(query.getProjectName()),SeparateAccountsDetail::getProjectName,query.getProjectName())
                .ge(ObjectUtil.isNotEmpty(query.getSOverTime()),SeparateAccountsDetail::getOverTime,query.getSOverTime())
                .le(ObjectUtil.isNotEmpty(query.getSOverTime())&&ObjectUtil.isNotEmpty(query.getEOverTime()),SeparateAccountsDetail::getOverTime,query.getEOverTime())

                .orderByDesc(SeparateAccountsDetail::getPayTime);
        // The base service's page is returned as it is, with no name lookups, so each record shows
        // the names stored on it.
        return page(new Page<>(query.getPageNum(), query.getPageSize()), wrapper);
    }
}
