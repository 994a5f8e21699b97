package com.ruoyi.system.api.domain;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the framework's system user (stubs/framework): only the members this service reads.
 */
@Data
public class SysUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long userId;

    private Long deptId;

    private String userName;

    private String nickName;

    private String phonenumber;
}
