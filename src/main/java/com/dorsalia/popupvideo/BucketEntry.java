/*
 * Holds one bucket-grid row: a folder's id, name and sample URL, or any view object, with flag set
 * to mark it as a non-folder row.
 */
package com.dorsalia.popupvideo;

public class BucketEntry {
	public int bucketId;
	public String bucketName;
	public String bucketUrl = null;
	public Object obj;
	boolean flag;

	public BucketEntry(int bucketId, String bucketName, String bucketUrl,
			boolean flag) {

		this.bucketId = bucketId;
		this.bucketName = ensureNotNull(bucketName);
		this.bucketUrl = bucketUrl;
		this.flag = flag;

	}

	public BucketEntry(Object adData, boolean flag) {
		this.obj = adData;
		this.flag = flag;
	}

	public boolean getFlag() {
		return flag;
	}

	public Object getObj() {
		return obj;
	}

	public static String ensureNotNull(String value) {
		return value == null ? "" : value;
	}

	/**
	 * Only bucketId is compared, so two object rows, both left at id 0, count as equal.
	 */
	@Override
	public boolean equals(Object o) {

		boolean result = false;
		if (o instanceof BucketEntry) {
			BucketEntry other = (BucketEntry) o;
			if (this.bucketId == other.bucketId) {
				result = true;
			}
		}

		return result;
	}

	@Override
	public int hashCode() {
		return this.bucketId;
	}
}
