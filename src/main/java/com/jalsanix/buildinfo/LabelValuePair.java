package com.jalsanix.buildinfo;

/**
 * One row of the build info screen: a label and the value shown beside it.
 */
public class LabelValuePair {

	private final String mLabel;
	private final String mValue;

	public LabelValuePair(final String label, final String value) {
		mLabel = label;
		mValue = value;
	}

	public String getLabel() {
		return mLabel;
	}

	public String getValue() {
		return mValue;
	}
}
