/*
 * Handles the file content-type dialog: the chosen indicator is stored in the activity's DFU
 * config, and the update is then started.
 */
package com.realsil.sdk.dfu.production;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.support.ui.SelectFileContentTypeFragment;

public class FileContentTypeDialogListener implements SelectFileContentTypeFragment.OnDialogListener {
	public BaseBluetoothDfuActivity activity;

	@Override
	public void onSubmit(int indicator) {
		// Zero or negative becomes -1, the default indicator; activity must be set before the
		// dialog submits.
		if (indicator > 0) {
			ZLogger.v(String.format(("indicator: 0x%08X"), indicator));
			this.activity.getDfuConfig().setFileIndicator(indicator);
		} else {
			this.activity.getDfuConfig().setFileIndicator(-1);
		}

		this.activity.startOtaProcess();
	}

	@Override
	public void onCancel() {

	}
}
