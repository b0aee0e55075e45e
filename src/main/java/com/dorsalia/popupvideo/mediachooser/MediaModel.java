/*
 * Holds one media item, either as a path with a selection status or as any object with a flag.
 */
package com.dorsalia.popupvideo.mediachooser;

public class MediaModel {

	public String url = null;
	public boolean status = false;
	Object ob;
	private boolean flag;

	public MediaModel(Object ob, boolean flag) {
		this.ob = ob;
		this.flag = flag;
	}

	public MediaModel(Object ob) {
		this.ob = ob;
	}

	public MediaModel(String path, boolean status) {
		this.url = path;
		this.status = status;
	}

	public boolean getFlag() {
		return flag;
	}

	public Object getObj() {
		return ob;
	}

}
