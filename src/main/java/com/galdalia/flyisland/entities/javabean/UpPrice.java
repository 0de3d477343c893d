package com.galdalia.flyisland.entities.javabean;

/**
 * 升级价格属性类
 *
 */
public class UpPrice {

	public int priceType ;  //是什么货币
	public String priceTypeS;
	public int price;   //价格数值
	
	/**
	 * @param priceType 货币种类
	 * @param price	货币数值
	 */
	public UpPrice(int priceType,int price){
		this.priceType = priceType;
		// 0 means 金币. Any other value, including a negative one, is labelled 钻石.
		if(priceType==0){
			this.priceTypeS = "金币";
		}else{
			this.priceTypeS = "钻石";
		}
		
		this.price = price;
	}
	
}
