/*
 * Holds one payment reply as fifteen plain string fields. Each field has a getter and a setter,
 * equality and hashing are based on values, and toString lists every field. An instance is made
 * either with the no-argument constructor and then setters, or through builder(). The builder
 * collects values through chained calls and passes them to the all-arguments constructor in
 * build(). No value is parsed or checked, and any field that is never set stays null.
 */
package com.ruoyi.pay;

/**
 * Instances can be changed after creation through the public setters, and equals and hashCode read
 * every field. An instance changed while stored in a HashSet or used as a HashMap key is therefore
 * looked up in the wrong bucket.
 */
public class PaymentResponse{

    /**
     * 返回码
     */
    private String ret_code;

    /**
     * 返回码错误信息
     */
    private String ret_msg;

    /**
     * 签名
     */
    private String sign;

    /**
     * 第三方返回的业务结果状态
     */
    private String status;

    /**
     * 商家号
     */
    private String mch_id;

    /**
     * 设备信息
     */
    private String device_info;

    /**
     * 交易号
     */
    private String transaction_id;

    /**
     * 商户流水号
     */
    private String out_trade_no;

    /**
     * 渠道流水号
     */
    private String chn_transaction_id;

    /**
     * 总金额
     */
    private String total_fee;

    /**
     * 支付信息
     */
    private String pay_info;

    /**
     * 订单时间
     */
    private String order_time;

    /**
     * 支付方式
     */
    private String pay_type;

    /**
     * 交易时间
     */
    private String trans_time;

    /**
     * 支付链接
     */
    private String h5_url;
    /**
     * Each call returns a new, separate builder, so two chains started from different builder()
     * calls cannot affect each other's values.
     */
    public static PaymentResponseBuilder builder() {
        return new PaymentResponseBuilder();
    }
    /**
     * The getters return the stored reference as it is, including null; no default value is filled
     * in.
     */
    public String getRet_code() {
        return this.ret_code;
    }

    public String getRet_msg() {
        return this.ret_msg;
    }

    public String getSign() {
        return this.sign;
    }

    public String getStatus() {
        return this.status;
    }

    public String getMch_id() {
        return this.mch_id;
    }

