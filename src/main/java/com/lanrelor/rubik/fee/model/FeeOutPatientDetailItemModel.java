/*
 * Holds one charge line of an outpatient fee detail, read from a JSON object. Every value is kept
 * as the raw string sent, so amounts and prices are not parsed as numbers here. The no-argument
 * constructor leaves all fields null, while the JSON constructor sets each field, with an empty
 * string from optString when its key is absent.
 */
package com.lanrelor.rubik.fee.model;

import java.io.Serializable;

import org.json.JSONObject;

public class FeeOutPatientDetailItemModel implements Serializable {

	public FeeOutPatientDetailItemModel() {

	}

	public FeeOutPatientDetailItemModel(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.idNo = jsonObject.optString("idNo");
			this.patientId = jsonObject.optString("patientId");
			this.visitDate = jsonObject.optString("visitDate");
			// The JSON key is rcptNo, not receiptNo, so renaming either side breaks this mapping.
			this.receiptNo = jsonObject.optString("rcptNo");
			this.itemCode = jsonObject.optString("itemCode");
			this.itemName = jsonObject.optString("itemName");
			this.itemSpec = jsonObject.optString("itemSpec");
			this.amount = jsonObject.optString("amount");
			this.units = jsonObject.optString("units");
			this.price = jsonObject.optString("price");
			this.costs = jsonObject.optString("costs");
			this.itemClass = jsonObject.optString("itemClass");

		}
	}

	public String idNo; // 身份证号
	public String patientId;// 门诊号
	public String visitDate;// 就诊日期
	public String receiptNo;// 处方流水号
	public String itemCode;// 项目编号
	public String itemName;// 项目名称
	public String itemSpec;// 规格
	public String amount;// 数量
	public String units;// 单位
	public String price;// 单价
	public String costs;// 合计
	public String itemClass;// 项目大类
}
