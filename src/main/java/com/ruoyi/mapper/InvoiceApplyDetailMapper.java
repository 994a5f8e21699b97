package com.ruoyi.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.ruoyi.dto.ProjectInvoiceDetailsDTO;
import com.ruoyi.dto.ProjectpaymentdetailsDTO;
import com.ruoyi.dto.ProjectpaymentprogressDTO;
import com.ruoyi.entity.InvoiceApplyDetail;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 专票申请明细表 Mapper 接口
 * </p>
 *
 */
public interface InvoiceApplyDetailMapper extends BaseMapper<InvoiceApplyDetail> {


    /**
     * 批量查询条数
     */
     int projectInvoiceDetailsCount(@Param("projectType")String projectType,@Param("starttime")String starttime, @Param("endtime") String endtime,
                                    @Param("startNum") long startNum, @Param("size")  long size);


    /**
     * 批量查询明细
     * */
    List<ProjectInvoiceDetailsDTO> projectInvoiceDetails(@Param("projectType")String projectType,@Param("starttime")String starttime, @Param("endtime") String endtime,
                                        @Param("startNum") long startNum, @Param("size") long size);

    /**
     * 拨付总额
     */

    /**
     * 计划拨付总额查询
     */
    int projectpaymentprogressCount(@Param("projectType")String projectType,@Param("starttime")String starttime, @Param("endtime") String endtime,
                                    @Param("startNum") long startNum, @Param("size")  long size);

    /**
     * 批量查询明细
     * */
    List<ProjectpaymentprogressDTO> projectpaymentprogress(@Param("projectType")String projectType,@Param("starttime")String starttime, @Param("endtime") String endtime,
                                                           @Param("startNum") long startNum, @Param("size") long size);


    /**
     * 实际拨付
     */

    /**
     * 实际拨付查询
     */
    int projectpaymentdetailsCount(@Param("projectType")String projectType,@Param("starttime")String starttime, @Param("endtime") String endtime,
                                   @Param("startNum") long startNum, @Param("size")  long size);

    /**
     * 批量查询明细
     * */
    List<ProjectpaymentdetailsDTO> projectpaymentdetails(@Param("projectType")String projectType,@Param("starttime")String starttime, @Param("endtime") String endtime,
                                                         @Param("startNum") long startNum, @Param("size") long size);

}
