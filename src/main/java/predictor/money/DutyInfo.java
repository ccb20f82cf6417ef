/*
 * Plain record of one duty item: SKU, display name and integer money.
 */
package predictor.money;

public class DutyInfo {
	public String sku;
	public String name;
	public int money;
}
