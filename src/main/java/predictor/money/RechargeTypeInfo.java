/*
 * Plain record of one recharge type as parsed by ParseRechargeTypeInfo; requestMoney defaults to
 * 0.
 */
package predictor.money;

public class RechargeTypeInfo {
	public int typeID;
	public String name;
	public int ratio;
	
	public int present;//赠品
	
	public int requestMoney;
}
