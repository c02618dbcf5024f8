/*
 * Holds one outpatient visit's fee summary together with its charge lines, read from a JSON object
 * whose list array holds FeeOutPatientDetailItemModel entries. Scalar fields come through
 * optString, so a missing key yields an empty string. A null object leaves every field null.
 */
package com.lanrelor.rubik.fee.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zj.health.patient.utils.ParseUtil;

public class FeeOutPatientListModel implements Serializable {

	public FeeOutPatientListModel() {

	}

	public FeeOutPatientListModel(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.idNo = jsonObject.optString("idNo");
			this.patientId = jsonObject.optString("patientId");
			this.visitNo = jsonObject.optString("visitNo");
			this.name = jsonObject.optString("name");
			this.sex = jsonObject.optString("sex");
			this.age = jsonObject.optString("age");
			this.registeringDate = jsonObject.optString("registeringDate");
			this.chargeType = jsonObject.optString("chargeType");
			this.visitDept = jsonObject.optString("visitDept");
			this.totalFee = jsonObject.optString("totalFee");
			JSONArray array = jsonObject.optJSONArray("list");
			// The details field has no initialiser, so it is still null here. The list stored
			// afterwards is whatever parseList returns for that null target and the list array.
			details = ParseUtil.parseList(details, array,
					FeeOutPatientDetailItemModel.class);

		}
	}

	public String idNo; // 身份证号
	public String patientId;// 门诊号
	public String visitNo;// 就诊序号
	public String name;// 名字
	public String sex;// 性别
	public String age;// 年龄
	public String registeringDate;// 挂号日期
	public String chargeType;// 费别
	public String visitDept;// 就诊科室
	public String totalFee;// 总额
	public ArrayList details;
}
