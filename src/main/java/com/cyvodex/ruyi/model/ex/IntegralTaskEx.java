/*
 * Describes one credit-earning task and its button: the task id, name and remark, the button's
 * label and state, and a link text.
 */
package com.cyvodex.ruyi.model.ex;

/**
 * A task that earns credits, with the text and state ("0" open) of its button.
 */
public class IntegralTaskEx {

	private Long id;

	private String itemName;

	private String remark;

	private String btnText;

	/**
	 * The state is text with "0" for open, so checks compare strings, not numbers.
	 */
	private String btnStatus;

	private String linkText;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getItemName() {
		return itemName;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getBtnText() {
		return btnText;
	}

	public String getBtnStatus() {
		return btnStatus;
	}

	public String getLinkText() {
		return linkText;
	}
}
