package pelvofen.zxing;

import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.Result;
import com.dalleren.android.zxingfragmentlib.BarCodeScannerFragment;
import com.dalleren.android.zxingfragmentlib.BarCodeScannerFragment$IResultCallback;

/**
 * Registers itself as the result callback and returns the scanned text to the calling activity.
 */
public class BarCodeFragment extends BarCodeScannerFragment implements
		BarCodeScannerFragment$IResultCallback {

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		a(this);
	}

	@Override
	public final void a(final Result rawResult) {
		String result = rawResult.getText();
		Intent resultIntent = new Intent();
		resultIntent.putExtra("barcode", result);
		// Callers receive the text under "barcode" with result code 200, not RESULT_OK.
		getActivity().setResult(200, resultIntent);
		getActivity().finish();
	}
}
