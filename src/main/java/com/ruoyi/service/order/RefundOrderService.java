package com.ruoyi.service.order;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.ruoyi.dto.FlowNoticeEvent;
import com.ruoyi.dto.boyu.BoYuBaseRefundOrderDTO;
import com.ruoyi.entity.order.RefunOrderExportVO;
import com.ruoyi.entity.order.RefundOrder;
import com.ruoyi.entity.order.RefundOrderBoYu;
import com.ruoyi.entity.order.RefundOrderDTO;
import com.ruoyi.query.RefundOrderQuery;

import java.util.List;

/**
 * 退款订单(RefundOrder)表服务接口
 */
public interface RefundOrderService extends IService<RefundOrder> {

    /**
     * 分页查询
     */
    Page<RefundOrderDTO> getPage(RefundOrderQuery refundOrderQuery);

    /**
     * 导出数据
     */
    List<RefunOrderExportVO> list(RefundOrderQuery refundOrderQuery);

    /**
     * 详情（退款明细、退款支付记录）
     */
    RefundOrderDTO getDetails(Long id);

    /**
     * 泊寓退款审批的工作流回调
     */
    void workFlowCallBackBoYu(FlowNoticeEvent vo);

    /**
     * 泊寓退款：创建退款订单并发起审批
     */
    Boolean createByBoYu(RefundOrderBoYu refundOrderBoYu, BoYuBaseRefundOrderDTO dto) throws Exception;

    /**
     * 泊寓取消退款
     */
    Boolean cancelRefundorderByBoYu(RefundOrderBoYu refundOrderBoYu, BoYuBaseRefundOrderDTO dto);

    /**
     * 泊寓退款状态
     */
    RefundOrderBoYu getRefundorderStatusByBoYu(RefundOrderBoYu refundOrderBoYu);
}
