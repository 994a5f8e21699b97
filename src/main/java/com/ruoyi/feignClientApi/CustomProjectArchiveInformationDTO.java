/*
 * Holds one project archive record for an apartment or commercial-office project under a
 * sub-brand, as a Lombok @Data bean whose accessors, equals, hashCode and toString are generated.
 * Jackson annotations shape its JSON: Long ids are written as strings, and the two planned dates
 * are written as day-only text. The attached user list is not mapped to any table column by
 * MyBatis-Plus.
 */
package com.ruoyi.feignClientApi;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@ApiModel("客户管理-子品牌档案-项目档案信息-公寓/商写")
@Data
public class CustomProjectArchiveInformationDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ToStringSerializer writes this Long as a JSON string, so a client that parses numbers as
     * doubles keeps every digit of an id above 2^53.
     */
    @ApiModelProperty("主键")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long id;

    @ApiModelProperty("创建人id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long createId;

    @ApiModelProperty("创建人名称")
    private String createName;

    @ApiModelProperty("更新人id")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long updateId;

    @ApiModelProperty("更新人名称")
    private String updateName;

    @ApiModelProperty("创建时间")
    private Date createTime;

    @ApiModelProperty("更新时间")
    private Date updateTime;

    @ApiModelProperty("数据状态 0是正常，1是删除")
    private Integer status;

    @ApiModelProperty("子品牌档案ID")
    @JsonSerialize(using = ToStringSerializer.class)
    private Long customSubbrandProfileId;

    @ApiModelProperty("品牌名称")
    private String brandName;

    @ApiModelProperty("子品牌名称")
    private String subbrandName;

    @ApiModelProperty("项目编码")
    private String projectCode;

    @ApiModelProperty("项目名称")
    private String projectName;

    @ApiModelProperty("项目名称")
    private String projectType;

    @ApiModelProperty("城市")
    private String city;

    @ApiModelProperty("城市")
    private String cityNo;

    @ApiModelProperty("经纬度")
    private String latitudeLongitude;

    @ApiModelProperty("详细地址")
    private String address;

    @ApiModelProperty("合作单位名称")
    private String cooperatingUnitName;

    @ApiModelProperty("商务负责人")
    private String businessManager;

    @ApiModelProperty("客户来源")
    private String customerSource;

    @ApiModelProperty("客户阶段")
    private String customerStage;

    @ApiModelProperty("意向度")
    private String intentionLevel;

    @ApiModelProperty("业态")
    private String businessFormat;

    @ApiModelProperty("项目实施策略")
    private String projectImplementationStrategy;

    @ApiModelProperty("房间数")
    private String roomCount;

    @ApiModelProperty("预计开业时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date expectedOpeningTime;

    @ApiModelProperty("预计工程进场时间")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    private Date estimatedTimeProjectEntry;

    @ApiModelProperty("预计施工周期")
    private String estimatedConstructionPeriod;

    @ApiModelProperty("项目公机号")
    private String projectMachineNumber;

    @ApiModelProperty("店长名字")
    private String storeManagerName;

    @ApiModelProperty("店长联系方式")
    private String storeManagerContactInformation;

    @ApiModelProperty("公寓  gy;商写  sx")
    private String customProjectArchiveInformationType;

    @ApiModelProperty("运营状态")
    private String operationStatus;

    /**
     * exist = false keeps MyBatis-Plus from treating this list as a column, so it never appears in
     * generated SQL and is only carried with the object.
     */
    @TableField(exist = false)
    private List<UserManagerEntity> userManagerEntityList;


}
