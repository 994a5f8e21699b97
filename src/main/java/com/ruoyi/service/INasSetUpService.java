package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.NasSetUpQueryRequest;
import com.ruoyi.dto.NasSetUpRequest;
import com.ruoyi.entity.NasSetUp;

/**
 * <p>
 * NAS设置 服务类
 * </p>
 *
 */
public interface INasSetUpService extends IService<NasSetUp> {

    //拨号配置分页查询
    Page<NasSetUp> queryNasSetUpPageList(NasSetUpQueryRequest nasSetUpQueryRequest);

    /**
     * 新增拨号配置
     * @param nasSetUpRequest
     */
    boolean addNasSetUp(NasSetUpRequest nasSetUpRequest);

    /**
     * 编辑拨号配置
     * @param nasSetUpRequest
     */
    boolean editNasSetUp(NasSetUpRequest nasSetUpRequest);
}
