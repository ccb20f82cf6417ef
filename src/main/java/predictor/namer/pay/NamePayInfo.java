/*
 * A plain holder for one payment: the full name paid for, its list of NameOrderNo entries, the
 * payment type and whether it is paid, plus the price and count constants declared at the top. It
 * has no behaviour beyond getters and setters.
 */
package predictor.namer.pay;

import java.util.List;

public class NamePayInfo {
    public static final float PRICE_68 = 68;
    public static final float PRICE_99 = 99;
    public static final float PRICE_38 = 38;
    public static final int UNLOCK_COUNT_FOR_PRICE_38 = 500;
    public static final float PRICE_69 = 69;
    public static final float PRICE_49 = 49;
    public static final int UNLOCK_COUNT_FOR_PRICE_49 = 500;

    public NamePayInfo() {

    }

    /**
     * Keeps the given list itself, not a copy, so later changes the caller makes to that list show
     * up here. isPaid starts false.
     */
    public NamePayInfo(String fullName, List<NameOrderNo> orderNos, String paymentType) {
        this.fullName = fullName;
        this.orderNos = orderNos;
        this.paymentType = paymentType;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    private String fullName;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    private String paymentType;

    public List<NameOrderNo> getOrderNos() {
        return orderNos;
    }

    public void setOrderNos(List<NameOrderNo> orderNos) {
        this.orderNos = orderNos;
    }

    private List<NameOrderNo> orderNos;

    public boolean isPaid() {
        return isPaid;
    }

    public void setPaid(boolean isPaid) {
        this.isPaid = isPaid;
    }

    /**
     * False by default, including after the three-argument constructor, until setPaid changes it.
     */
    private boolean isPaid;
}
