/*
 * Callback that receives a chosen file as a folder path and a file name.
 */
package com.evrolor.androiduidesigner.tools;

public interface OnFileSelectedListener {
	public void onSelected(String path, String fileName);
}
