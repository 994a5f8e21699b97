/*
 * Manages payment fee settings, each tied to a brand, a subbrand or a project by its codes, and
 * finds which setting or split-account allocation applies to a project. getPage and export build
 * the same filtered query, ordered by codes. getPage then replaces the brand, subbrand and project
 * names with lookups on SeparateAccountsAllocationMapper. export writes the stored names of one
 * page into an Excel sheet sent on the HTTP response. getPaymentFeeSetting and
 * getSeparateAccountsAllocation share one fallback order (project, then the project's subbrand,
 * then its brand), with getCustomSubbrandCode and getBrandNo supplying the parent codes.
 */
package com.ruoyi.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.io.IoUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.poi.excel.ExcelUtil;
import cn.hutool.poi.excel.ExcelWriter;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.ruoyi.entity.PaymentFeeSetting;
import com.ruoyi.entity.SeparateAccountsAllocation;
import com.ruoyi.mapper.PaymentFeeSettingMapper;
import com.ruoyi.mapper.SeparateAccountsAllocationMapper;
import com.ruoyi.query.PaymentFeeSettingQuery;
import com.ruoyi.service.PaymentFeeSettingService;
import com.ruoyi.service.SeparateAccountsAllocationService;

import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 支付手续费配置(PaymentFeeSetting)表服务实现类
 *
 */
@Service
public class PaymentFeeSettingServiceImpl extends ServiceImpl<PaymentFeeSettingMapper, PaymentFeeSetting> implements PaymentFeeSettingService {

	private final static Logger log = LoggerFactory.getLogger(PaymentFeeSettingServiceImpl.class);

	/**
	 * Used only in getSeparateAccountsAllocation, to read active allocation rows and load their
	 * details.
	 */
	@Resource
	private SeparateAccountsAllocationService separateAccountsAllocationService;

	/**
	 * Used by getPage to turn brand, subbrand and project codes into display names.
	 */
	@Resource
	private SeparateAccountsAllocationMapper accountsAllocationMapper;

	@Override
	public Page<PaymentFeeSetting> getPage(PaymentFeeSettingQuery query) {
		// Each filter is added only when its query value is non-empty. The brand text matches
		// brandName or subbrandName inside one bracketed OR, so it stays ANDed with the project
		// filter. Rows sort by brand code, then subbrand code, then project code.
		LambdaQueryWrapper<PaymentFeeSetting> wrapper = new LambdaQueryWrapper<PaymentFeeSetting>()
				.like(ObjectUtil.isNotEmpty(query.getProjectName()), PaymentFeeSetting::getProjectName, query.getProjectName())
				.and(ObjectUtil.isNotEmpty(query.getBrandName()), wrap -> wrap.like(PaymentFeeSetting::getBrandName,query.getBrandName()).or().like(PaymentFeeSetting::getSubbrandName, query.getBrandName())).orderByAsc(PaymentFeeSetting::getBrandCode)
				.orderByAsc(PaymentFeeSetting::getSubbrandCode).orderByAsc(PaymentFeeSetting::getProjectCode);//排序

		// The filters match the names stored on the rows, not the names looked up below.
		Page<PaymentFeeSetting> page = this.page(new Page<PaymentFeeSetting>(query.getPageNum(),query.getPageSize()),wrapper);

		if (CollectionUtil.isNotEmpty(page.getRecords())){
			// Each record costs one to three mapper queries: the brand name always, and the
			// subbrand and project names only when those codes are non-empty. Whatever a lookup
			// returns replaces the stored name.
			for (PaymentFeeSetting record : page.getRecords()) {
				String brandName = accountsAllocationMapper.getBrandName(record.getBrandCode());
				record.setBrandName(brandName);

				if (ObjectUtil.isNotEmpty(record.getSubbrandCode())){
					String subbrandName = accountsAllocationMapper.getSubBrandName(record.getSubbrandCode());
					record.setSubbrandName(subbrandName);
				}

				if (ObjectUtil.isNotEmpty(record.getProjectCode())){
					String projectName = accountsAllocationMapper.getProjectName(record.getProjectCode());
					record.setProjectName(projectName);
				}
			}
		}

		return page;
	}

