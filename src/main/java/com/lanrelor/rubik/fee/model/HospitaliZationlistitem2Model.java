/*
 * Holds a single billed line inside a hospital fee group: its name, spec, quantity, unit price,
 * line total, receipt class and billing time. All values are strings taken from a JSON object with
 * optString, so absent keys become empty strings. A null object, like the no-argument constructor,
 * leaves every field null.
 */
package com.lanrelor.rubik.fee.model;

import java.io.Serializable;

import org.json.JSONObject;

public class HospitaliZationlistitem2Model implements Serializable {

	public HospitaliZationlistitem2Model() {

	}

	public HospitaliZationlistitem2Model(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.patientId = jsonObject.optString("patientId");
			this.visitId = jsonObject.optString("visitId");
			this.itemName = jsonObject.optString("itemName");
			this.itemSpec = jsonObject.optString("itemSpec");
			this.amount = jsonObject.optString("amount");
			this.units = jsonObject.optString("units");
			this.price = jsonObject.optString("price");
			this.costs = jsonObject.optString("costs");
			this.classOnInpRcpt = jsonObject.optString("classOnInpRcpt");
			this.billingDateTime = jsonObject.optString("billingDateTime");

		}
	}

	public String patientId; // 门诊号
	public String visitId;// 住院号
	public String itemName;// 项目名称
	public String itemSpec;// 项目规格
	public String amount;// 数量
	public String units;// 单位
	public String price;// 单价
	public String costs;// 合计
	public String classOnInpRcpt;// 所属分类名称
	public String billingDateTime;// 日期
}
