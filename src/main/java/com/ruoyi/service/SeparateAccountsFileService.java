package com.ruoyi.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.entity.SeparateAccountsFile;

/**
 * <p>
 * 分账文件 服务类
 * </p>
 *
 */
public interface SeparateAccountsFileService extends IService<SeparateAccountsFile> {

}
