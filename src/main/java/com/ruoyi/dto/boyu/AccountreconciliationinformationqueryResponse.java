/*
 * A plain data holder for one row of an account reconciliation query result. It carries a trade's
 * type, order number, time, broadband account, payment channel and the expected and actual amounts
 * split between two parties, plus channel fees and rate. Every value is kept as a String, so no
 * arithmetic, parsing or range check happens here. Callers fill an instance through the setters
 * and read it back through the getters. equals, hashCode and toString all go through those getters
 * and cover the same fifteen fields, so two rows count as equal only when every field matches as
 * text.
 */
package com.ruoyi.dto.boyu;

import io.swagger.annotations.ApiModelProperty;

/**
 * The class has only the implicit no-argument constructor, so every field starts as null until its
 * setter is called. Instances are mutable, so changing a field after the object is stored in a
 * hash-based collection changes its hash code.
 */
public class AccountreconciliationinformationqueryResponse {
    @ApiModelProperty(value = "交易类型（pay消费、refund退款）")
    private String tradeType;
    @ApiModelProperty(value = "订单号或退款单号")
    private String orderNumber;
    @ApiModelProperty(value = "交易时间")
    private String tradeTime;
    /**
     * Amounts are held as text, not as numbers, so the exact formatting supplied by the caller is
     * kept. Because equality compares strings, "100.00" and "100" count as different values even
     * though they are numerically equal.
     */
    @ApiModelProperty(value = "交易金额")
    private String tradeAmount;
    @ApiModelProperty(value = "宽带账号")
    private String broadbandUser;
    @ApiModelProperty(value = "付款金额")
    private String paymentAmount;
    @ApiModelProperty(value = "交易方式（wechat微信，alipay支付宝）")
    private String paymentType;
    /**
     * Nothing in this class applies the negative sign for refunds. A negative value here exists
     * only if the code that calls the setter writes it that way.
     */
    @ApiModelProperty(value = "应收/应退金额，如果是退款，即为负值")
    private String expectedAmount;
    @ApiModelProperty(value = "实收/实退金额，如果是退款，即为负值")
    private String actualAmount;
    @ApiModelProperty(value = "泊寓应收/应付，如果是退款，即为负值")
    private String boyuExpectedAmount;
    @ApiModelProperty(value = "泊寓实收/实付，如果是退款，即为负值")
    private String boyuActualAmount;
    @ApiModelProperty(value = "翼扬应收/应付，如果是退款，即为负值")
    private String yiyangExpectedAmount;
    @ApiModelProperty(value = "翼扬实收/实付，如果是退款，即为负值")
    private String yiyangActualAmount;
    @ApiModelProperty(value = "手续费")
    private String payChannelFees;
    /**
     * The rate is stored as free text, so whether it is a fraction or a percentage depends
     * entirely on the value the caller supplies.
     */
    @ApiModelProperty(value = "手续费率")
    private String paymentChannelRate;

