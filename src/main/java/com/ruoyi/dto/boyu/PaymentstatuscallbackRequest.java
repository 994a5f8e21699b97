/*
 * Carries one payment-status callback as seventeen text fields: the appKey, timeStamp, sig,
 * requestId and signature credentials, then the payment amount and time, the per-party receivables
 * and net receipts, the channel fee and rate, and the order references. The class only stores
 * values; it does not build or check the sig or signature digests, parse amounts or validate
 * formats. Unlike PaymentstatuscallbackAsynchronousNotificationRequest it extends only Object.
 * equals, hashCode and toString cover all seventeen fields in declared order, and equals calls
 * canEqual on the other object so subclasses can keep equality symmetric.
 */
package com.ruoyi.dto.boyu;

/**
 * @Title 支付状态回调
 */
public class PaymentstatuscallbackRequest {
    /**
     * appkey
     */
    private String appKey;
    /**
     * 毫秒时间/毫秒时间戳
     */
    private String timeStamp;
    /**
     * md5(appkey=+ appKey +&timeStamp=+ timeStamp+【截接】+ API_KEY)
     */
    private String sig;
    /**
     * requestId 	String(32) 	uuid 生成的订单 id 	是
     */
    private String requestId;
    /**
     * SHA256withRSA(appkey=+ appKey + &timeStamp=+ timeStamp+ &requestId=+ requestId+【截接】+ API_KEY)
     */
    private String signature;
    /**
     * 支付方式
     */
    private String paymentType;
    /**
     * 支付金额 保留两位小数
     */
    private String paymentAmount;
    /**
     * 交易时间
     */
    private String transactionTime;
    /**
     * 应收金额 保留四位小数
     */
    private String boyuReceivable;
    /**
     * 应收金额 保留四位小数
     */
    private String yiyangReceivable;
    /**
     * 实际净收益
     */
    private String boyuNetReceipts;
    /**
     * 实际净收益
     */
    private String yiyangNetReceipts;
    /**
     * 支付金额 下游代收所需支付的渠道费金额
     */
    private String payChannelFees;
    /**
     * 支付渠道费率
     */
    private String paymentChannelRate;
    /**
     * 代收业务方单号
     */
    private String collectionBusinessNumber;
    /**
     * 订单号
     */
    private String orderNumber;
    /**
     * 宽带号码
     */
    private String broadbandNumber;

    /**
     * Getters hand back the stored string unchanged; an unset field is null rather than empty, so
     * concatenating it into text yields the word null.
     */
    public String getAppKey() {
        return appKey;
    }

