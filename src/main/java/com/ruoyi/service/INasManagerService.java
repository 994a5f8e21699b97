package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.api.R;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.NasManagerQueryRequest;
import com.ruoyi.dto.NasManagerRequest;
import com.ruoyi.entity.NasManager;

/**
 * <p>
 * 宽带NAS管理 服务类
 * </p>
 *
 */
public interface INasManagerService extends IService<NasManager> {

    /**
     * 新增节点
     * @param nasManagerRequest
     */
    R addNas(NasManagerRequest nasManagerRequest);

    /**
     * NAS查询列表
     */

    Page<NasManager> queryNasManagerPage(NasManagerQueryRequest nasManagerQueryRequest);

    /**
     * 编辑nas
     * @param nasManagerRequest
     */
    R editNas(NasManagerRequest nasManagerRequest);

    /**
     * 删除节点
     * @param id
     */
    boolean deleteNas(Long id);
}
