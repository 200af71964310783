/*
 * Plain bean with package-private fields and no Serializable marker, describing a web page's title
 * bar: the title, the right button's type, label and action code, and an optional JavaScript
 * function name.
 */
package com.cyvodex.ruyi.patient.domain;

/**
 * 
 * nav: 标题设置 
 *
 */
public class WebNavigationBean {
	//	"rightButtonType"-type 显示右方按钮文字O文字1图片
	int rightButtonType;
	//	"rightButtonShow"-show是指按钮上面的值
	String rightButtonShow;
	// "rightButtonAction"-action 点击右方按钮后面需要做的动作分为以下几种
	/*								0		  1			2			3		   4		  5里页面  6表单页面*/
	//"actionType": {"buy": 0,"share": 1,"coupon": 2,"reply": 3,"goHistory": 4,"redirect": 5,"showForm": 6}
//	点击隐藏：0购买，1分享，2领取优惠券
//	兑换相关跳转：3跳转到回复记录，4返回历史记录（返回上一页）
//	预约相关：5跳转到预约记录页面  6显示评估表单
	int rightButtonAction;
	// "webFunctionName"-关联js方法名字，如果不传的话跟原生以前功能一样
	String webFunctionName;
	// "title"-标题
	String title;
	/**
	 * Returns the raw int; nothing here limits it to the 0 or 1 documented on the field.
	 */
	public int getRightButtonType() {
		return rightButtonType;
	}
	public void setRightButtonType(int rightButtonType) {
		this.rightButtonType = rightButtonType;
	}
	public String getRightButtonShow() {
		return rightButtonShow;
	}
	public void setRightButtonShow(String rightButtonShow) {
		this.rightButtonShow = rightButtonShow;
	}
	/**
	 * Returns the raw action code; the mapping from 0 for buy through 6 for showForm is a
	 * convention only, since the setter accepts any int.
	 */
	public int getRightButtonAction() {
		return rightButtonAction;
	}
	public void setRightButtonAction(int rightButtonAction) {
		this.rightButtonAction = rightButtonAction;
	}
	public String getWebFunctionName() {
		return webFunctionName;
	}
	public void setWebFunctionName(String webFunctionName) {
		this.webFunctionName = webFunctionName;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
