/*
 * Date-set listener for the platform DatePickerDialog that writes the chosen date into a
 * RegisterActivity's birthdate field and its stored birthdate string.
 */
package com.mirono.obec2019.Activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.mirono.obec2019.Util.AppUtils;

class RegisterBirthDateListener implements DatePickerDialog.OnDateSetListener {
    final RegisterActivity activity;

    RegisterBirthDateListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        activity.edit_birthdate.setText(day + " " + AppUtils.getMonthThai(String.valueOf(month + 1)) + " " + (year + 543));
        // The month is shifted by one and written unpadded, for example 3 for March.
        activity.birthdate = day + "-" + String.valueOf(month + 1) + "-" + year ;
    }
}
