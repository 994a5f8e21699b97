package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.PackageGroupManagerExcel;
import com.ruoyi.dto.PackageGroupQueryRequest;
import com.ruoyi.dto.PackageGroupRequest;
import com.ruoyi.entity.PackageGroupManager;

import java.util.List;

/**
 * <p>
 * 套餐管理 服务类
 * </p>
 *
 */
public interface IPackageGroupManagerService extends IService<PackageGroupManager> {

    //套餐组分页查询
    Page<PackageGroupManager> queryPackageGroupPage(PackageGroupQueryRequest packageGroupQueryRequest);

    /**
     * 套餐组-导出到excel
     */
    List<PackageGroupManagerExcel> downData2Excel(PackageGroupQueryRequest packageGroupQueryRequest);

    /**
     * 修改套餐组销售状态
     */
    boolean updateSate(Long id, String saleStatus);

    /**
     * 新增套餐组
     * @param packageGroupRequest
     */
    boolean addPackageGroup(PackageGroupRequest packageGroupRequest);

    /**
     * 编辑套餐组
     * @param packageGroupRequest
     */
    Boolean eidtPackageGroup(PackageGroupRequest packageGroupRequest);

    /**
     * 查询套餐组详情
     * @param id
     */
    PackageGroupRequest queryDetail(Long id);
}
