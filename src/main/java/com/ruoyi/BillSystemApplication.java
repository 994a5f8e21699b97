/*
 * Boots the billing and finance service, scanning MyBatis mappers under com.ruoyi.mapper and Feign
 * clients under com.ruoyi.feignClientApi. It registers two shared beans: the MyBatis-Plus
 * interceptor chain and a RestTemplate.
 */
package com.ruoyi;

import com.baomidou.mybatisplus.annotation.DbType;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.web.client.RestTemplate;

/**
 * 计费与财务服务启动类
 */
@SpringBootApplication
@MapperScan("com.ruoyi.mapper")
@EnableFeignClients("com.ruoyi.feignClientApi")
public class BillSystemApplication {

    public static void main(String[] args) {
        SpringApplication.run(BillSystemApplication.class, args);
    }

    /**
     * 分页插件
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        // The MySQL pagination inner interceptor turns a Page argument on a mapper query into a
        // count query plus a limit clause. Without it, Page-returning queries fetch every matching
        // row.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor(DbType.MYSQL));
        return interceptor;
    }

    @Bean
    public RestTemplate restTemplate() {
        return new RestTemplate();
    }
}
