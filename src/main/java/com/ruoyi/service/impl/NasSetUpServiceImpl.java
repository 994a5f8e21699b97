/*
 * Keeps one live NAS setup per project code. Add and edit reject a blank project code, and throw a
 * RuntimeException when another row with is_deleted = 0 already holds that code. The page query
 * filters live rows by an optional fuzzy project name. Failures come back as exceptions rather
 * than false returns, so callers get a boolean only after validation has passed.
 */
package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.dto.NasSetUpQueryRequest;
import com.ruoyi.dto.NasSetUpRequest;
import com.ruoyi.entity.NasSetUp;
import com.ruoyi.mapper.NasSetUpMapper;
import com.ruoyi.service.INasSetUpService;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class NasSetUpServiceImpl extends ServiceImpl<NasSetUpMapper, NasSetUp> implements INasSetUpService {

    @Override
    public Page<NasSetUp> queryNasSetUpPageList(NasSetUpQueryRequest nasSetUpQueryRequest) {
        // A blank project name adds no like condition, which leaves only the is_deleted filter.
        LambdaQueryWrapper<NasSetUp> wrapper = Wrappers.<NasSetUp>query()
                .lambda()
                .like(StringUtils.isNotBlank(nasSetUpQueryRequest.getProjectName()), NasSetUp::getProjectName, nasSetUpQueryRequest.getProjectName())
                .eq(NasSetUp::getIsDeleted, 0);

        return page(new Page<>(nasSetUpQueryRequest.getPageNum(),nasSetUpQueryRequest.getPageSize()), wrapper);
    }

    @Override
    public boolean addNasSetUp(NasSetUpRequest nasSetUpRequest) {
        // Checked before the duplicate count, so a blank code never reaches the query.
        if (StringUtils.isBlank(nasSetUpRequest.getProjectCode())){
            throw new RuntimeException("请选择相应的项目名称！");
        }
        // 查询数据库中是否已经存在该项目所属的配置
        long count = this.count(Wrappers.<NasSetUp>query().lambda()
                .eq(NasSetUp::getProjectCode, nasSetUpRequest.getProjectCode())
                .eq(NasSetUp::getIsDeleted,0));
        if (count > 0){
            throw new RuntimeException("已存在该项目名称的配置！");
        }

        NasSetUp nasSetUp = new NasSetUp();
        BeanUtils.copyProperties(nasSetUpRequest,nasSetUp);
        return this.save(nasSetUp);
    }

    @Override
    public boolean editNasSetUp(NasSetUpRequest nasSetUpRequest) {
        // Edit also needs an id, because the duplicate check excludes the current row by id and
        // updateById finds the row by id. Both failures raise the same message.
        if (nasSetUpRequest.getId() == null || StringUtils.isBlank(nasSetUpRequest.getProjectCode())){
            throw new RuntimeException("请选择相应的项目名称！");
        }

        // 查询数据库中是否已经存在该项目所属的配置
        long count = this.count(Wrappers.<NasSetUp>query().lambda()
                .eq(NasSetUp::getProjectCode, nasSetUpRequest.getProjectCode())
                .ne(NasSetUp::getId,nasSetUpRequest.getId())
                .eq(NasSetUp::getIsDeleted,0));
        // The current row is excluded by the ne on id. Saving a setup again under its own project
        // code passes, while moving it to a code that another live row holds throws.
        if (count > 0){
            throw new RuntimeException("已存在该项目名称的配置！");
        }

        NasSetUp nasSetUp = new NasSetUp();
        BeanUtils.copyProperties(nasSetUpRequest,nasSetUp);

        return this.updateById(nasSetUp);
    }
}
