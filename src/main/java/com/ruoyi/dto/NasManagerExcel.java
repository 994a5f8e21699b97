package com.ruoyi.dto;

import com.alibaba.excel.annotation.ExcelProperty;

import io.swagger.annotations.ApiModel;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 *  NAS导出excel实体
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
@ApiModel(value = "NasManagerExcel对象", description = "NAS管理excel页面导出")
public class NasManagerExcel {

    /**
     * 序号--id
     **/
    @ExcelProperty(value = {"序号"}, index = 0)
    private String nasNo;

    /**
     * 类型
     **/
    @ExcelProperty(value = {"类型"}, index = 1)
    private String nasType;

    /**
     * 项目名称
     **/
    @ExcelProperty(value = {"名称"}, index = 2)
    private String nasName;

    /**
     * ip地址
     **/
    @ExcelProperty(value = {"ip"}, index = 3)
    private String ip;

    /**
     * 密匙
     **/
    @ExcelProperty(value = {"密匙"}, index = 4)
    private String keystr;

    /**
     * 标识
     **/
    @ExcelProperty(value = {"标识"}, index = 5)
    private String identification;

}
