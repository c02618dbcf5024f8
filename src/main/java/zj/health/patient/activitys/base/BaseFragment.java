/*
 * Lets fragments keep state across recreation: the platform's own state is written first, then
 * Bundles adds the fragment's saved fields.
 */
package zj.health.patient.activitys.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.frankiesardo.icepick.bundle.Bundles;

/**
 * Base of the app's fragments. It saves a fragment's state through Bundles; a fragment that keeps
 * state restores it in its own onCreate.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundles.saveInstanceState(this, outState);
    }
}
