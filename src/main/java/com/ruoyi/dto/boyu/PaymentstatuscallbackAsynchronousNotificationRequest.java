/*
 * Holds one asynchronous payment-status notification as eleven text fields, filled through setters
 * and read back through getters; nothing here parses, converts or checks values, so status,
 * ret_code and total_fee stay exactly as the strings received. equals, hashCode and toString each
 * walk the same eleven fields in declared order, and equals pairs with canEqual so a subclass can
 * decline equality with this type. Only fields declared here take part, since none of the three
 * methods calls into BoYuBaseDTO. Every comparison is textual, so "10.11" and "10.110" count as
 * different amounts.
 */
package com.ruoyi.dto.boyu;

/**
 * @Title 支付状态回调  异步通知接收对象
 */
public class PaymentstatuscallbackAsynchronousNotificationRequest extends BoYuBaseDTO {
    /**
     * 返回码  0： 成功   1： 失败
     */
    private String status;
    /**
     * 商户号
     */
    private String mch_id;
    /**
     * 云斗支付订单号
     */
    private String transaction_id;
    /**
     * 商户订单号
     */
    private String out_trade_no;
    /**
     * 渠道返回的交易号
     */
    private String chn_transaction_id;
    /**
     * 交易金额，以元为单位，交易金额：10.11
     */
    private String total_fee;
    /**
     * 订单提交时间
     */
    private String order_time;
    /**
     * 交易完成时间
     */
    private String trans_time;
    /**
     * 签名
     */
    private String sign;
    /**
     * 交易结果代码，0：交易成功  ，-1：交易失败 ；当status==0时才有效
     */
    private String ret_code;
    /**
     * 交易结果状态，当status==0 才有效
     */
    private String ret_msg;

    /**
     * Getters return the stored reference with no default, so an unset field reads as null; the
     * underscore in names like getMch_id gives bean property names such as mch_id rather than
     * camel case.
     */
    public String getStatus() {
        return this.status;
    }

    public String getMch_id() {
        return this.mch_id;
    }

    public String getTransaction_id() {
        return this.transaction_id;
    }

    public String getOut_trade_no() {
        return this.out_trade_no;
    }

    public String getChn_transaction_id() {
        return this.chn_transaction_id;
    }

    /**
     * total_fee comes back exactly as it was set; a caller wanting a number must parse it, and an
     * empty or non-numeric string passes through untouched.
     */
    public String getTotal_fee() {
        return this.total_fee;
    }

    public String getOrder_time() {
        return this.order_time;
    }

    public String getTrans_time() {
        return this.trans_time;
    }

    /**
     * sign is only stored here; this class never computes or verifies it, so relating it to the
     * other fields is left to whoever reads the object.
     */
    public String getSign() {
        return this.sign;
    }

    public String getRet_code() {
        return this.ret_code;
    }

    public String getRet_msg() {
        return this.ret_msg;
    }

