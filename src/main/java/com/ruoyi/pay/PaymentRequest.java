/*
 * Holds the 25 string values of one payment request in a mutable object with no validation, so any
 * field may be null or any text. An instance can be made three ways: the no-argument constructor
 * followed by setters, the all-arguments constructor, or builder(). builder() returns a
 * PaymentRequestBuilder; its chained setters stage values, and build() passes them by position to
 * the all-arguments constructor. equals, hashCode and both toString methods cover every field in
 * the same declared order, and the PaymentRequest methods read each value through its getter. Any
 * value a builder never receives stays null.
 */
package com.ruoyi.pay;

/**
 * 请求参数对应，具体获取第三方公众号JSAPI支付。
 */

public class PaymentRequest {
    /**
     * 商户号
     */
    private String mch_id;
    /**
     * 随机串
     */
    private String nonce_str;
    /**
     * 字符集
     */
    private String charset;
    /**
     * 签名方式
     */
    private String sign_type;
    /**
     * Held as given: nothing in this class computes or checks it. Because equals and hashCode
     * include it, two requests that differ only here are unequal and usually hash differently. The
     * builder's toString and this class's toString both print it with the other values.
     */
    private String sign;
    /**
     * Like every field here, it is a plain String with no allowed-value check, so a misspelled
     * value is kept as it is.
     */
    private String pay_type;
    private String open_id;
    private String sub_appid;
    /**
     * No format or uniqueness is enforced here, and two requests with the same value here are
     * still unequal if any other field differs.
     */
    private String out_trade_no;
    /**
     * Stored as free text: no date or duration parsing happens in this class, so "0030" and "30"
     * are different values to equals.
     */
    private String payment_valid_time;
    private String body;
    /**
     *  附加信息，在全部通常原样返回
     */
    private String attach;
    /**
     * 总金额
     */
    private String total_fee;
    /**
     * 通知地址
     */
    private String notify_url;
    /**
     * Free text like the rest; the class never reads it to change any other field.
     */
    private String limit_pay;
    /**
     * Compared and hashed like every other field, so a changed remark alone makes two requests
     * unequal.
     */
    private String remark;
    /**
     *操作员Id
     */
    private String op_user_id;
    /**
     *操作门店Id
     */
    private String op_shop_id;
    /**
     *设备号
     */
    private String device_info;
    /**
     *终端IP
     */
    private String mch_create_ip;
    /**
     * Kept as text, not as a number, so equals compares characters: "1.50" and "1.5" are unequal
     * even though they name the same number.
     */
    private String longitude;
    /**
     * Same text-only handling as longitude: no range or numeric check, and a value such as "abc"
     * is accepted.
     */
    private String latitude;
    /**
     * May be null; equals treats two nulls here as matching, but null and "" do not match.
     */
    private String goods_tag;
    /**
     * Stored unparsed; whatever structure the text has is not inspected here.
     */
    private String goods_data;
    /**
     * The last field in declared order, so it is the final term in equals, in hashCode and in both
     * toString outputs.
     */
    private String terminal_info;

    /**
     * Mutable staging object with one field per PaymentRequest field, all null until set. Calling
     * a setter twice keeps the last value. build() can be called again after more setter calls;
     * each call makes a new PaymentRequest from the values staged at that moment, and objects
     * already built do not change.
     */
    public static class PaymentRequestBuilder{
        private String mch_id;
        private String nonce_str;
        private String charset;
        private String sign_type;
        private String sign;
        private String pay_type;
        private String open_id;
        private String sub_appid;
        private String out_trade_no;
        private String payment_valid_time;
        private String body;
        private String attach;
        private String total_fee;
        private String notify_url;
        private String limit_pay;
        private String remark;
        private String op_user_id;
        private String op_shop_id;
        private String device_info;
        private String mch_create_ip;
        private String longitude;
        private String latitude;
        private String goods_tag;
        private String goods_data;
        private String terminal_info;

        /**
         * Package-private, so code outside com.ruoyi.pay must get a builder through
         * PaymentRequest.builder().
         */
        PaymentRequestBuilder() {
        }

        /**
         * Each builder setter stores its argument, null included, and returns this so calls chain.
         * Example: builder().mch_id("m").total_fee("1").build() yields a request with those two
         * values set and the other 23 null.
         */
        public PaymentRequestBuilder mch_id(String mch_id) {
            this.mch_id = mch_id;
            return this;
        }

