package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.SubPackageGroupQueryRequest;
import com.ruoyi.dto.SubPackageGroupRequest;
import com.ruoyi.dto.SubPackageManagerExcel;
import com.ruoyi.entity.SubPackageGroupManager;

import java.util.List;

/**
 * <p>
 * 商品套餐管理 服务类
 * </p>
 *
 */
public interface ISubPackageGroupManagerService extends IService<SubPackageGroupManager> {

    //商品套餐分页查询
    Page<SubPackageGroupManager> querySubPackagePage(SubPackageGroupQueryRequest subPackageGroupQueryRequest);

    /**
     * 查询商品套餐组详情
     * @param id
     */
    SubPackageGroupRequest queryDetail(Long id);

    //新增
    boolean addSubPackage(SubPackageGroupRequest subPackageGroupRequest);

    //编辑商品套餐组
    boolean editSubPackage(SubPackageGroupRequest subPackageGroupRequest);

    //修改商品套餐销售状态
    boolean updateSate(Long id, String state);

    /**
     * 商品套餐生成excel
     * @param request
     * @return
     */
    List<SubPackageManagerExcel> downData2Excel(SubPackageGroupQueryRequest request);

    /**
     * 删除商品套餐
     * @param subPackageGroupCode
     * @return
     */
    R deleteSubPackage(String subPackageGroupCode);
}
