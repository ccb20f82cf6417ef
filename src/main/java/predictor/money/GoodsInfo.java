/*
 * Plain record of one goods item; ParseGoodsInfo stores its money already negated.
 */
package predictor.money;

public class GoodsInfo {
	public String sku;
	public String name;
	public int money;
}
