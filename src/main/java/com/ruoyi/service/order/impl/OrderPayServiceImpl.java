/*
 * Serves payment-record listings through the mapper's getPageList query. The API gets paged
 * results; the export runs the same query unpaged and writes an Excel sheet straight to the HTTP
 * response. The sheet has a header row at row 0 and one row per record from row 1, with null
 * values as empty cells and the order state code turned into a label by stateName. IO failures
 * while sending are logged rather than thrown.
 */
package com.ruoyi.service.order.impl;

import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.ExcelWriter;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.dto.order.OrderPayDTO;
import com.ruoyi.entity.order.OrderPay;
import com.ruoyi.mapper.order.OrderPayMapper;
import com.ruoyi.query.OrderPayQuery;
import com.ruoyi.service.order.OrderPayService;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 订单支付记录(OrderPay)表服务实现类
 */
@Service
public class OrderPayServiceImpl extends ServiceImpl<OrderPayMapper, OrderPay> implements OrderPayService {

    private static final Logger log = LoggerFactory.getLogger(OrderPayServiceImpl.class);

    @Override
    public Page<OrderPayDTO> getPageList(OrderPayQuery query) {
        // Page number and size come straight from the query, and the mapper's Page is returned as
        // is.
        return this.baseMapper.getPageList(new Page<>(query.getPageNum(), query.getPageSize()), query);
    }

    @Override
    public void export(OrderPayQuery query, HttpServletResponse response) {
        // A Page size of -1 turns off MyBatis-Plus pagination, so every record matching the
        // filters is fetched at once.
        List<OrderPayDTO> list = this.baseMapper.getPageList(new Page<>(1, -1), query).getRecords();
        if (CollectionUtils.isEmpty(list)) {
            // With no matching records nothing is written to the response at all, not even the
            // header row.
            return;
        }
        // Pay time is shown to the minute, with dots between the date parts.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        ExcelWriter writer = ExcelUtil.getWriterWithSheet("支付流水明细");
        String[] heads = {"订单号", "支付流水号", "云合订单号", "支付交易号", "宽带账号", "支付金额", "支付方式", "支付状态", "项目名称", "城市", "支付时间"};
        for (int i = 0; i < heads.length; i++) {
            writer.writeCellValue(i, 0, heads[i]);
            writer.setColumnWidth(i, 22);
        }
        int num = 1;
        for (OrderPayDTO pay : list) {
            // These values must stay in the same order as heads, because column i of every row is
            // labelled by heads[i].
            Object[] values = {pay.getOrderNo(), pay.getThirdOrderNo(), pay.getTransactionNo(), pay.getOrderPayNo(),
                    pay.getBroadbandAccount(), pay.getPaymentMoney(), pay.getPaymentName(), stateName(pay.getOrderState()),
                    pay.getProjectName(), pay.getCity(), pay.getPayTime() == null ? null : sdf.format(pay.getPayTime())};
            for (int i = 0; i < values.length; i++) {
                // Null values are written as empty strings, so every column still gets a cell.
                writer.writeCellValue(i, num, Objects.isNull(values[i]) ? "" : values[i]);
            }
            num++;
        }
        try {
            response.setContentType("application/vnd.ms-excel;charset=utf-8");
            response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode("支付流水明细", "UTF-8") + ".xlsx");
            // Passing true closes the servlet output stream once the workbook has been flushed
            // into it.
            writer.flush(response.getOutputStream(), true);
        } catch (IOException e) {
            log.error("支付流水明细导出异常:{}", e.getMessage());
        } finally {
            // Closing in finally releases the workbook even when sending fails.
            writer.close();
        }
    }

    private static String stateName(String orderState) {
        // Null is swapped for the empty string, because a switch on a null String throws
        // NullPointerException.
        switch (Objects.isNull(orderState) ? "" : orderState) {
            case "1":
                return "已支付";
            case "2":
                return "退款中";
            case "4":
                return "已退款";
            case "5":
                return "已取消";
            default:
                // Any other code, including null and empty, is labelled 待支付.
                return "待支付";
        }
    }
}
