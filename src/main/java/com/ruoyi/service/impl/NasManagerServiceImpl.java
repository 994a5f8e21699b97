/*
 * Manages NAS records. Add and edit first count live rows (is_deleted = 0) with the same
 * identification and return a failed R when one exists; otherwise they copy the request onto a new
 * entity and write it. The page query filters on optional fuzzy matches, and delete removes by id.
 * Add and edit return an R wrapper, while delete returns the bare boolean.
 */
package com.ruoyi.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.dto.NasManagerQueryRequest;
import com.ruoyi.dto.NasManagerRequest;
import com.ruoyi.entity.NasManager;
import com.ruoyi.mapper.NasManagerMapper;
import com.ruoyi.service.INasManagerService;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class NasManagerServiceImpl extends ServiceImpl<NasManagerMapper, NasManager> implements INasManagerService {

    @Override
    public R addNas(NasManagerRequest nasManagerRequest) {
        // 同标识不能重复
        int count = this.count(new QueryWrapper<NasManager>()
                .eq("identification", nasManagerRequest.getIdentification())
                .eq("is_deleted", 0));
        // Any live match blocks the add. For example, a count of 1 for an identification returns
        // the failure message and nothing is saved.
        if (count != 0){
            return R.failed("添加失败,标识重复");
        }
        NasManager nasManager = new NasManager();
        BeanUtils.copyProperties(nasManagerRequest,nasManager);
        this.save(nasManager);
        // After save, the base service has filled the generated id into the entity, and that id is
        // what the caller receives.
        return R.ok(nasManager.getId());
    }

    @Override
    public Page<NasManager> queryNasManagerPage(NasManagerQueryRequest nasManagerQueryRequest) {
        // Each like applies only when its field is non-blank, so an empty request pages through
        // every live row; the is_deleted = 0 condition always applies.
        LambdaQueryWrapper<NasManager> wrapper = Wrappers.<NasManager>query()
                .lambda()
                .like(StringUtils.isNotBlank(nasManagerQueryRequest.getNasType()), NasManager::getNasType, nasManagerQueryRequest.getNasType())
                .like(StringUtils.isNotBlank(nasManagerQueryRequest.getNasName()), NasManager::getNasName, nasManagerQueryRequest.getNasName())
                .like(StringUtils.isNotBlank(nasManagerQueryRequest.getIdentification()), NasManager::getIdentification, nasManagerQueryRequest.getIdentification())
                .eq(NasManager::getIsDeleted, 0);

        return this.page(new Page<>(nasManagerQueryRequest.getPageNum(), nasManagerQueryRequest.getPageSize()), wrapper);
    }

    @Override
    public R editNas(NasManagerRequest nasManagerRequest) {
        // 同标识不能重复
        int count = this.count(new QueryWrapper<NasManager>()
                .eq("identification", nasManagerRequest.getIdentification())
                .eq("is_deleted", 0)
                .ne("id",nasManagerRequest.getId()));
        // The ne on id excludes the row being edited, so keeping its own identification is not
        // counted as a duplicate.
        if (count != 0){
            return R.failed("添加失败,标识重复");
        }

        NasManager nasManager = new NasManager();
        BeanUtils.copyProperties(nasManagerRequest,nasManager);
        // R.ok wraps the boolean from updateById, so the caller must read the wrapped value to
        // learn whether a row was updated.
        return R.ok(this.updateById(nasManager));
    }

    @Override
    public boolean deleteNas(Long id) {
        return this.removeById(id);
    }
}
