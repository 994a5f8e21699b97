/*
 * Describes one row of a user-management spreadsheet: project, room, broadband account and
 * password, package name, and package start and end times. EasyExcel binds each field to a column
 * by the index in its annotation, and Lombok generates accessors, a builder and both constructors.
 */
package com.ruoyi.dto;

import com.alibaba.excel.annotation.ExcelProperty;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class UploadUserManagerExcel {

  @ApiModelProperty(value = "项目名称")
  @ExcelProperty(value = "项目名称", index = 0)
  private String projectName;

  @ApiModelProperty(value = "房间号")
  @ExcelProperty(value = "房间号", index = 1)
  private String roomNo;

  @ApiModelProperty(value = "宽带用户名")
  @ExcelProperty(value = "宽带用户名", index = 2)
  private String broadbandUser;

  @ApiModelProperty(value = "宽带密码")
  @ExcelProperty(value = "宽带密码", index = 3)
  private String broadbandPassword;

  @ApiModelProperty(value = "套餐名称")
  @ExcelProperty(value = "套餐名称", index = 4)
  private String packageName;

  /**
   * Start and end times stay as raw cell text, and nothing here parses them.
   */
  @ApiModelProperty(value = "套餐开始时间")
  @ExcelProperty(value = "套餐开始时间", index = 5)
  private String beginTime;

  @ApiModelProperty(value = "套餐过期时间")
  @ExcelProperty(value = "套餐过期时间", index = 6)
  private String endTime;


}
