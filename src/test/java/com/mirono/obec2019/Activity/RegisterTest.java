/*
 * Fills the registration form one field at a time. Each press of register must be refused with the
 * next message in the form's checking order, until a complete form registers and its account logs
 * in. refused asserts that register leaves the same activity on top and shows the expected toast,
 * so the order of the type calls follows the order in which the form checks fields. Province,
 * district and sub-district are list dialogs filled from the server, and the terms come back as an
 * activity result delivered by hand. The birth date comes from a dialog whose NumberPicker wheels
 * are found by walking its views. After login, the stored profile is read back to check what was
 * sent.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.mirono.obec2019.AppTestCase;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Registering from the login screen, then logging in with the new account. */
public class RegisterTest extends AppTestCase {

    /**
     * TYPES and TYPE_NAMES are parallel: index i holds the button and the name string of the same
     * account type, and the loop in the second test relies on that.
     */
    private static final int[] TYPES = {R.id.btn_type1, R.id.btn_type2, R.id.btn_type3, R.id.btn_type4, R.id.btn_type5};
    private static final int[] TYPE_NAMES = {R.string.type1, R.string.type2, R.string.type3, R.string.type4, R.string.type5};

    @Test
    public void eachCheckShowsItsMessageInOrderThenTheNewAccountLogsIn() {
        Activity form = click(registerTypes(), R.id.btn_type3);
        // The nanoTime suffix gives a new email on each run, so registration does not meet the
        // already-registered refusal.
        String email = "teacher" + System.nanoTime() + "@example.com";

        // An empty form fails the fill-in check before anything else.
        refused(form, R.string.alert_fill_info);
        type(form, R.id.edit_email, "teacher.example.com");
        type(form, R.id.edit_password, "pass123");
        type(form, R.id.edit_cfPassword, "pass123");
        type(form, R.id.edit_firstName, "Nok");
        type(form, R.id.edit_lastName, "Khao");
        // pass123 has seven characters and is refused for length. Changing only the password then
        // trips the confirmation check, and the malformed email is reached only once both match.
        refused(form, R.string.password8);
        type(form, R.id.edit_password, "password123");
        refused(form, R.string.alert_password);
        type(form, R.id.edit_cfPassword, "password123");
        refused(form, R.string.alert_invalid_email);
        type(form, R.id.edit_email, email);
        refused(form, R.string.alert_province);

        // the lists come from the server, each under the one chosen above it
        click(form, R.id.edit_district);
        assertEquals(app.getString(R.string.alert_province), ShadowToast.getTextOfLatestToast());
        click(form, R.id.edit_province);
        // choose returns the tapped item's text. Province 0, district 1 and sub-district 0 are
        // what later appear in the profile as ids 1, 102 and 10201.
        assertEquals("กรุงเทพมหานคร", choose(0));
        click(form, R.id.edit_subDistrict);
        assertEquals(app.getString(R.string.alert_district), ShadowToast.getTextOfLatestToast());
        click(form, R.id.edit_district);
        assertEquals("ปทุมวัน", choose(1));
        click(form, R.id.edit_subDistrict);
        assertEquals("รองเมือง", choose(0));

        // A three-digit zip code is refused. 10330 passes, which leaves the terms as the next
        // check.
        type(form, R.id.edit_zipcode, "103");
        refused(form, R.string.alert_zipcode);
        type(form, R.id.edit_zipcode, "10330");
        refused(form, R.string.alert_condition);
        acceptTerms(form);
        // The first ID number is refused and the second, which differs only in its last digit, is
        // accepted, so that digit is part of what the check tests.
        type(form, R.id.edit_idCard, "1101700230709");
        refused(form, R.string.alert_id);
        type(form, R.id.edit_idCard, "1101700230708");
        click(form, R.id.radio_woman);
        // Month is zero-based, so 2 is March. The field shows the year as 2533, that is 1990 +
        // 543, while the profile stores the date as day-month-year with a two-digit month.
        chooseBirthDate(form, 1990, 2, 5);
        assertEquals("5 มีนาคม 2533", text(form, R.id.edit_birthdate));

        // A successful registration returns to the login screen with a toast and does not log in.
        Activity login = click(form, R.id.btn_register);
        assertEquals(app.getString(R.string.alert_register_success), ShadowToast.getTextOfLatestToast());
        assertTrue(login instanceof LoginActivity);

        type(login, R.id.edit_username, email);
        type(login, R.id.edit_password, "password123");
        assertTrue(click(login, R.id.btn_login) instanceof MainActivity);
        Profile profile = AppUtils.getUserProfile(app);
        // The third type is stored as role 52. In the next test the second type gives 50.
        assertEquals("52", profile.getuRoleId());
        assertEquals(1, profile.getProvinceId());
        assertEquals(102, profile.getAmphurId());
        assertEquals(10201, profile.getTambolId());
        assertEquals("5-03-1990", profile.getBirthday());
        // The woman radio button is stored as w.
        assertEquals("w", profile.getGender());
        assertEquals("1101700230708", profile.getPid());
    }

