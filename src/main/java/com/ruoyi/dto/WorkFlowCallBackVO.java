/*
 * Holds the payload a workflow engine posts back: an event code, and a body describing the
 * approval, task, process instance and the candidates for the next step. The event string can be
 * resolved to an EventEnum constant through EventEnum.of. The nested classes carry the body and
 * each candidate user, and Lombok generates their accessors.
 */
package com.ruoyi.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 工作流回调对象
 */
@Data
public class WorkFlowCallBackVO {

  @ApiModelProperty(value = "事件类型code")
  private String event;

  @ApiModelProperty(value = "消息体")
  private WorkFlowBody body;


  @Data
  public static class WorkFlowBody{

    /**
     * The approval outcome is kept as text, "1" for approve and "0" for reject, so compare it as a
     * string.
     */
    @ApiModelProperty(value = "事件类型code 1同意 0驳回")
    private String approve;

    @ApiModelProperty(value = "审批人id")
    private String approveUserId;

    @ApiModelProperty(value = "审批人姓名")
    private String approveUserName;

    @ApiModelProperty(value = "业务主键")
    private String businessKey;

    @ApiModelProperty(value = "流程状态")
    private String businessStatus;

    @ApiModelProperty(value = "form表单")
    private Object formValues;

    @ApiModelProperty(value = "流程ID")
    private String processInstanceId;

    @ApiModelProperty(value = "流程KEY")
    private String processKey;

    @ApiModelProperty(value = "任务id")
    private String taskId;

    @ApiModelProperty(value = "任务KEY")
    private String taskKey;

    @ApiModelProperty(value = "任务名称")
    private String taskName;

    @ApiModelProperty(value = "下一步流程人员列表")
    private List<CandidateUser> candidateUserInfos;

  }

  @Data
  public static class CandidateUser{

    @ApiModelProperty(value = "用户名称")
    private String userName;

    @ApiModelProperty(value = "用户id")
    private String userId;

  }

  public enum EventEnum {

    TASK_CREATED("TASK_CREATED","任务创建"),
    TASK_COMPLETED("TASK_COMPLETED","任务完成"),
    PROCESS_STARTED("PROCESS_STARTED","流程开始"),
    PROCESS_CANCELLED("PROCESS_CANCELLED","流程取消"),
    PROCESS_COMPLETED("PROCESS_COMPLETED","流程结束");


    private String code;

    private String eventName;

    /**
     * Built once when the enum loads and keyed by code. toMap would fail on duplicate codes, so
     * each constant needs a distinct code.
     */
    private static Map<String, EventEnum> map = Arrays.stream(EventEnum.values())
      .collect(Collectors.toMap(env -> env.code, env -> env));

    /**
     * Exact, case-sensitive lookup: of("TASK_COMPLETED") gives TASK_COMPLETED, while an unknown
     * code such as "task_completed" gives null, so callers must handle null.
     */
    public static EventEnum of(String code) {
      return map.get(code);
    }

    EventEnum(String code, String eventName) {
      this.code = code;
      this.eventName = eventName;
    }



  }


}
