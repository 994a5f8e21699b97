package com.ruoyi.system.api.model;

import com.ruoyi.system.api.domain.SysUser;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the framework's signed-in user (stubs/framework): only the members this service reads.
 */
@Data
public class LoginUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long userid;

    private String username;

    private SysUser sysUser;
}
