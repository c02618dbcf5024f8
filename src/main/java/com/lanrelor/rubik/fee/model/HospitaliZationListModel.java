/*
 * Holds one hospital stay's fee summary read from a JSON object: identifiers, admission and
 * discharge dates and departments, the total and a list of fee groups. Strings come through
 * optString, so an absent key gives an empty string. The list array becomes
 * HospitaliZationlistitemModel groups, and each group parses its own nested lines, so the data is
 * a two-level tree of stay, group and line.
 */
package com.lanrelor.rubik.fee.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.utils.ParseUtil;

public class HospitaliZationListModel implements Serializable {

	public HospitaliZationListModel() {

	}

	public HospitaliZationListModel(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.idNo = jsonObject.optString("idNo");
			this.name = jsonObject.optString("name");
			this.sex = jsonObject.optString("sex");
			this.patientId = jsonObject.optString("patientId");
			this.visitId = jsonObject.optString("visitId");
			this.admissionDateTime = jsonObject
					.optString("admissionDateTime");
			this.deptAdmissionTo = jsonObject.optString("deptAdmissionTo");
			this.dischargeDateTime = jsonObject
					.optString("dischargeDateTime");
			this.deptDischargeFrom = jsonObject
					.optString("deptDischargeFrom");
			this.totalFee = jsonObject.optString("totalFee");
			// The items field is null when it is passed in, so the stored list is taken from
			// parseList's return value.
			this.items = ParseUtil.parseList(items, jsonObject.optJSONArray("list"),
					HospitaliZationlistitemModel.class);

		}
	}

	public String idNo; // 身份证
	public String name; // 名字
	public String sex;// 性别
	public String patientId;// 门诊号
	public String visitId;// 住院号
	public String admissionDateTime;// 入院日期
	public String deptAdmissionTo;// 入院科室
	public String dischargeDateTime;// 出院日期
	public String deptDischargeFrom;// 出院科室
	public String totalFee;// 总额
	public ArrayList items;
}
