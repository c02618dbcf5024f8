/*
 * Holds one named fee group of a hospital stay: its group fee and the billed lines under it,
 * parsed from the object's list array into HospitaliZationlistitem2Model items.
 */
package com.lanrelor.rubik.fee.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

import zj.health.patient.utils.ParseUtil;

public class HospitaliZationlistitemModel implements Serializable {

	public HospitaliZationlistitemModel() {

	}

	public HospitaliZationlistitemModel(JSONObject jsonObject) {
		if (jsonObject != null) {
			this.listName = jsonObject.optString("listName");
			this.fee = jsonObject.optString("fee");

			this.items = ParseUtil
					.parseList(items, jsonObject.optJSONArray("list"),
							HospitaliZationlistitem2Model.class);
			// Every group parsed from JSON starts collapsed.
			this.expanded = false;
		}
	}

	public String listName;
	public String fee; // 费用
	public ArrayList items;// listitem2model
	public boolean expanded;// 是否展开
}