        /**
         * Chains like every other builder setter; nothing checks the value, so an empty string is
         * kept as it is.
         */
        public PaymentRequestBuilder nonce_str(String nonce_str) {
            this.nonce_str = nonce_str;
            return this;
        }

        public PaymentRequestBuilder charset(String charset) {
            this.charset = charset;
            return this;
        }

        public PaymentRequestBuilder sign_type(String sign_type) {
            this.sign_type = sign_type;
            return this;
        }

        public PaymentRequestBuilder sign(String sign) {
            this.sign = sign;
            return this;
        }

        public PaymentRequestBuilder pay_type(String pay_type) {
            this.pay_type = pay_type;
            return this;
        }

        public PaymentRequestBuilder open_id(String open_id) {
            this.open_id = open_id;
            return this;
        }

        public PaymentRequestBuilder sub_appid(String sub_appid) {
            this.sub_appid = sub_appid;
            return this;
        }

        public PaymentRequestBuilder out_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
            return this;
        }

        public PaymentRequestBuilder payment_valid_time(String payment_valid_time) {
            this.payment_valid_time = payment_valid_time;
            return this;
        }

        public PaymentRequestBuilder body(String body) {
            this.body = body;
            return this;
        }

        public PaymentRequestBuilder attach(String attach) {
            this.attach = attach;
            return this;
        }

        /**
         * Takes the amount as a String. No numeric check happens here or in build(), so "1.0" and
         * "1" stay different values.
         */
        public PaymentRequestBuilder total_fee(String total_fee) {
            this.total_fee = total_fee;
            return this;
        }

        public PaymentRequestBuilder notify_url(String notify_url) {
            this.notify_url = notify_url;
            return this;
        }

        public PaymentRequestBuilder limit_pay(String limit_pay) {
            this.limit_pay = limit_pay;
            return this;
        }

        public PaymentRequestBuilder remark(String remark) {
            this.remark = remark;
            return this;
        }

        public PaymentRequestBuilder op_user_id(String op_user_id) {
            this.op_user_id = op_user_id;
            return this;
        }

        public PaymentRequestBuilder op_shop_id(String op_shop_id) {
            this.op_shop_id = op_shop_id;
            return this;
        }

        public PaymentRequestBuilder device_info(String device_info) {
            this.device_info = device_info;
            return this;
        }

        public PaymentRequestBuilder mch_create_ip(String mch_create_ip) {
            this.mch_create_ip = mch_create_ip;
            return this;
        }

        public PaymentRequestBuilder longitude(String longitude) {
            this.longitude = longitude;
            return this;
        }

        public PaymentRequestBuilder latitude(String latitude) {
            this.latitude = latitude;
            return this;
        }

        public PaymentRequestBuilder goods_tag(String goods_tag) {
            this.goods_tag = goods_tag;
            return this;
        }

        public PaymentRequestBuilder goods_data(String goods_data) {
            this.goods_data = goods_data;
            return this;
        }

        public PaymentRequestBuilder terminal_info(String terminal_info) {
            this.terminal_info = terminal_info;
            return this;
        }

        /**
         * Passes the 25 staged values by position to the all-arguments constructor. Because every
         * parameter is a String, swapping two arguments still compiles and silently stores each
         * value in the other's field. The order here must follow the constructor's parameter list
         * exactly: mch_id first and terminal_info last.
         */
        public PaymentRequest build() {
            return new PaymentRequest(mch_id,nonce_str,charset,sign_type,sign,pay_type,
                                        open_id,sub_appid,out_trade_no,payment_valid_time,body,attach,
                                        total_fee,notify_url,limit_pay,remark,op_user_id,op_shop_id,
                                        device_info,mch_create_ip,longitude,latitude,goods_tag,goods_data,
                                        terminal_info);
        }

