/*
 * Streams a POI workbook to an HTTP response as a download. The extension and content type are
 * chosen by workbook class, and both the output stream and the workbook are closed even when
 * writing fails.
 */
package com.ruoyi.util;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Excel 导出工具
 */
public class ExcelUtil {

    /**
     * 把工作簿作为附件写回，扩展名按工作簿类型（xls / xlsx）
     */
    public static void ExcelExport(HttpServletResponse response, Workbook workbook, String fileName) throws IOException {
        // Only HSSFWorkbook is the legacy binary format; every other Workbook is sent as .xlsx.
        boolean xls = workbook instanceof HSSFWorkbook;
        // URLEncoder turns spaces into '+', so they are swapped for %20, which the
        // filename*=utf-8'' form decodes back to spaces.
        String name = URLEncoder.encode(fileName + (xls ? ".xls" : ".xlsx"), StandardCharsets.UTF_8.name()).replace("+", "%20");
        response.setCharacterEncoding(StandardCharsets.UTF_8.name());
        response.setContentType(xls ? "application/vnd.ms-excel" : "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        response.setHeader("Content-Disposition", "attachment;filename*=utf-8''" + name);
        // try-with-resources closes the stream, and the finally block still closes the workbook if
        // write throws.
        try (ServletOutputStream out = response.getOutputStream()) {
            workbook.write(out);
            out.flush();
        } finally {
            workbook.close();
        }
    }
}
