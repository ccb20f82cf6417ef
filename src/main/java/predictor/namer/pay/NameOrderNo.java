/*
 * A plain holder whose constructors take whichever fields are known at that point: order number
 * and price alone, or those plus the unlocked pages. The setters fill in the rest.
 */
package predictor.namer.pay;

/**
 * One paid order for a surname's names: the order number, the price paid, and the name pages it
 * unlocks as two-digit page numbers joined ("0203..."; "00" for all pages).
 */
public class NameOrderNo {
    private String orderNo;
    private String pageCounts;
    private float orderPrice;

    /**
     * Leaves every field at its default: null strings and a price of 0.
     */
    public NameOrderNo() {
    }

    /**
     * pageCounts stays null until setPageCounts is called.
     */
    public NameOrderNo(String orderNo, float orderPrice) {
        this.orderNo = orderNo;
        this.orderPrice = orderPrice;
    }

    public NameOrderNo(String orderNo, String pageCounts, float orderPrice) {
        this.orderNo = orderNo;
        this.pageCounts = pageCounts;
        this.orderPrice = orderPrice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPageCounts() {
        return pageCounts;
    }

    public void setPageCounts(String pageCounts) {
        this.pageCounts = pageCounts;
    }

    public float getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(float orderPrice) {
        this.orderPrice = orderPrice;
    }
}
