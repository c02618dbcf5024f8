/*
 * Scanner fragment that returns the decoded text to its activity in the "barcode" extra and then
 * closes the activity.
 */
package pelvofen.zxing;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.Result;
import com.dalleren.android.zxingfragmentlib.BarCodeScannerFragment;

public class BarCodeFragment extends BarCodeScannerFragment implements
		BarCodeScannerFragment.IResultCallback {

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setResultCallback(this);
	}

	@Override
	public final void onResult(final Result rawResult) {
		String result = rawResult.getText();
		Intent resultIntent = new Intent();
		resultIntent.putExtra("barcode", result);
		// The result code is 200, not RESULT_OK, so callers must compare against 200.
		getActivity().setResult(200, resultIntent);
		getActivity().finish();
	}
}
