package com.mirono.obec2019.Fragment;

import androidx.fragment.app.Fragment;

import com.mirono.obec2019.Activity.BaseBusActivity;
import com.squareup.otto.Bus;

/**
 * Base of the app's fragments. Registered on the shared bus while resumed, so a dialog shown
 * over it (which does not pause it) reaches its @Subscribe methods.
 */
public class BaseBusFragment extends Fragment {

    public Bus getBus() {
        return BaseBusActivity.getBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBus().register(this);
    }

    @Override
    public void onPause() {
        getBus().unregister(this);
        super.onPause();
    }
}
