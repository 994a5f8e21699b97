/*
 * Sends SMS messages and registers new SMS templates through the Tencent Cloud SMS SDK, as a
 * Spring component whose account, app, signature and endpoint settings are injected from
 * telentcloud.sms.* properties with fallback values. Each public method builds its own Credential,
 * HttpProfile and SmsClient on every call against the fixed ap-nanjing region. The injected fields
 * are the only state shared between calls, so the methods can be called in any order. SDK failures
 * are logged and answered with false or null instead of being thrown.
 */
package com.ruoyi.telentcloudsms;

import com.tencentcloudapi.common.Credential;
import com.tencentcloudapi.common.exception.TencentCloudSDKException;
import com.tencentcloudapi.common.profile.ClientProfile;
import com.tencentcloudapi.common.profile.HttpProfile;
import com.tencentcloudapi.sms.v20210111.SmsClient;
import com.tencentcloudapi.sms.v20210111.models.AddSmsTemplateRequest;
import com.tencentcloudapi.sms.v20210111.models.AddSmsTemplateResponse;
import com.tencentcloudapi.sms.v20210111.models.SendSmsRequest;
import com.tencentcloudapi.sms.v20210111.models.SendSmsResponse;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class SendSmsCloud {

    private static final Logger log = LoggerFactory.getLogger(SendSmsCloud.class);

    /**
     * Paired with secretKey to build the Credential on every call; it is injected once, when the
     * bean is created.
     */
    @Value("${telentcloud.sms.secretId:YOUR_SECRET_ID}")
    private String secretId;

    @Value("${telentcloud.sms.secretKey:YOUR_SECRET_KEY}")
    private String secretKey;

    @Value("${telentcloud.sms.sdkAppId:YOUR_SDK_APP_ID}")
    private String sdkAppId;

    /**
     * Sent as SignName on every SMS; sendSms has no parameter that overrides it.
     */
    @Value("${telentcloud.sms.signName:示范科技}")
    private String signName;

    @Value("${telentcloud.sms.endpoint:sms.tencentcloudapi.com}")
    private String endpoint;

    /**
     * Passed unchanged to HttpProfile.setProtocol, so the default keeps the scheme together with
     * its "://" separator.
     */
    @Value("${telentcloud.sms.protocol:https://}")
    private String protocol;

    /**
     * 发送短信
     *
     * @param phoneNumberSet  下发手机号码，采用 e.164 标准，+[国家或地区码][手机号]
     * @param templateParamSet 模板参数列表，模板参数的个数需要与 TemplateId 对应模板的变量个数保持一致，若无模板参数，则设置为空
     * @param templateId 模板ID
     * @return 每个号码都发送成功时为 true，请求出错或有号码被拒时为 false
     */
    public boolean sendSms(String[] phoneNumberSet,String[] templateParamSet,String templateId) {
        // Only TencentCloudSDKException is caught. It is logged and answered with false; runtime
        // exceptions still reach the caller.
        try {
            // 实例化一个认证对象，入参需要传入腾讯云账户 SecretId 和 SecretKey，此处还需注意密钥对的保密
            Credential cred = new Credential(secretId, secretKey);
            // 实例化一个http选项，可选的，没有特殊需求可以跳过
            HttpProfile httpProfile = new HttpProfile();
            httpProfile.setReqMethod("GET");
            // The three timeouts are 10 here and 30 in setSmsTemplate, so a send request gives up
            // sooner than a template creation.
            httpProfile.setConnTimeout(10);
            httpProfile.setWriteTimeout(10);
            httpProfile.setReadTimeout(10);
            httpProfile.setEndpoint(endpoint);
            httpProfile.setProtocol(protocol);

            // 实例化一个client选项，可选的，没有特殊需求可以跳过
            ClientProfile clientProfile = new ClientProfile();
            clientProfile.setHttpProfile(httpProfile);
            // 实例化要请求产品的client对象,clientProfile是可选的
            SmsClient client = new SmsClient(cred, "ap-nanjing", clientProfile);
            // 实例化一个请求对象,每个接口都会对应一个request对象
            SendSmsRequest req = new SendSmsRequest();
            // 短信应用ID: 短信SdkAppId在 [短信控制台] 添加应用后生成的实际SdkAppId
            req.setSmsSdkAppId(sdkAppId);
            // 短信签名内容: 使用 UTF-8 编码，必须填写已审核通过的签名
            req.setSignName(signName);
            // 模板 ID: 必须填写已审核通过的模板 ID
            req.setTemplateId(templateId);
            // 模板参数: 若无模板参数，则设置为空
            req.setTemplateParamSet(templateParamSet);
            // 下发手机号码，采用 E.164 标准，+[国家或地区码][手机号]
            req.setPhoneNumberSet(phoneNumberSet);
            // 用户的 session 内容（无需要可忽略）: 可以携带用户侧 ID 等上下文信息，server 会原样返回
            String sessionContext = "";
            // Session context, extend code and sender ID are all sent as empty strings; no caller
            // input reaches these three fields.
            req.setSessionContext(sessionContext);
            // 短信码号扩展号（无需要可忽略）
            String extendCode = "";
            req.setExtendCode(extendCode);
            // 国际/港澳台短信 SenderId（无需要可忽略）: 国内短信填空
            String senderid = "";
            req.setSenderId(senderid);
            // 通过client对象调用想要访问的接口，需要传入请求对象
            SendSmsResponse res = client.SendSms(req);
            // 输出json格式的字符串回包
            log.info("发送短信状态信息:{}", SendSmsResponse.toJsonString(res));
            // The result is true only when every entry in the returned status set has code "Ok".
            // With two numbers where one comes back with any other code, the method returns false.
            // An empty status set gives true, because allMatch holds when there are no elements.
            return Arrays.stream(res.getSendStatusSet()).allMatch(f -> "Ok".equals(f.getCode()));
        } catch (TencentCloudSDKException e) {
            // Returning false here makes a transport or API error look the same to callers as a
            // number rejected in the status set; only the log tells the two apart.
            log.error("发送短信失败，错误信息是:", e);
            return false;
        }
    }

    /**
     * 设置模版 返回模版ID
     *
     * @param templateContent 模版内容
     * @param templateName 模版名称
     * @param smsType 模版类型 普通短信:0,营销短信:1
     * @return 模版ID，未返回模版状态或出错时为 null
     */
    public String setSmsTemplate(String templateContent,String templateName,long smsType){
        try{
            Credential cred = new Credential(secretId, secretKey);
            // 实例化一个http选项，可选的，没有特殊需求可以跳过
            HttpProfile httpProfile = new HttpProfile();
            httpProfile.setReqMethod("GET");
            httpProfile.setConnTimeout(30);
            httpProfile.setWriteTimeout(30);
            httpProfile.setReadTimeout(30);
            httpProfile.setEndpoint(endpoint);
            httpProfile.setProtocol(protocol);
            // 实例化一个client选项，可选的，没有特殊需求可以跳过
            ClientProfile clientProfile = new ClientProfile();
            clientProfile.setHttpProfile(httpProfile);
            // 实例化要请求产品的client对象,clientProfile是可选的
            SmsClient client = new SmsClient(cred, "ap-nanjing", clientProfile);
            // 实例化一个请求对象,每个接口都会对应一个request对象
            AddSmsTemplateRequest req = new AddSmsTemplateRequest();
            // 模板名称
            req.setTemplateName(templateName);
            // 模板内容
            req.setTemplateContent(templateContent);
            // 短信类型：普通短信:0,营销短信:1
            req.setSmsType(smsType);
            // 国际/港澳台短信： 0：表示国内短信。
            long international = 0;
            // International is fixed at 0, so only domestic templates are created; the remark is
            // also fixed rather than taken from a parameter.
            req.setInternational(international);
            // 模板备注。
            req.setRemark("示范短信服务通知");
            // 通过client对象调用想要访问的接口，需要传入请求对象
            AddSmsTemplateResponse res = client.AddSmsTemplate(req);
            log.info("设置模版返回的结果集是:{}",AddSmsTemplateResponse.toJsonString(res));
            // A response without AddTemplateStatus yields null, the same value an SDK exception
            // yields below, so callers can tell these apart only from the logs.
            if (res.getAddTemplateStatus()==null){
                return null;
            }
            return res.getAddTemplateStatus().getTemplateId();
        } catch (TencentCloudSDKException e) {
            log.error("设置模版错误，信息是:",e);
            return null;
        }
    }

}