    @Test
    public void theFiveTypesNeedAPersonalIdFromTheThirdOnAndATakenEmailGetsTheServersMessage() {
        Activity types = registerTypes();
        // Each type button opens a form whose heading names that type. The star marking the
        // personal id as required shows only from the third type, index 2, on.
        for (int i = 0; i < TYPES.length; i++) {
            Activity form = click(types, TYPES[i]);
            assertEquals(app.getString(R.string._for) + " " + app.getString(TYPE_NAMES[i]), text(form, R.id.text_type));
            assertEquals(i >= 2 ? View.VISIBLE : View.GONE, form.findViewById(R.id.star_pid).getVisibility());
        }

        // The second type needs no id, so this form passes every local check and reaches the
        // server, whose refusal text is shown as the toast.
        Activity form = click(types, R.id.btn_type2);
        type(form, R.id.edit_email, "suda@example.com");
        type(form, R.id.edit_password, "password123");
        type(form, R.id.edit_cfPassword, "password123");
        type(form, R.id.edit_firstName, "Suda");
        type(form, R.id.edit_lastName, "Again");
        click(form, R.id.edit_province);
        choose(1);
        type(form, R.id.edit_zipcode, "50000");
        acceptTerms(form);
        refused(form, "The email suda@example.com is already registered");

        // The same form is reused with a fresh email, so every other field keeps what was typed.
        String email = "student" + System.nanoTime() + "@example.com";
        type(form, R.id.edit_email, email);
        Activity login = click(form, R.id.btn_register);
        type(login, R.id.edit_username, email);
        type(login, R.id.edit_password, "password123");
        assertTrue(click(login, R.id.btn_login) instanceof MainActivity);
        assertEquals("50", AppUtils.getUserProfile(app).getuRoleId());
    }

    private Activity registerTypes() {
        new MyPreferenceManager(app).setShowGuide(true);
        Activity types = click(startApp(), R.id.btn_register);
        assertTrue(types instanceof Register1Activity);
        return types;
    }

    /**
     * The id is resolved to its text, and the String overload compares that text with the toast.
     */
    private void refused(Activity form, int message) {
        refused(form, app.getString(message));
    }

    private void refused(Activity form, String message) {
        // assertSame proves that register stayed on the same screen, which is how a refusal
        // differs from success. The toast then tells which check refused.
        assertSame(form, click(form, R.id.btn_register));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Taps an item of the list dialog now shown and returns the name the field then shows. */
    private String choose(int item) {
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = list.getListView();
        // The item text is read from the adapter before the click, while the dialog's list is
        // still showing.
        String name = items.getAdapter().getItem(item).toString();
        shadowOf(list).clickOnItem(item);
        return name;
    }

    /** Opens the terms page, accepts them and hands the page's answer back to the form. */
    private void acceptTerms(Activity form) {
        Activity terms = click(form, R.id.text_condition);
        assertTrue(terms instanceof RegisterConditionActivity);
        click(terms, R.id.btn_accept);
        assertTrue(terms.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself. So the request
        // intent, result code and data set by the terms page are delivered to the form here, and
        // the form then ticks the checkbox.
        shadowOf(form).receiveResult(terms.getIntent(), shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());
        assertTrue(((CheckBox) form.findViewById(R.id.check_condition)).isChecked());
    }

    /** The Thai date picker: day, month (0 = January) and year wheels, then OK. */
    private void chooseBirthDate(Activity form, int year, int month, int day) {
        click(form, R.id.edit_birthdate);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered in the order they sit in the dialog, which this picker fills as day,
        // month and year at indexes 0, 1 and 2.
        wheels(picker.getWindow().getDecorView(), wheels);
        wheels.get(2).setValue(year);
        wheels.get(1).setValue(month);
        wheels.get(0).setValue(day);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * A depth-first walk in child order adds each NumberPicker it meets and does not search inside
     * one.
     */
    private void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