        /**
         * Describes the builder's staged values, not a built request, and prints it under the
         * PaymentRequest.PaymentRequestBuilder name.
         */
        @Override
        public String toString() {
            // String concatenation writes any unset value as the text "null", so an empty builder
            // prints every field as "null".
            return "PaymentRequest.PaymentRequestBuilder(mch_id=" + this.mch_id + ", nonce_str=" + this.nonce_str + ", charset=" + this.charset + ", sign_type=" + this.sign_type + ", sign=" + this.sign + ", pay_type=" + this.pay_type + ", open_id=" + this.open_id + ", sub_appid=" + this.sub_appid + ", out_trade_no=" + this.out_trade_no + ", payment_valid_time=" + this.payment_valid_time + ", body=" + this.body + ", attach=" + this.attach + ", total_fee=" + this.total_fee + ", notify_url=" + this.notify_url + ", limit_pay=" + this.limit_pay + ", remark=" + this.remark + ", op_user_id=" + this.op_user_id + ", op_shop_id=" + this.op_shop_id + ", device_info=" + this.device_info + ", mch_create_ip=" + this.mch_create_ip + ", longitude=" + this.longitude + ", latitude=" + this.latitude + ", goods_tag=" + this.goods_tag + ", goods_data=" + this.goods_data + ", terminal_info=" + this.terminal_info + ")";
        }
    }

    /**
     * Returns a new builder with all fields null on each call, so two builders never share staged
     * values.
     */
    public static PaymentRequestBuilder builder(){
        return new PaymentRequestBuilder();
    }

    /**
     * Each getter returns the stored reference. equals, hashCode and toString all read fields
     * through these getters, so a subclass that overrides one getter also changes what those
     * methods see.
     */
    public String getMch_id() {
        return this.mch_id;
    }

    public String getNonce_str() {
        return this.nonce_str;
    }

    public String getCharset() {
        return this.charset;
    }

    public String getSign_type() {
        return this.sign_type;
    }

    public String getSign() {
        return this.sign;
    }

    public String getPay_type() {
        return this.pay_type;
    }

    public String getOpen_id() {
        return this.open_id;
    }

    public String getSub_appid() {
        return this.sub_appid;
    }

    public String getOut_trade_no() {
        return this.out_trade_no;
    }

    public String getPayment_valid_time() {
        return this.payment_valid_time;
    }

    public String getBody() {
        return this.body;
    }

    public String getAttach() {
        return this.attach;
    }

    public String getTotal_fee() {
        return this.total_fee;
    }

    public String getNotify_url() {
        return this.notify_url;
    }

    public String getLimit_pay() {
        return this.limit_pay;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getOp_user_id() {
        return this.op_user_id;
    }

    public String getOp_shop_id() {
        return this.op_shop_id;
    }

    public String getDevice_info() {
        return this.device_info;
    }

    public String getMch_create_ip() {
        return this.mch_create_ip;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public String getGoods_tag() {
        return this.goods_tag;
    }

    public String getGoods_data() {
        return this.goods_data;
    }

    public String getTerminal_info() {
        return this.terminal_info;
    }

    /**
     * The setters change the object in place. Since hashCode depends on every field, changing a
     * field after the object is used as a HashMap key or HashSet element leaves it stored under
     * its old hash, where lookups no longer find it.
     */
    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setSub_appid(String sub_appid) {
        this.sub_appid = sub_appid;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPayment_valid_time(String payment_valid_time) {
        this.payment_valid_time = payment_valid_time;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    /**
     * Replaces the amount text with no check, so a later call can set null even after a value was
     * set.
     */
    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setLimit_pay(String limit_pay) {
        this.limit_pay = limit_pay;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setOp_user_id(String op_user_id) {
        this.op_user_id = op_user_id;
    }

    public void setOp_shop_id(String op_shop_id) {
        this.op_shop_id = op_shop_id;
    }

    public void setDevice_info(String device_info) {
        this.device_info = device_info;
    }

    public void setMch_create_ip(String mch_create_ip) {
        this.mch_create_ip = mch_create_ip;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setGoods_tag(String goods_tag) {
        this.goods_tag = goods_tag;
    }

    public void setGoods_data(String goods_data) {
        this.goods_data = goods_data;
    }

    public void setTerminal_info(String terminal_info) {
        this.terminal_info = terminal_info;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference: equal at once, with no field comparisons.
        if (o == this) {
            return true;
        }
        // Rejects null and any object that is not a PaymentRequest. instanceof is false for null,
        // so no NullPointerException can occur here.
        if (!(o instanceof PaymentRequest)) {
            return false;
        }
        PaymentRequest other = (PaymentRequest) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // accept only its own type then makes equality fail both ways, which keeps equals
        // symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        // Each of the 25 fields is checked the same way: two nulls match, null against a value
        // does not, otherwise String.equals decides. The first mismatch returns false at once, in
        // declared field order.
        Object this_mch_id = getMch_id();
        Object other_mch_id = other.getMch_id();
        // Example: this mch_id "A" and other mch_id "a" differ because String.equals is
        // case-sensitive, so the method returns false without looking at later fields.
        if (this_mch_id==null ? other_mch_id!=null : !this_mch_id.equals(other_mch_id)) {
            return false;
        }
        Object this_nonce_str = getNonce_str();
        Object other_nonce_str = other.getNonce_str();
        if (this_nonce_str==null ? other_nonce_str!=null : !this_nonce_str.equals(other_nonce_str)) {
            return false;
        }
        Object this_charset = getCharset();
        Object other_charset = other.getCharset();
        if (this_charset==null ? other_charset!=null : !this_charset.equals(other_charset)) {
            return false;
        }
        Object this_sign_type = getSign_type();
        Object other_sign_type = other.getSign_type();
        if (this_sign_type==null ? other_sign_type!=null : !this_sign_type.equals(other_sign_type)) {
            return false;
        }
        Object this_sign = getSign();
        Object other_sign = other.getSign();
        if (this_sign==null ? other_sign!=null : !this_sign.equals(other_sign)) {
            return false;
        }
        Object this_pay_type = getPay_type();
        Object other_pay_type = other.getPay_type();
        if (this_pay_type==null ? other_pay_type!=null : !this_pay_type.equals(other_pay_type)) {
            return false;
        }
        Object this_open_id = getOpen_id();
        Object other_open_id = other.getOpen_id();
        if (this_open_id==null ? other_open_id!=null : !this_open_id.equals(other_open_id)) {
            return false;
        }
        Object this_sub_appid = getSub_appid();
        Object other_sub_appid = other.getSub_appid();
        if (this_sub_appid==null ? other_sub_appid!=null : !this_sub_appid.equals(other_sub_appid)) {
            return false;
        }
        Object this_out_trade_no = getOut_trade_no();
        Object other_out_trade_no = other.getOut_trade_no();
        if (this_out_trade_no==null ? other_out_trade_no!=null : !this_out_trade_no.equals(other_out_trade_no)) {
            return false;
        }
        Object this_payment_valid_time = getPayment_valid_time();
        Object other_payment_valid_time = other.getPayment_valid_time();
        if (this_payment_valid_time==null ? other_payment_valid_time!=null : !this_payment_valid_time.equals(other_payment_valid_time)) {
            return false;
        }
        Object this_body = getBody();
        Object other_body = other.getBody();
        if (this_body==null ? other_body!=null : !this_body.equals(other_body)) {
            return false;
        }
        Object this_attach = getAttach();
        Object other_attach = other.getAttach();
        if (this_attach==null ? other_attach!=null : !this_attach.equals(other_attach)) {
            return false;
        }
        // Compared as text, so "100" and "100.0" are unequal here even if they mean the same
        // amount.
        Object this_total_fee = getTotal_fee();
        Object other_total_fee = other.getTotal_fee();
        if (this_total_fee==null ? other_total_fee!=null : !this_total_fee.equals(other_total_fee)) {
            return false;
        }
        Object this_notify_url = getNotify_url();
        Object other_notify_url = other.getNotify_url();
        if (this_notify_url==null ? other_notify_url!=null : !this_notify_url.equals(other_notify_url)) {
            return false;
        }
        Object this_limit_pay = getLimit_pay();
        Object other_limit_pay = other.getLimit_pay();
        if (this_limit_pay==null ? other_limit_pay!=null : !this_limit_pay.equals(other_limit_pay)) {
            return false;
        }
        Object this_remark = getRemark();
        Object other_remark = other.getRemark();
        if (this_remark==null ? other_remark!=null : !this_remark.equals(other_remark)) {
            return false;
        }
        Object this_op_user_id = getOp_user_id();
        Object other_op_user_id = other.getOp_user_id();
        if (this_op_user_id==null ? other_op_user_id!=null : !this_op_user_id.equals(other_op_user_id)) {
            return false;
        }
        Object this_op_shop_id = getOp_shop_id();
        Object other_op_shop_id = other.getOp_shop_id();
        if (this_op_shop_id==null ? other_op_shop_id!=null : !this_op_shop_id.equals(other_op_shop_id)) {
            return false;
        }
        Object this_device_info = getDevice_info();
        Object other_device_info = other.getDevice_info();
        if (this_device_info==null ? other_device_info!=null : !this_device_info.equals(other_device_info)) {
            return false;
        }
        Object this_mch_create_ip = getMch_create_ip();
        Object other_mch_create_ip = other.getMch_create_ip();
        if (this_mch_create_ip==null ? other_mch_create_ip!=null : !this_mch_create_ip.equals(other_mch_create_ip)) {
            return false;
        }
        Object this_longitude = getLongitude();
        Object other_longitude = other.getLongitude();
        if (this_longitude==null ? other_longitude!=null : !this_longitude.equals(other_longitude)) {
            return false;
        }
        Object this_latitude = getLatitude();
        Object other_latitude = other.getLatitude();
        if (this_latitude==null ? other_latitude!=null : !this_latitude.equals(other_latitude)) {
            return false;
        }
        Object this_goods_tag = getGoods_tag();
        Object other_goods_tag = other.getGoods_tag();
        if (this_goods_tag==null ? other_goods_tag!=null : !this_goods_tag.equals(other_goods_tag)) {
            return false;
        }
        Object this_goods_data = getGoods_data();
        Object other_goods_data = other.getGoods_data();
        if (this_goods_data==null ? other_goods_data!=null : !this_goods_data.equals(other_goods_data)) {
            return false;
        }
        // The last field is not tested with an early return: its comparison result becomes the
        // method's result. If every earlier field matched, it alone decides.
        Object this_terminal_info = getTerminal_info();
        Object other_terminal_info = other.getTerminal_info();
        return this_terminal_info==null ? other_terminal_info==null : this_terminal_info.equals(other_terminal_info);
    }

    /**
     * Protected so a subclass can narrow it. The base version accepts any PaymentRequest,
     * subclasses included.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PaymentRequest;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declared order: result = result * 59 + h, where h is the field's
        // hashCode, or 43 when it is null. Equal objects always get equal hashes because equals
        // uses the same fields and null rule.
        int PRIME = 59;
        // Starting at 1 rather than 0 keeps the leading fields' contributions in the final value.
        // Example with mch_id null: 1 * 59 + 43 = 102. If nonce_str is also null: 102 * 59 + 43 =
        // 6061.
        int result = 1;
        Object this_mch_id = getMch_id();
        // Example with mch_id "a": "a".hashCode() is 97, so result becomes 1 * 59 + 97 = 156.
        // Later steps multiply by 59 again, and int overflow wraps silently without any error.
        result = result * PRIME + (this_mch_id==null ? 43 : this_mch_id.hashCode());
        Object this_nonce_str = getNonce_str();
        result = result * PRIME + (this_nonce_str==null ? 43 : this_nonce_str.hashCode());
        Object this_charset = getCharset();
        result = result * PRIME + (this_charset==null ? 43 : this_charset.hashCode());
        Object this_sign_type = getSign_type();
        result = result * PRIME + (this_sign_type==null ? 43 : this_sign_type.hashCode());
        Object this_sign = getSign();
        result = result * PRIME + (this_sign==null ? 43 : this_sign.hashCode());
        Object this_pay_type = getPay_type();
        result = result * PRIME + (this_pay_type==null ? 43 : this_pay_type.hashCode());
        Object this_open_id = getOpen_id();
        result = result * PRIME + (this_open_id==null ? 43 : this_open_id.hashCode());
        Object this_sub_appid = getSub_appid();
        result = result * PRIME + (this_sub_appid==null ? 43 : this_sub_appid.hashCode());
        Object this_out_trade_no = getOut_trade_no();
        result = result * PRIME + (this_out_trade_no==null ? 43 : this_out_trade_no.hashCode());
        Object this_payment_valid_time = getPayment_valid_time();
        result = result * PRIME + (this_payment_valid_time==null ? 43 : this_payment_valid_time.hashCode());
        Object this_body = getBody();
        result = result * PRIME + (this_body==null ? 43 : this_body.hashCode());
        Object this_attach = getAttach();
        result = result * PRIME + (this_attach==null ? 43 : this_attach.hashCode());
        Object this_total_fee = getTotal_fee();
        result = result * PRIME + (this_total_fee==null ? 43 : this_total_fee.hashCode());
        Object this_notify_url = getNotify_url();
        result = result * PRIME + (this_notify_url==null ? 43 : this_notify_url.hashCode());
        Object this_limit_pay = getLimit_pay();
        result = result * PRIME + (this_limit_pay==null ? 43 : this_limit_pay.hashCode());
        Object this_remark = getRemark();
        result = result * PRIME + (this_remark==null ? 43 : this_remark.hashCode());
        Object this_op_user_id = getOp_user_id();
        result = result * PRIME + (this_op_user_id==null ? 43 : this_op_user_id.hashCode());
        Object this_op_shop_id = getOp_shop_id();
        result = result * PRIME + (this_op_shop_id==null ? 43 : this_op_shop_id.hashCode());
        Object this_device_info = getDevice_info();
        result = result * PRIME + (this_device_info==null ? 43 : this_device_info.hashCode());
        Object this_mch_create_ip = getMch_create_ip();
        result = result * PRIME + (this_mch_create_ip==null ? 43 : this_mch_create_ip.hashCode());
        Object this_longitude = getLongitude();
        result = result * PRIME + (this_longitude==null ? 43 : this_longitude.hashCode());
        Object this_latitude = getLatitude();
        result = result * PRIME + (this_latitude==null ? 43 : this_latitude.hashCode());
        Object this_goods_tag = getGoods_tag();
        result = result * PRIME + (this_goods_tag==null ? 43 : this_goods_tag.hashCode());
        Object this_goods_data = getGoods_data();
        result = result * PRIME + (this_goods_data==null ? 43 : this_goods_data.hashCode());
        Object this_terminal_info = getTerminal_info();
        // The last field's term is returned directly instead of being stored in result first. An
        // all-null request still gets a deterministic, nonzero value.
        return result * PRIME + (this_terminal_info==null ? 43 : this_terminal_info.hashCode());
    }

    @Override
    public String toString() {
        // Writes every field, sign included, through the getters. String concatenation writes any
        // null field as the text "null" instead of throwing.
        return "PaymentRequest(mch_id=" + getMch_id() + ", nonce_str=" + getNonce_str() + ", charset=" + getCharset() + ", sign_type=" + getSign_type() + ", sign=" + getSign() + ", pay_type=" + getPay_type() + ", open_id=" + getOpen_id() + ", sub_appid=" + getSub_appid() + ", out_trade_no=" + getOut_trade_no() + ", payment_valid_time=" + getPayment_valid_time() + ", body=" + getBody() + ", attach=" + getAttach() + ", total_fee=" + getTotal_fee() + ", notify_url=" + getNotify_url() + ", limit_pay=" + getLimit_pay() + ", remark=" + getRemark() + ", op_user_id=" + getOp_user_id() + ", op_shop_id=" + getOp_shop_id() + ", device_info=" + getDevice_info() + ", mch_create_ip=" + getMch_create_ip() + ", longitude=" + getLongitude() + ", latitude=" + getLatitude() + ", goods_tag=" + getGoods_tag() + ", goods_data=" + getGoods_data() + ", terminal_info=" + getTerminal_info() + ")";
    }

    /**
     * Leaves all 25 fields null. Values are then filled through the setters, which do no checks.
     */
    public PaymentRequest() {
    }

    /**
     * Parameters follow declared field order: mch_id first and terminal_info last. build() depends
     * on that order; since all are Strings, the compiler cannot catch a reordering.
     */
    public PaymentRequest(String mch_id, String nonce_str, String charset, String sign_type, String sign, String pay_type, String open_id, String sub_appid, String out_trade_no, String payment_valid_time, String body, String attach, String total_fee, String notify_url, String limit_pay, String remark, String op_user_id, String op_shop_id, String device_info, String mch_create_ip, String longitude, String latitude, String goods_tag, String goods_data, String terminal_info) {
        this.mch_id = mch_id;
        this.nonce_str = nonce_str;
        this.charset = charset;
        this.sign_type = sign_type;
        this.sign = sign;
        this.pay_type = pay_type;
        this.open_id = open_id;
        this.sub_appid = sub_appid;
        this.out_trade_no = out_trade_no;
        this.payment_valid_time = payment_valid_time;
        this.body = body;
        this.attach = attach;
        this.total_fee = total_fee;
        this.notify_url = notify_url;
        this.limit_pay = limit_pay;
        this.remark = remark;
        this.op_user_id = op_user_id;
        this.op_shop_id = op_shop_id;
        this.device_info = device_info;
        this.mch_create_ip = mch_create_ip;
        this.longitude = longitude;
        this.latitude = latitude;
        this.goods_tag = goods_tag;
        this.goods_data = goods_data;
        this.terminal_info = terminal_info;
    }
}
