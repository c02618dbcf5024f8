/*
 * Builds a readable label for a trail step, rendered as name(prefix,arguments#tag), where each
 * part that is null is left out.
 */
package com.welvilio.agent.android.harvest.crash;

public final class TrailLabel {
	private String name;
	private String arguments;
	private String tag;
	private String prefix;
	
	public TrailLabel(String viewName, String actionMethod,
			String arguments, String resIdName, long trailTime,
			String viewLabel) {
		this.name = actionMethod;
		this.arguments = arguments;
		this.tag = resIdName;
		this.prefix = viewLabel;
	}

	/**
	 * E.g. name "onClick", prefix "Button", arguments null and tag "btn_ok" produce
	 * "onClick(Button,#btn_ok)".
	 */
	public final String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(this.name);
		buffer.append("(");
		if (this.prefix != null) {
			buffer.append(this.prefix);
			buffer.append(",");
		}
		if (this.arguments != null) {
			buffer.append(this.arguments);
		}
		if (this.tag != null) {
			buffer.append("#");
			buffer.append(this.tag);
		}
		buffer.append(")");
		return buffer.toString();
	}
}