    public String getDevice_info() {
        return this.device_info;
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

    public String getTotal_fee() {
        return this.total_fee;
    }

    public String getPay_info() {
        return this.pay_info;
    }

    public String getOrder_time() {
        return this.order_time;
    }

    public String getPay_type() {
        return this.pay_type;
    }

    public String getTrans_time() {
        return this.trans_time;
    }

    public String getH5_url() {
        return this.h5_url;
    }

    /**
     * The setters store the argument without trimming or validation. Passing null clears the
     * field, and because equality reads every field, any set can change whether two instances are
     * equal.
     */
    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public void setDevice_info(String device_info) {
        this.device_info = device_info;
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

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setTrans_time(String trans_time) {
        this.trans_time = trans_time;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    /**
     * Two objects are equal only when all fifteen fields match pair by pair using String.equals.
     * Text is compared exactly, so a total_fee of "1.00" does not equal "1.0", and a ret_code of
     * "SUCCESS" does not equal "success".
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PaymentResponse)) return false;
        final PaymentResponse other = (PaymentResponse) o;
        // The check calls canEqual on the other object, not on this one. If a subclass overrides
        // canEqual to accept only its own type, comparing it with a plain PaymentResponse returns
        // false from both sides, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$ret_code = this.getRet_code();
        final Object other$ret_code = other.getRet_code();
        // When this side's value is null, the fields differ only if the other side's value is
        // non-null; otherwise String.equals is called on this side. This avoids a
        // NullPointerException, and a null field matches only null. The same pattern repeats for
        // every field below.
        if (this$ret_code == null ? other$ret_code != null : !this$ret_code.equals(other$ret_code)) return false;
        final Object this$ret_msg = this.getRet_msg();
        final Object other$ret_msg = other.getRet_msg();
        if (this$ret_msg == null ? other$ret_msg != null : !this$ret_msg.equals(other$ret_msg)) return false;
        final Object this$sign = this.getSign();
        final Object other$sign = other.getSign();
        if (this$sign == null ? other$sign != null : !this$sign.equals(other$sign)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$mch_id = this.getMch_id();
        final Object other$mch_id = other.getMch_id();
        if (this$mch_id == null ? other$mch_id != null : !this$mch_id.equals(other$mch_id)) return false;
        final Object this$device_info = this.getDevice_info();
        final Object other$device_info = other.getDevice_info();
        if (this$device_info == null ? other$device_info != null : !this$device_info.equals(other$device_info))
            return false;
        final Object this$transaction_id = this.getTransaction_id();
        final Object other$transaction_id = other.getTransaction_id();
        if (this$transaction_id == null ? other$transaction_id != null : !this$transaction_id.equals(other$transaction_id))
            return false;
        final Object this$out_trade_no = this.getOut_trade_no();
        final Object other$out_trade_no = other.getOut_trade_no();
        if (this$out_trade_no == null ? other$out_trade_no != null : !this$out_trade_no.equals(other$out_trade_no))
            return false;
        final Object this$chn_transaction_id = this.getChn_transaction_id();
        final Object other$chn_transaction_id = other.getChn_transaction_id();
        if (this$chn_transaction_id == null ? other$chn_transaction_id != null : !this$chn_transaction_id.equals(other$chn_transaction_id))
            return false;
        final Object this$total_fee = this.getTotal_fee();
        final Object other$total_fee = other.getTotal_fee();
        if (this$total_fee == null ? other$total_fee != null : !this$total_fee.equals(other$total_fee)) return false;
        final Object this$pay_info = this.getPay_info();
        final Object other$pay_info = other.getPay_info();
        if (this$pay_info == null ? other$pay_info != null : !this$pay_info.equals(other$pay_info)) return false;
        final Object this$order_time = this.getOrder_time();
        final Object other$order_time = other.getOrder_time();
        if (this$order_time == null ? other$order_time != null : !this$order_time.equals(other$order_time))
            return false;
        final Object this$pay_type = this.getPay_type();
        final Object other$pay_type = other.getPay_type();
        if (this$pay_type == null ? other$pay_type != null : !this$pay_type.equals(other$pay_type)) return false;
        final Object this$trans_time = this.getTrans_time();
        final Object other$trans_time = other.getTrans_time();
        if (this$trans_time == null ? other$trans_time != null : !this$trans_time.equals(other$trans_time))
            return false;
        final Object this$h5_url = this.getH5_url();
        final Object other$h5_url = other.getH5_url();
        // Reaching the final return means none of the fifteen comparisons found a difference.
        if (this$h5_url == null ? other$h5_url != null : !this$h5_url.equals(other$h5_url)) return false;
        return true;
    }

    /**
     * This returns true for any PaymentResponse, subclasses included. A subclass that adds fields
     * to equality has to override this method together with equals, or instances of the two
     * classes can compare equal.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PaymentResponse;
    }

    /**
     * The fields are combined in declaration order as result = result * 59 + field hash, with each
     * null field adding 43. With every field null, the first step gives 1*59+43 = 102 and the
     * second gives 102*59+43 = 6061, and so on. Overflow wraps silently, which does not matter for
     * a hash. The same fields are read as in equals, so equal objects get equal hashes.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $ret_code = this.getRet_code();
        // Order matters because each earlier term is multiplied by 59 once more for every later
        // field. Swapping the values of ret_code and ret_msg therefore usually changes the hash.
        result = result * PRIME + ($ret_code == null ? 43 : $ret_code.hashCode());
        final Object $ret_msg = this.getRet_msg();
        result = result * PRIME + ($ret_msg == null ? 43 : $ret_msg.hashCode());
        final Object $sign = this.getSign();
        result = result * PRIME + ($sign == null ? 43 : $sign.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $mch_id = this.getMch_id();
        result = result * PRIME + ($mch_id == null ? 43 : $mch_id.hashCode());
        final Object $device_info = this.getDevice_info();
        result = result * PRIME + ($device_info == null ? 43 : $device_info.hashCode());
        final Object $transaction_id = this.getTransaction_id();
        result = result * PRIME + ($transaction_id == null ? 43 : $transaction_id.hashCode());
        final Object $out_trade_no = this.getOut_trade_no();
        result = result * PRIME + ($out_trade_no == null ? 43 : $out_trade_no.hashCode());
        final Object $chn_transaction_id = this.getChn_transaction_id();
        result = result * PRIME + ($chn_transaction_id == null ? 43 : $chn_transaction_id.hashCode());
        final Object $total_fee = this.getTotal_fee();
        result = result * PRIME + ($total_fee == null ? 43 : $total_fee.hashCode());
        final Object $pay_info = this.getPay_info();
        result = result * PRIME + ($pay_info == null ? 43 : $pay_info.hashCode());
        final Object $order_time = this.getOrder_time();
        result = result * PRIME + ($order_time == null ? 43 : $order_time.hashCode());
        final Object $pay_type = this.getPay_type();
        result = result * PRIME + ($pay_type == null ? 43 : $pay_type.hashCode());
        final Object $trans_time = this.getTrans_time();
        result = result * PRIME + ($trans_time == null ? 43 : $trans_time.hashCode());
        final Object $h5_url = this.getH5_url();
        result = result * PRIME + ($h5_url == null ? 43 : $h5_url.hashCode());
        return result;
    }

    /**
     * Prints every field in declaration order, with null shown as the text "null". The sign and
     * pay_info values appear in full, so any log line that calls this method records them.
     */
    public String toString() {
        return "PaymentResponse(ret_code=" + this.getRet_code() + ", ret_msg=" + this.getRet_msg() + ", sign=" + this.getSign() + ", status=" + this.getStatus() + ", mch_id=" + this.getMch_id() + ", device_info=" + this.getDevice_info() + ", transaction_id=" + this.getTransaction_id() + ", out_trade_no=" + this.getOut_trade_no() + ", chn_transaction_id=" + this.getChn_transaction_id() + ", total_fee=" + this.getTotal_fee() + ", pay_info=" + this.getPay_info() + ", order_time=" + this.getOrder_time() + ", pay_type=" + this.getPay_type() + ", trans_time=" + this.getTrans_time() + ", h5_url=" + this.getH5_url() + ")";
    }

    /**
     * Every field starts as null and is filled in later through the setters.
     */
    public PaymentResponse() {
    }

    /**
     * The arguments are positional and all of type String, so swapping two of them still compiles
     * without any warning. build() depends on this exact order matching the field list.
     */
    public PaymentResponse(final String ret_code, final String ret_msg, final String sign, final String status, final String mch_id, final String device_info, final String transaction_id, final String out_trade_no, final String chn_transaction_id, final String total_fee, final String pay_info, final String order_time, final String pay_type, final String trans_time, final String h5_url) {
        this.ret_code = ret_code;
        this.ret_msg = ret_msg;
        this.sign = sign;
        this.status = status;
        this.mch_id = mch_id;
        this.device_info = device_info;
        this.transaction_id = transaction_id;
        this.out_trade_no = out_trade_no;
        this.chn_transaction_id = chn_transaction_id;
        this.total_fee = total_fee;
        this.pay_info = pay_info;
        this.order_time = order_time;
        this.pay_type = pay_type;
        this.trans_time = trans_time;
        this.h5_url = h5_url;
    }

    /**
     * Holds a copy of each response field until build() is called. Each setter overwrites its
     * field, so the last call for a field wins, and any field never set is passed to the
     * constructor as null.
     */
    public static class PaymentResponseBuilder {
        private String ret_code;
        private String ret_msg;
        private String sign;
        private String status;
        private String mch_id;
        private String device_info;
        private String transaction_id;
        private String out_trade_no;
        private String chn_transaction_id;
        private String total_fee;
        private String pay_info;
        private String order_time;
        private String pay_type;
        private String trans_time;
        private String h5_url;

        /**
         * The constructor is package-private, so code outside com.ruoyi.pay gets a builder only
         * through PaymentResponse.builder().
         */
        PaymentResponseBuilder() {
        }

        /**
         * Each of these methods stores its value and returns the same builder, so calls can be
         * chained, as in builder().ret_code(a).status(b).build().
         */
        public PaymentResponseBuilder ret_code(final String ret_code) {
            this.ret_code = ret_code;
            return this;
        }

        public PaymentResponseBuilder ret_msg(final String ret_msg) {
            this.ret_msg = ret_msg;
            return this;
        }

        public PaymentResponseBuilder sign(final String sign) {
            this.sign = sign;
            return this;
        }

        public PaymentResponseBuilder status(final String status) {
            this.status = status;
            return this;
        }

        public PaymentResponseBuilder mch_id(final String mch_id) {
            this.mch_id = mch_id;
            return this;
        }

        public PaymentResponseBuilder device_info(final String device_info) {
            this.device_info = device_info;
            return this;
        }

        public PaymentResponseBuilder transaction_id(final String transaction_id) {
            this.transaction_id = transaction_id;
            return this;
        }

        public PaymentResponseBuilder out_trade_no(final String out_trade_no) {
            this.out_trade_no = out_trade_no;
            return this;
        }

        public PaymentResponseBuilder chn_transaction_id(final String chn_transaction_id) {
            this.chn_transaction_id = chn_transaction_id;
            return this;
        }

        public PaymentResponseBuilder total_fee(final String total_fee) {
            this.total_fee = total_fee;
            return this;
        }

        public PaymentResponseBuilder pay_info(final String pay_info) {
            this.pay_info = pay_info;
            return this;
        }

        public PaymentResponseBuilder order_time(final String order_time) {
            this.order_time = order_time;
            return this;
        }

        public PaymentResponseBuilder pay_type(final String pay_type) {
            this.pay_type = pay_type;
            return this;
        }

        public PaymentResponseBuilder trans_time(final String trans_time) {
            this.trans_time = trans_time;
            return this;
        }

        public PaymentResponseBuilder h5_url(final String h5_url) {
            this.h5_url = h5_url;
            return this;
        }

        /**
         * Copies the current values into a new PaymentResponse. The builder keeps its own state,
         * so calling build() again, or after further setter calls, returns another independent
         * object and leaves earlier results unchanged.
         */
        public PaymentResponse build() {
            return new PaymentResponse(this.ret_code, this.ret_msg, this.sign, this.status, this.mch_id, this.device_info, this.transaction_id, this.out_trade_no, this.chn_transaction_id, this.total_fee, this.pay_info, this.order_time, this.pay_type, this.trans_time, this.h5_url);
        }

        /**
         * Reads the builder's own fields directly, since the builder has no getters, and shows
         * exactly what build() would use at that moment.
         */
        public String toString() {
            return "PaymentResponse.PaymentResponseBuilder(ret_code=" + this.ret_code + ", ret_msg=" + this.ret_msg + ", sign=" + this.sign + ", status=" + this.status + ", mch_id=" + this.mch_id + ", device_info=" + this.device_info + ", transaction_id=" + this.transaction_id + ", out_trade_no=" + this.out_trade_no + ", chn_transaction_id=" + this.chn_transaction_id + ", total_fee=" + this.total_fee + ", pay_info=" + this.pay_info + ", order_time=" + this.order_time + ", pay_type=" + this.pay_type + ", trans_time=" + this.trans_time + ", h5_url=" + this.h5_url + ")";
        }
    }
}