    /**
     * The getters return the stored reference as is. equals, hashCode and toString read fields
     * through these getters, so a subclass that overrides a getter also changes the results of
     * those three methods.
     */
    public String getTradeType() {
        return tradeType;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public String getBroadbandUser() {
        return broadbandUser;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getExpectedAmount() {
        return expectedAmount;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public String getBoyuExpectedAmount() {
        return boyuExpectedAmount;
    }

    public String getBoyuActualAmount() {
        return boyuActualAmount;
    }

    public String getYiyangExpectedAmount() {
        return yiyangExpectedAmount;
    }

    public String getYiyangActualAmount() {
        return yiyangActualAmount;
    }

    public String getPayChannelFees() {
        return payChannelFees;
    }

    public String getPaymentChannelRate() {
        return paymentChannelRate;
    }

    /**
     * The setters accept any value, including null or an empty string, with no validation or
     * trimming.
     */
    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public void setBroadbandUser(String broadbandUser) {
        this.broadbandUser = broadbandUser;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setExpectedAmount(String expectedAmount) {
        this.expectedAmount = expectedAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setBoyuExpectedAmount(String boyuExpectedAmount) {
        this.boyuExpectedAmount = boyuExpectedAmount;
    }

    public void setBoyuActualAmount(String boyuActualAmount) {
        this.boyuActualAmount = boyuActualAmount;
    }

    public void setYiyangExpectedAmount(String yiyangExpectedAmount) {
        this.yiyangExpectedAmount = yiyangExpectedAmount;
    }

    public void setYiyangActualAmount(String yiyangActualAmount) {
        this.yiyangActualAmount = yiyangActualAmount;
    }

    public void setPayChannelFees(String payChannelFees) {
        this.payChannelFees = payChannelFees;
    }

    public void setPaymentChannelRate(String paymentChannelRate) {
        this.paymentChannelRate = paymentChannelRate;
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch. It
     * returns true only when all fifteen fields match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without any explicit
        // null check.
        if (!(o instanceof AccountreconciliationinformationqueryResponse)) return false;
        final AccountreconciliationinformationqueryResponse other = (AccountreconciliationinformationqueryResponse) o;
        // The check runs canEqual on the other object, not on this one. A subclass that overrides
        // canEqual to accept only its own type can therefore refuse to be equal to a plain
        // instance, whichever side the comparison starts from, which keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$tradeType = this.getTradeType();
        final Object other$tradeType = other.getTradeType();
        // Null-safe comparison. Two nulls match, a null against a non-null does not match, and
        // otherwise String.equals decides, which is case-sensitive and exact. Each field after
        // this one follows the same pattern.
        if (this$tradeType == null ? other$tradeType != null : !this$tradeType.equals(other$tradeType)) return false;
        final Object this$orderNumber = this.getOrderNumber();
        final Object other$orderNumber = other.getOrderNumber();
        if (this$orderNumber == null ? other$orderNumber != null : !this$orderNumber.equals(other$orderNumber))
            return false;
        final Object this$tradeTime = this.getTradeTime();
        final Object other$tradeTime = other.getTradeTime();
        if (this$tradeTime == null ? other$tradeTime != null : !this$tradeTime.equals(other$tradeTime)) return false;
        final Object this$tradeAmount = this.getTradeAmount();
        final Object other$tradeAmount = other.getTradeAmount();
        if (this$tradeAmount == null ? other$tradeAmount != null : !this$tradeAmount.equals(other$tradeAmount))
            return false;
        final Object this$broadbandUser = this.getBroadbandUser();
        final Object other$broadbandUser = other.getBroadbandUser();
        if (this$broadbandUser == null ? other$broadbandUser != null : !this$broadbandUser.equals(other$broadbandUser))
            return false;
        final Object this$paymentAmount = this.getPaymentAmount();
        final Object other$paymentAmount = other.getPaymentAmount();
        if (this$paymentAmount == null ? other$paymentAmount != null : !this$paymentAmount.equals(other$paymentAmount))
            return false;
        final Object this$paymentType = this.getPaymentType();
        final Object other$paymentType = other.getPaymentType();
        if (this$paymentType == null ? other$paymentType != null : !this$paymentType.equals(other$paymentType))
            return false;
        final Object this$expectedAmount = this.getExpectedAmount();
        final Object other$expectedAmount = other.getExpectedAmount();
        if (this$expectedAmount == null ? other$expectedAmount != null : !this$expectedAmount.equals(other$expectedAmount))
            return false;
        final Object this$actualAmount = this.getActualAmount();
        final Object other$actualAmount = other.getActualAmount();
        if (this$actualAmount == null ? other$actualAmount != null : !this$actualAmount.equals(other$actualAmount))
            return false;
        final Object this$boyuExpectedAmount = this.getBoyuExpectedAmount();
        final Object other$boyuExpectedAmount = other.getBoyuExpectedAmount();
        if (this$boyuExpectedAmount == null ? other$boyuExpectedAmount != null : !this$boyuExpectedAmount.equals(other$boyuExpectedAmount))
            return false;
        final Object this$boyuActualAmount = this.getBoyuActualAmount();
        final Object other$boyuActualAmount = other.getBoyuActualAmount();
        if (this$boyuActualAmount == null ? other$boyuActualAmount != null : !this$boyuActualAmount.equals(other$boyuActualAmount))
            return false;
        final Object this$yiyangExpectedAmount = this.getYiyangExpectedAmount();
        final Object other$yiyangExpectedAmount = other.getYiyangExpectedAmount();
        if (this$yiyangExpectedAmount == null ? other$yiyangExpectedAmount != null : !this$yiyangExpectedAmount.equals(other$yiyangExpectedAmount))
            return false;
        final Object this$yiyangActualAmount = this.getYiyangActualAmount();
        final Object other$yiyangActualAmount = other.getYiyangActualAmount();
        if (this$yiyangActualAmount == null ? other$yiyangActualAmount != null : !this$yiyangActualAmount.equals(other$yiyangActualAmount))
            return false;
        final Object this$payChannelFees = this.getPayChannelFees();
        final Object other$payChannelFees = other.getPayChannelFees();
        if (this$payChannelFees == null ? other$payChannelFees != null : !this$payChannelFees.equals(other$payChannelFees))
            return false;
        final Object this$paymentChannelRate = this.getPaymentChannelRate();
        final Object other$paymentChannelRate = other.getPaymentChannelRate();
        if (this$paymentChannelRate == null ? other$paymentChannelRate != null : !this$paymentChannelRate.equals(other$paymentChannelRate))
            return false;
        return true;
    }

    /**
     * This method is protected so that subclasses can narrow which types may compare equal. Here
     * it accepts any instance of this class or of a subclass.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AccountreconciliationinformationqueryResponse;
    }

    @Override
    public int hashCode() {
        // Folds each field into an accumulator as result * 59 + fieldHash, using the same fields
        // that equals compares, so equal objects produce equal hashes. For example, with tradeType
        // and orderNumber both null, the first step gives 1 * 59 + 43 = 102 and the second gives
        // 102 * 59 + 43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $tradeType = this.getTradeType();
        // A null field contributes the constant 43 instead of calling hashCode, so empty rows hash
        // without a NullPointerException.
        result = result * PRIME + ($tradeType == null ? 43 : $tradeType.hashCode());
        final Object $orderNumber = this.getOrderNumber();
        result = result * PRIME + ($orderNumber == null ? 43 : $orderNumber.hashCode());
        final Object $tradeTime = this.getTradeTime();
        result = result * PRIME + ($tradeTime == null ? 43 : $tradeTime.hashCode());
        final Object $tradeAmount = this.getTradeAmount();
        result = result * PRIME + ($tradeAmount == null ? 43 : $tradeAmount.hashCode());
        final Object $broadbandUser = this.getBroadbandUser();
        result = result * PRIME + ($broadbandUser == null ? 43 : $broadbandUser.hashCode());
        final Object $paymentAmount = this.getPaymentAmount();
        result = result * PRIME + ($paymentAmount == null ? 43 : $paymentAmount.hashCode());
        final Object $paymentType = this.getPaymentType();
        result = result * PRIME + ($paymentType == null ? 43 : $paymentType.hashCode());
        final Object $expectedAmount = this.getExpectedAmount();
        result = result * PRIME + ($expectedAmount == null ? 43 : $expectedAmount.hashCode());
        final Object $actualAmount = this.getActualAmount();
        result = result * PRIME + ($actualAmount == null ? 43 : $actualAmount.hashCode());
        final Object $boyuExpectedAmount = this.getBoyuExpectedAmount();
        result = result * PRIME + ($boyuExpectedAmount == null ? 43 : $boyuExpectedAmount.hashCode());
        final Object $boyuActualAmount = this.getBoyuActualAmount();
        result = result * PRIME + ($boyuActualAmount == null ? 43 : $boyuActualAmount.hashCode());
        final Object $yiyangExpectedAmount = this.getYiyangExpectedAmount();
        result = result * PRIME + ($yiyangExpectedAmount == null ? 43 : $yiyangExpectedAmount.hashCode());
        final Object $yiyangActualAmount = this.getYiyangActualAmount();
        result = result * PRIME + ($yiyangActualAmount == null ? 43 : $yiyangActualAmount.hashCode());
        final Object $payChannelFees = this.getPayChannelFees();
        result = result * PRIME + ($payChannelFees == null ? 43 : $payChannelFees.hashCode());
        final Object $paymentChannelRate = this.getPaymentChannelRate();
        result = result * PRIME + ($paymentChannelRate == null ? 43 : $paymentChannelRate.hashCode());
        // The repeated multiplications overflow int and wrap around silently under Java
        // arithmetic. A negative or seemingly arbitrary result is therefore normal and is still
        // consistent with equals.
        return result;
    }

    @Override
    public String toString() {
        // Builds the text by plain string concatenation, so null fields appear as the word null.
        // The output includes the broadband account and all amounts, so anything that logs this
        // object records those values too.
        return "AccountreconciliationinformationqueryResponse(tradeType=" + this.getTradeType() + ", orderNumber=" + this.getOrderNumber() + ", tradeTime=" + this.getTradeTime() + ", tradeAmount=" + this.getTradeAmount() + ", broadbandUser=" + this.getBroadbandUser() + ", paymentAmount=" + this.getPaymentAmount() + ", paymentType=" + this.getPaymentType() + ", expectedAmount=" + this.getExpectedAmount() + ", actualAmount=" + this.getActualAmount() + ", boyuExpectedAmount=" + this.getBoyuExpectedAmount() + ", boyuActualAmount=" + this.getBoyuActualAmount() + ", yiyangExpectedAmount=" + this.getYiyangExpectedAmount() + ", yiyangActualAmount=" + this.getYiyangActualAmount() + ", payChannelFees=" + this.getPayChannelFees() + ", paymentChannelRate=" + this.getPaymentChannelRate() + ")";
    }
}