    /**
     * Setters accept any string, including null or empty, and overwrite the previous value; no
     * cross-field rule is kept, so ret_code can be set whatever status holds.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setChn_transaction_id(String chn_transaction_id) {
        this.chn_transaction_id = chn_transaction_id;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setTrans_time(String trans_time) {
        this.trans_time = trans_time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }

    /**
     * Value equality over the eleven declared fields, returning false at the first field that
     * differs; the order of checks affects only how soon it stops, not the result.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PaymentstatuscallbackAsynchronousNotificationRequest)) return false;
        PaymentstatuscallbackAsynchronousNotificationRequest other = (PaymentstatuscallbackAsynchronousNotificationRequest) o;
        // Asking the other object's canEqual, not just this type's instanceof, keeps equality
        // symmetric when a subclass overrides canEqual to reject plain instances of this class.
        if (!other.canEqual(this)) return false;
        Object this$status = getStatus(), other$status = other.getStatus();
        // Each field uses the same null-safe test: two nulls match, null against a value fails,
        // otherwise String.equals decides, which is case-sensitive and does not trim.
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        Object this$mch_id = getMch_id(), other$mch_id = other.getMch_id();
        if (this$mch_id == null ? other$mch_id != null : !this$mch_id.equals(other$mch_id)) return false;
        Object this$transaction_id = getTransaction_id(), other$transaction_id = other.getTransaction_id();
        if (this$transaction_id == null ? other$transaction_id != null : !this$transaction_id.equals(other$transaction_id))
            return false;
        Object this$out_trade_no = getOut_trade_no(), other$out_trade_no = other.getOut_trade_no();
        if (this$out_trade_no == null ? other$out_trade_no != null : !this$out_trade_no.equals(other$out_trade_no))
            return false;
        Object this$chn_transaction_id = getChn_transaction_id(), other$chn_transaction_id = other.getChn_transaction_id();
        if (this$chn_transaction_id == null ? other$chn_transaction_id != null : !this$chn_transaction_id.equals(other$chn_transaction_id))
            return false;
        Object this$total_fee = getTotal_fee(), other$total_fee = other.getTotal_fee();
        // Amounts compare as text, so "10.11" against "10.110" returns false even though the
        // values are numerically equal.
        if (this$total_fee == null ? other$total_fee != null : !this$total_fee.equals(other$total_fee)) return false;
        Object this$order_time = getOrder_time(), other$order_time = other.getOrder_time();
        if (this$order_time == null ? other$order_time != null : !this$order_time.equals(other$order_time))
            return false;
        Object this$trans_time = getTrans_time(), other$trans_time = other.getTrans_time();
        if (this$trans_time == null ? other$trans_time != null : !this$trans_time.equals(other$trans_time))
            return false;
        Object this$sign = getSign(), other$sign = other.getSign();
        if (this$sign == null ? other$sign != null : !this$sign.equals(other$sign)) return false;
        Object this$ret_code = getRet_code(), other$ret_code = other.getRet_code();
        if (this$ret_code == null ? other$ret_code != null : !this$ret_code.equals(other$ret_code)) return false;
        Object this$ret_msg = getRet_msg(), other$ret_msg = other.getRet_msg();
        // The last field's mismatch test is negated and returned directly, giving true only when
        // ret_msg also matches.
        return !(this$ret_msg == null ? other$ret_msg != null : !this$ret_msg.equals(other$ret_msg));
    }

    protected boolean canEqual(Object other) {
        return other instanceof PaymentstatuscallbackAsynchronousNotificationRequest;
    }

    /**
     * Mixes the same eleven fields as equals so equal objects get equal hashes; a null field adds
     * 43 in place of a string hash.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $status = getStatus();
        // Worked start: with status "0", whose hash is 48, result becomes 1*59+48 = 107; a null
        // mch_id then gives 107*59+43 = 6356.
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        Object $mch_id = getMch_id();
        result = result * PRIME + ($mch_id == null ? 43 : $mch_id.hashCode());
        Object $transaction_id = getTransaction_id();
        result = result * PRIME + ($transaction_id == null ? 43 : $transaction_id.hashCode());
        Object $out_trade_no = getOut_trade_no();
        result = result * PRIME + ($out_trade_no == null ? 43 : $out_trade_no.hashCode());
        Object $chn_transaction_id = getChn_transaction_id();
        result = result * PRIME + ($chn_transaction_id == null ? 43 : $chn_transaction_id.hashCode());
        Object $total_fee = getTotal_fee();
        result = result * PRIME + ($total_fee == null ? 43 : $total_fee.hashCode());
        Object $order_time = getOrder_time();
        result = result * PRIME + ($order_time == null ? 43 : $order_time.hashCode());
        Object $trans_time = getTrans_time();
        result = result * PRIME + ($trans_time == null ? 43 : $trans_time.hashCode());
        Object $sign = getSign();
        result = result * PRIME + ($sign == null ? 43 : $sign.hashCode());
        Object $ret_code = getRet_code();
        result = result * PRIME + ($ret_code == null ? 43 : $ret_code.hashCode());
        Object $ret_msg = getRet_msg();
        result = result * PRIME + ($ret_msg == null ? 43 : $ret_msg.hashCode());
        // The running product overflows int after a few fields and wraps silently, so the result
        // can be negative, which a hash code allows.
        return result;
    }

    /**
     * Prints every field by name, sign included, with a null field shown as the text null; the
     * label is the simple class name without the package.
     */
    public String toString() {
        return "PaymentstatuscallbackAsynchronousNotificationRequest(status=" + getStatus() + ", mch_id=" + getMch_id() + ", transaction_id=" + getTransaction_id() + ", out_trade_no=" + getOut_trade_no() + ", chn_transaction_id=" + getChn_transaction_id() + ", total_fee=" + getTotal_fee() + ", order_time=" + getOrder_time() + ", trans_time=" + getTrans_time() + ", sign=" + getSign() + ", ret_code=" + getRet_code() + ", ret_msg=" + getRet_msg() + ")";
    }
}