	@Override
	public void export(PaymentFeeSettingQuery query, HttpServletResponse response) {

		// Mirrors the getPage query, paging included, so only the page chosen by pageNum and
		// pageSize is exported. Names are not refreshed by lookups here, so the stored columns are
		// written.
		LambdaQueryWrapper<PaymentFeeSetting> wrapper = new LambdaQueryWrapper<PaymentFeeSetting>()
				.like(ObjectUtil.isNotEmpty(query.getProjectName()), PaymentFeeSetting::getProjectName, query.getProjectName())
				.and(ObjectUtil.isNotEmpty(query.getBrandName()), wrap -> wrap.like(PaymentFeeSetting::getBrandName,query.getBrandName()).or().like(PaymentFeeSetting::getSubbrandName, query.getBrandName())).orderByAsc(PaymentFeeSetting::getBrandCode)
				.orderByAsc(PaymentFeeSetting::getSubbrandCode).orderByAsc(PaymentFeeSetting::getProjectCode);//排序

		Page<PaymentFeeSetting> page = this.page(new Page<PaymentFeeSetting>(query.getPageNum(),query.getPageSize()),wrapper);
		List<PaymentFeeSetting> records = page.getRecords();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		ExcelWriter writer = null;
		ServletOutputStream outputStream = null;

		try {

			// With no records, nothing is written to the response: no headers and no file body.
			if (CollectionUtil.isNotEmpty(records)){
				//获取ExcelWriter
				writer = ExcelUtil.getWriterWithSheet("支付手续费配置");
				// Row 0 holds the seven headers, and columns 0 to 6 each get width 22.
				writer.writeCellValue(0, 0, "品牌");
				writer.writeCellValue(1, 0, "子品牌");
				writer.writeCellValue(2, 0, "项目");
				writer.writeCellValue(3, 0, "支付手续费比例（%）");
				writer.writeCellValue(4, 0, "状态");
				writer.writeCellValue(5, 0, "操作人");
				writer.writeCellValue(6, 0, "操作时间");
				writer.setColumnWidth(0, 22);
				writer.setColumnWidth(1, 22);
				writer.setColumnWidth(2, 22);
				writer.setColumnWidth(3, 22);
				writer.setColumnWidth(4, 22);
				writer.setColumnWidth(5, 22);
				writer.setColumnWidth(6, 22);
				int num = 0;
				// Data starts at row 1, so the record at index i goes to row i + 1.
				for (PaymentFeeSetting setting : records) {
					writer.writeCellValue(0, num + 1, setting.getBrandName());
					writer.writeCellValue(1, num + 1, Objects.isNull(setting.getSubbrandName()) ? "" : setting.getSubbrandName());
					writer.writeCellValue(2, num + 1, Objects.isNull(setting.getProjectName()) ? "" : setting.getProjectName());
					writer.writeCellValue(3, num + 1, Objects.isNull(setting.getProjectName()) ? "" : setting.getProjectName());

					// The rate gets a percent sign appended, so 0.6 is written as "0.6%". A null
					// rate gives an empty cell.
					writer.writeCellValue(3, num + 1, Objects.isNull(setting.getPaymentFeeRate()) ? "" :setting.getPaymentFeeRate() + "%");
					// Status is compared by its string form: "1" shows as in effect (生效中), and any
					// other value shows as not in effect (未生效).
					writer.writeCellValue(4, num + 1, setting.getStatus().toString().equals("1") ? "生效中":"未生效");
					writer.writeCellValue(5, num + 1, Objects.isNull(setting.getUpdateName()) ? "" : setting.getUpdateName());
					writer.writeCellValue(6, num + 1, Objects.isNull(setting.getUpdateTime()) ? "" : sdf.format(setting.getUpdateTime()));
					num++;
				}

				// The non-ASCII sheet name is URL-encoded as UTF-8 so that it can go into the
				// Content-Disposition header.
				String fileName = URLEncoder.encode("支付手续费配置",  "UTF-8");
				// 设置响应数据类型
				response.setContentType("application/vnd.ms-excel;charset=utf-8");
				// 设置响应主体头信息
				response.setHeader("Content-Disposition", "attachment;filename=" + fileName + ".xlsx");
				outputStream = response.getOutputStream();
				// The headers are set before the stream is taken. Passing true makes Hutool close
				// the servlet output stream after writing the workbook.
				writer.flush(outputStream, true);
			}
		}catch (IOException e){
			// The exception is only logged with its message, and the caller receives no error.
			log.error("支付手续费配置导出异常:{}",e.getMessage());
		} finally {
			// IoUtil.close skips a null writer, which is the case when there were no records.
			IoUtil.close(writer);
		}

	}

