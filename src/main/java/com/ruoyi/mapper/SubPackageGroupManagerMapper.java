package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.ruoyi.dto.SubPackageGroupQueryRequest;
import com.ruoyi.entity.PackageGroupManager;
import com.ruoyi.entity.SubPackageGroupManager;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 子长效套餐组管理表 Mapper 接口
 * </p>
 *
 */
public interface SubPackageGroupManagerMapper extends BaseMapper<SubPackageGroupManager> {


    /**
     * @Description: 子套餐查询
     */
    Page<SubPackageGroupManager> querySubPackagePageList(final Page<SubPackageGroupManager> page, @Param("query") SubPackageGroupQueryRequest querydto);

    /**
     * 获取父组
     */
    PackageGroupManager querySubPackageList(@Param("subPackageGroupCode") String subPackageGroupCode);

}
