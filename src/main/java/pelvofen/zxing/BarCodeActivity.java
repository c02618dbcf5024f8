/*
 * Hosts a barcode scanner fragment from the capture layout, with a button that toggles the camera
 * torch. Each tap flips flashOn, relabels the button with the action the next tap will take, and
 * passes the new state to the fragment.
 */
package pelvofen.zxing;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.lanrelor.rubik.report.R;
import com.dalleren.android.zxingfragmentlib.BarCodeScannerFragment;

import zj.health.patient.HeaderView;

public class BarCodeActivity extends FragmentActivity {
	BarCodeScannerFragment scannerFragment;
	Button flashButton;
	boolean flashOn = false;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.capture);
		scannerFragment = (BarCodeScannerFragment) getSupportFragmentManager().findFragmentById(
				R.id.scanner_fragment);
		flashButton = findViewById(R.id.button_flash);
		flashButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button's background turns translucent white while the torch is on and opaque
				// white while it is off.
				flashOn = !flashOn;
				if (flashOn) {
					flashButton.setText(getResources().getText(
							R.string.light_close).toString());
					flashButton.setBackgroundColor(0x30ffffff);
				} else {
					flashButton.setText(getResources().getText(
							R.string.light_open).toString());
					flashButton.setBackgroundColor(Color.WHITE);
				}

				scannerFragment.setTorch(flashOn);
			}
		});
		new HeaderView(this).setTitle(R.string.barcode_title);
	}
}
