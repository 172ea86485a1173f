package com.mirono.obec2019.Dialog;

import androidx.fragment.app.DialogFragment;

import com.mirono.obec2019.Activity.BaseBusActivity;
import com.squareup.otto.Bus;

/**
 * Base of the app's dialogs. They post their results on the shared bus, usually in onDismiss,
 * while the screen that opened them is still resumed and registered.
 */
public class BaseBusDialogFragment extends DialogFragment {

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
