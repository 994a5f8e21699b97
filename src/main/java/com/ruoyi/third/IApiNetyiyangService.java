/*
 * Declares the remote ONU operations: pushing wireless settings described by an
 * ITMSSetWirelessDTO, and loading the device records a search page needs for one itms User.
 */
package com.ruoyi.third;

import com.ruoyi.third.DTO.ITMSSearchDTO;
import com.ruoyi.third.DTO.ITMSSetWirelessDTO;
import com.ruoyi.third.DTO.ITMSSetWirelessResponse;

import java.util.List;

public interface IApiNetyiyangService {

    /**
     * 远程设置WiFi和弱点质量
     *
     * @param itmsSetWirelessDTO 远程设置WiFi入参
     */
    ITMSSetWirelessResponse iTMSSetWireless(ITMSSetWirelessDTO itmsSetWirelessDTO) throws IllegalAccessException;

    /**
     * 远程设置查询页面自动加载所需数据
     *
     * @param User itms 接口 User
     */
    List<ITMSSearchDTO> iTMSSearch(String User);

}