    /**
     * timeStamp is kept as a string, so nothing here checks that it is a millisecond count or how
     * old it is.
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * sig and signature are held exactly as set; this class relates neither to appKey, timeStamp
     * or requestId, so rebuilding and comparing the digests happens wherever the object is
     * consumed.
     */
    public String getSig() {
        return sig;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getSignature() {
        return signature;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * The two-decimal rule for paymentAmount is not enforced; "12.5" and "12.50" are both accepted
     * and later compare as unequal in equals.
     */
    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    /**
     * The four-decimal receivables are plain text as well; no arithmetic is done here, so summing
     * or comparing them needs parsing by the caller.
     */
    public String getBoyuReceivable() {
        return boyuReceivable;
    }

    public String getYiyangReceivable() {
        return yiyangReceivable;
    }

    public String getBoyuNetReceipts() {
        return boyuNetReceipts;
    }

    public String getYiyangNetReceipts() {
        return yiyangNetReceipts;
    }

    public String getPayChannelFees() {
        return payChannelFees;
    }

    /**
     * paymentChannelRate is stored as text with no enforced scale or range.
     */
    public String getPaymentChannelRate() {
        return paymentChannelRate;
    }

    public String getCollectionBusinessNumber() {
        return collectionBusinessNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getBroadbandNumber() {
        return broadbandNumber;
    }

    /**
     * Setters overwrite without checks; null and empty strings are accepted, and nothing ties a
     * new paymentAmount to the receivable, net receipt or fee fields.
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setTransactionTime(String transactionTime) {
        this.transactionTime = transactionTime;
    }

    public void setBoyuReceivable(String boyuReceivable) {
        this.boyuReceivable = boyuReceivable;
    }

    public void setYiyangReceivable(String yiyangReceivable) {
        this.yiyangReceivable = yiyangReceivable;
    }

    public void setBoyuNetReceipts(String boyuNetReceipts) {
        this.boyuNetReceipts = boyuNetReceipts;
    }

    public void setYiyangNetReceipts(String yiyangNetReceipts) {
        this.yiyangNetReceipts = yiyangNetReceipts;
    }

    public void setPayChannelFees(String payChannelFees) {
        this.payChannelFees = payChannelFees;
    }

    public void setPaymentChannelRate(String paymentChannelRate) {
        this.paymentChannelRate = paymentChannelRate;
    }

    public void setCollectionBusinessNumber(String collectionBusinessNumber) {
        this.collectionBusinessNumber = collectionBusinessNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setBroadbandNumber(String broadbandNumber) {
        this.broadbandNumber = broadbandNumber;
    }

    /**
     * Value equality across all seventeen fields, stopping at the first mismatch; two instances
     * built from the same callback are equal only if every string matches character for character.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PaymentstatuscallbackRequest)) return false;
        PaymentstatuscallbackRequest other = (PaymentstatuscallbackRequest) o;
        // The reverse canEqual check lets a subclass that overrides canEqual decline equality with
        // a plain instance, so a.equals(b) and b.equals(a) agree.
        if (!other.canEqual(this)) return false;
        Object this$appKey = getAppKey(), other$appKey = other.getAppKey();
        // Null-safe pattern repeated per field: both null match, one null fails, otherwise
        // String.equals decides, so "a" and "A" differ.
        if (this$appKey == null ? other$appKey != null : !this$appKey.equals(other$appKey)) return false;
        Object this$timeStamp = getTimeStamp(), other$timeStamp = other.getTimeStamp();
        if (this$timeStamp == null ? other$timeStamp != null : !this$timeStamp.equals(other$timeStamp)) return false;
        Object this$sig = getSig(), other$sig = other.getSig();
        if (this$sig == null ? other$sig != null : !this$sig.equals(other$sig)) return false;
        Object this$requestId = getRequestId(), other$requestId = other.getRequestId();
        if (this$requestId == null ? other$requestId != null : !this$requestId.equals(other$requestId)) return false;
        Object this$signature = getSignature(), other$signature = other.getSignature();
        if (this$signature == null ? other$signature != null : !this$signature.equals(other$signature)) return false;
        Object this$paymentType = getPaymentType(), other$paymentType = other.getPaymentType();
        if (this$paymentType == null ? other$paymentType != null : !this$paymentType.equals(other$paymentType))
            return false;
        Object this$paymentAmount = getPaymentAmount(), other$paymentAmount = other.getPaymentAmount();
        // Because the amount is compared as text, a callback carrying "100.00" is not equal to one
        // carrying "100".
        if (this$paymentAmount == null ? other$paymentAmount != null : !this$paymentAmount.equals(other$paymentAmount))
            return false;
        Object this$transactionTime = getTransactionTime(), other$transactionTime = other.getTransactionTime();
        if (this$transactionTime == null ? other$transactionTime != null : !this$transactionTime.equals(other$transactionTime))
            return false;
        Object this$boyuReceivable = getBoyuReceivable(), other$boyuReceivable = other.getBoyuReceivable();
        if (this$boyuReceivable == null ? other$boyuReceivable != null : !this$boyuReceivable.equals(other$boyuReceivable))
            return false;
        Object this$yiyangReceivable = getYiyangReceivable(), other$yiyangReceivable = other.getYiyangReceivable();
        if (this$yiyangReceivable == null ? other$yiyangReceivable != null : !this$yiyangReceivable.equals(other$yiyangReceivable))
            return false;
        Object this$boyuNetReceipts = getBoyuNetReceipts(), other$boyuNetReceipts = other.getBoyuNetReceipts();
        if (this$boyuNetReceipts == null ? other$boyuNetReceipts != null : !this$boyuNetReceipts.equals(other$boyuNetReceipts))
            return false;
        Object this$yiyangNetReceipts = getYiyangNetReceipts(), other$yiyangNetReceipts = other.getYiyangNetReceipts();
        if (this$yiyangNetReceipts == null ? other$yiyangNetReceipts != null : !this$yiyangNetReceipts.equals(other$yiyangNetReceipts))
            return false;
        Object this$payChannelFees = getPayChannelFees(), other$payChannelFees = other.getPayChannelFees();
        if (this$payChannelFees == null ? other$payChannelFees != null : !this$payChannelFees.equals(other$payChannelFees))
            return false;
        Object this$paymentChannelRate = getPaymentChannelRate(), other$paymentChannelRate = other.getPaymentChannelRate();
        if (this$paymentChannelRate == null ? other$paymentChannelRate != null : !this$paymentChannelRate.equals(other$paymentChannelRate))
            return false;
        Object this$collectionBusinessNumber = getCollectionBusinessNumber(), other$collectionBusinessNumber = other.getCollectionBusinessNumber();
        if (this$collectionBusinessNumber == null ? other$collectionBusinessNumber != null : !this$collectionBusinessNumber.equals(other$collectionBusinessNumber))
            return false;
        Object this$orderNumber = getOrderNumber(), other$orderNumber = other.getOrderNumber();
        if (this$orderNumber == null ? other$orderNumber != null : !this$orderNumber.equals(other$orderNumber))
            return false;
        Object this$broadbandNumber = getBroadbandNumber(), other$broadbandNumber = other.getBroadbandNumber();
        // The final field's mismatch test is negated and returned directly, giving true only when
        // broadbandNumber also matches.
        return !(this$broadbandNumber == null ? other$broadbandNumber != null : !this$broadbandNumber.equals(other$broadbandNumber));
    }

    /**
     * Returns true for this class and any subclass; a subclass that adds fields can override it so
     * plain instances of this class are not equal to it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PaymentstatuscallbackRequest;
    }

    /**
     * Folds the seventeen fields in the same order as equals, keeping equal objects at equal
     * hashes; changing a field after the object is used as a hash set element or map key changes
     * its hash and can make it unfindable.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $appKey = getAppKey();
        // Worked start: appKey "a" hashes to 97, so result becomes 1*59+97 = 156; a null timeStamp
        // then gives 156*59+43 = 9247.
        result = result * PRIME + ($appKey == null ? 43 : $appKey.hashCode());
        Object $timeStamp = getTimeStamp();
        result = result * PRIME + ($timeStamp == null ? 43 : $timeStamp.hashCode());
        Object $sig = getSig();
        result = result * PRIME + ($sig == null ? 43 : $sig.hashCode());
        Object $requestId = getRequestId();
        result = result * PRIME + ($requestId == null ? 43 : $requestId.hashCode());
        Object $signature = getSignature();
        result = result * PRIME + ($signature == null ? 43 : $signature.hashCode());
        Object $paymentType = getPaymentType();
        result = result * PRIME + ($paymentType == null ? 43 : $paymentType.hashCode());
        Object $paymentAmount = getPaymentAmount();
        result = result * PRIME + ($paymentAmount == null ? 43 : $paymentAmount.hashCode());
        Object $transactionTime = getTransactionTime();
        result = result * PRIME + ($transactionTime == null ? 43 : $transactionTime.hashCode());
        Object $boyuReceivable = getBoyuReceivable();
        result = result * PRIME + ($boyuReceivable == null ? 43 : $boyuReceivable.hashCode());
        Object $yiyangReceivable = getYiyangReceivable();
        result = result * PRIME + ($yiyangReceivable == null ? 43 : $yiyangReceivable.hashCode());
        Object $boyuNetReceipts = getBoyuNetReceipts();
        result = result * PRIME + ($boyuNetReceipts == null ? 43 : $boyuNetReceipts.hashCode());
        Object $yiyangNetReceipts = getYiyangNetReceipts();
        result = result * PRIME + ($yiyangNetReceipts == null ? 43 : $yiyangNetReceipts.hashCode());
        Object $payChannelFees = getPayChannelFees();
        result = result * PRIME + ($payChannelFees == null ? 43 : $payChannelFees.hashCode());
        Object $paymentChannelRate = getPaymentChannelRate();
        result = result * PRIME + ($paymentChannelRate == null ? 43 : $paymentChannelRate.hashCode());
        Object $collectionBusinessNumber = getCollectionBusinessNumber();
        result = result * PRIME + ($collectionBusinessNumber == null ? 43 : $collectionBusinessNumber.hashCode());
        Object $orderNumber = getOrderNumber();
        result = result * PRIME + ($orderNumber == null ? 43 : $orderNumber.hashCode());
        Object $broadbandNumber = getBroadbandNumber();
        result = result * PRIME + ($broadbandNumber == null ? 43 : $broadbandNumber.hashCode());
        // After a few fields the multiplication overflows int and wraps around, so the returned
        // hash can be negative.
        return result;
    }

    /**
     * Lists every field by name, appKey, sig and signature included, with null fields shown as the
     * text null and the simple class name as the label.
     */
    public String toString() {
        return "PaymentstatuscallbackRequest(appKey=" + getAppKey() + ", timeStamp=" + getTimeStamp() + ", sig=" + getSig() + ", requestId=" + getRequestId() + ", signature=" + getSignature() + ", paymentType=" + getPaymentType() + ", paymentAmount=" + getPaymentAmount() + ", transactionTime=" + getTransactionTime() + ", boyuReceivable=" + getBoyuReceivable() + ", yiyangReceivable=" + getYiyangReceivable() + ", boyuNetReceipts=" + getBoyuNetReceipts() + ", yiyangNetReceipts=" + getYiyangNetReceipts() + ", payChannelFees=" + getPayChannelFees() + ", paymentChannelRate=" + getPaymentChannelRate() + ", collectionBusinessNumber=" + getCollectionBusinessNumber() + ", orderNumber=" + getOrderNumber() + ", broadbandNumber=" + getBroadbandNumber() + ")";
    }
}