	/**
	 * Example: for project P1 under subbrand S1 and brand B1, an active (status 1) row with
	 * projectCode P1 wins. Failing that, an active row with subbrandCode S1 and no projectCode is
	 * used. Failing that, an active row with brandCode B1 and neither subbrandCode nor projectCode
	 * is used. Null means all three missed.
	 */
	@Override
	public PaymentFeeSetting getPaymentFeeSetting(String projectCode) {
		// 1.根据projectCode查询有效的支付手续费配置
		LambdaQueryWrapper<PaymentFeeSetting> wrapperPaymentFeeSetting = Wrappers.<PaymentFeeSetting>query().lambda()
				.eq(PaymentFeeSetting::getStatus, 1)
				.eq(PaymentFeeSetting::getProjectCode, projectCode);
		PaymentFeeSetting paymentFeeSetting = this.getOne(wrapperPaymentFeeSetting);
		if(paymentFeeSetting != null){
			return paymentFeeSetting;
		}
		// 2.根据项目编码查询subbrandCode
		String customSubbrandCode = getCustomSubbrandCode(projectCode);
		// 3.根据subbrandCode查询有效的支付手续费配置
		LambdaQueryWrapper<PaymentFeeSetting> wrapperPaymentFeeSetting1 = Wrappers.<PaymentFeeSetting>query().lambda()
				.eq(PaymentFeeSetting::getStatus, 1)
				.eq(PaymentFeeSetting::getSubbrandCode, customSubbrandCode)
				.isNull(PaymentFeeSetting::getProjectCode);
		// isNull on projectCode limits this step to subbrand-wide settings, so a setting for a
		// sibling project under S1 is not picked up.
		PaymentFeeSetting paymentFeeSetting1 = this.getOne(wrapperPaymentFeeSetting1);
		if(paymentFeeSetting1 != null){
			return paymentFeeSetting1;
		}
		// 4.以上均未查到时，根据项目编码查询brandNo
		String brandNo = getBrandNo(projectCode);
		// 5.根据brandNo查询有效的支付手续费配置
		LambdaQueryWrapper<PaymentFeeSetting> wrapperPaymentFeeSetting2 = Wrappers.<PaymentFeeSetting>query().lambda()
				.eq(PaymentFeeSetting::getStatus, 1)
				.eq(PaymentFeeSetting::getBrandCode, brandNo)
				.isNull(PaymentFeeSetting::getSubbrandCode)
				.isNull(PaymentFeeSetting::getProjectCode);
		// Requiring both subbrandCode and projectCode to be null limits this step to brand-wide
		// settings.
		PaymentFeeSetting paymentFeeSetting2 = this.getOne(wrapperPaymentFeeSetting2);
		if(paymentFeeSetting2 != null){
			return paymentFeeSetting2;
		}
		return null;

	}

	/**
	 * Uses the same three-level order as getPaymentFeeSetting, applied to allocation rows. The
	 * matched row itself is not returned: its id goes to getDetails and that result is returned.
	 * Null means no level matched.
	 */
	@Override
	public SeparateAccountsAllocation getSeparateAccountsAllocation(String projectCode) {
		// 1.根据projectCode查询有效的分账配置
		LambdaQueryWrapper<SeparateAccountsAllocation> wrapperSeparateAccountsAllocation = Wrappers.<SeparateAccountsAllocation>query().lambda()
				.eq(SeparateAccountsAllocation::getStatus, 1)
				.eq(SeparateAccountsAllocation::getProjectCode, projectCode);
		SeparateAccountsAllocation separateAccountsAllocation = separateAccountsAllocationService.getOne(wrapperSeparateAccountsAllocation);
		if(separateAccountsAllocation != null){
			return separateAccountsAllocationService.getDetails(separateAccountsAllocation.getId());
		}
		// 2.根据项目编码查询subbrandCode
		String customSubbrandCode = getCustomSubbrandCode(projectCode);
		// 3.根据subbrandCode查询有效的分账配置
		LambdaQueryWrapper<SeparateAccountsAllocation> wrapperSeparateAccountsAllocation1 = Wrappers.<SeparateAccountsAllocation>query().lambda()
				.eq(SeparateAccountsAllocation::getStatus, 1)
				.eq(SeparateAccountsAllocation::getSubbrandCode, customSubbrandCode)
				.isNull(SeparateAccountsAllocation::getProjectCode);
		SeparateAccountsAllocation separateAccountsAllocation1 = separateAccountsAllocationService.getOne(wrapperSeparateAccountsAllocation1);
		if(separateAccountsAllocation1 != null){
			return separateAccountsAllocationService.getDetails(separateAccountsAllocation1.getId());
		}
		// 4.以上均未查到时，根据项目编码查询brandNo
		String brandNo = getBrandNo(projectCode);
		// 5.根据brandNo查询有效的分账配置
		LambdaQueryWrapper<SeparateAccountsAllocation> wrapperSeparateAccountsAllocation2 = Wrappers.<SeparateAccountsAllocation>query().lambda()
				.eq(SeparateAccountsAllocation::getStatus, 1)
				.eq(SeparateAccountsAllocation::getBrandCode, brandNo)
				.isNull(SeparateAccountsAllocation::getSubbrandCode)
				.isNull(SeparateAccountsAllocation::getProjectCode);
		SeparateAccountsAllocation separateAccountsAllocation2 = separateAccountsAllocationService.getOne(wrapperSeparateAccountsAllocation2);
		if(separateAccountsAllocation2 != null){
			return separateAccountsAllocationService.getDetails(separateAccountsAllocation2.getId());
		}
		return null;
	}

	@Override
	public String getCustomSubbrandCode(String projectCode){
		// Supplies the subbrand code used by the second fallback step of both lookups.
		return this.baseMapper.getCustomSubbrandCode(projectCode);
	}

	@Override
	public String getBrandNo(String projectCode){
		// Supplies the brand code used by the last fallback step of both lookups.
		return this.baseMapper.getBrandNo(projectCode);
	}

}
