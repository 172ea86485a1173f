/*
 * Registration screen. The launching intent's "type" extra picks a role id and a heading.
 * Province, district and sub-district are then picked one level at a time from dialogs filled by
 * API calls. Picking a province clears the district and sub-district, and picking a district
 * clears the sub-district, so lower levels are reset whenever a parent changes. The terms checkbox
 * follows the result of the conditions screen. register() checks the fields in a fixed order,
 * fills the shared Register object and posts it, and on success opens LoginActivity.
 */
package com.mirono.obec2019.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.layernet.thaidatetimepicker.date.DatePickerDialog;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.District;
import com.mirono.obec2019.Model.Province;
import com.mirono.obec2019.Model.Register;
import com.mirono.obec2019.Model.Response.ResponseDistrict;
import com.mirono.obec2019.Model.Response.ResponseProfile;
import com.mirono.obec2019.Model.Response.ResponseProvince;
import com.mirono.obec2019.Model.Response.ResponseSubDistrict;
import com.mirono.obec2019.Model.SubDistrict;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.FrameLayoutDisable;
import com.mirono.obec2019.Widgets.MyEditText;
import com.mirono.obec2019.Widgets.MyTextView;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnClickListener only for the two gender radio buttons, which onCreate registers.
 */
public class RegisterActivity extends BaseBusActivity implements View.OnClickListener {
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.edit_email)
    MyEditText edit_email;
    @BindView(R.id.edit_password)
    MyEditText edit_password;
    @BindView(R.id.edit_cfPassword)
    MyEditText edit_cfPassword;
    @BindView(R.id.edit_firstName)
    MyEditText edit_firstName;
    @BindView(R.id.edit_lastName)
    MyEditText edit_lastName;
    @BindView(R.id.edit_address)
    MyEditText edit_address;
    @BindView(R.id.edit_province)
    MyEditText edit_province;
    @BindView(R.id.edit_district)
    MyEditText edit_district;
    @BindView(R.id.edit_subDistrict)
    MyEditText edit_subDistrict;
    @BindView(R.id.edit_zipcode)
    MyEditText edit_zipcode;
    @BindView(R.id.radio_man)
    RadioButton radio_man;
    @BindView(R.id.radio_woman)
    RadioButton radio_woman;
    @BindView(R.id.edit_tel)
    MyEditText edit_tel;
    @BindView(R.id.check_condition)
    CheckBox check_condition;
    @BindView(R.id.image_header)
    ImageView image_header;
    @BindView(R.id.text_type)
    MyTextView text_type;
    @BindView(R.id.text_condition)
    MyTextView text_condition;
    @BindView(R.id.edit_birthdate)
    MyEditText edit_birthdate;
    @BindView(R.id.edit_prefix)
    MyEditText edit_prefix;
    @BindView(R.id.edit_idCard)
    MyEditText edit_idCard;
    @BindView(R.id.star_pid)
    MyTextView star_pid;
    @BindView(R.id.progressBar)
    FrameLayoutDisable progressBar;

    MyPreferenceManager myPreferenceManager;
    /**
     * One Register instance is kept per screen, and register() sets its fields again before each
     * send.
     */
    Register register = new Register();

    /**
     * Empty until a radio button is tapped, then "m" or "w"; register() sends it as is, so it can
     * go out empty.
     */
    String gender = "";
    /**
     * Server-format birth date written by the date picker; it stays empty if no date is picked,
     * and register() sends it anyway.
     */
    String birthdate = "";
    /**
     * Display names are built in the same order as the matching model lists, so a dialog index
     * which maps to the same index in provinces, districts or subDistricts.
     */
    private ArrayList<String> provinceName= new ArrayList<>();
    private ArrayList<String> districtName= new ArrayList<>();
    private ArrayList<String> subDistrictName = new ArrayList<>();
    ArrayList<Province> provinces = new ArrayList<>();
    ArrayList<District> districts = new ArrayList<>();
    ArrayList<SubDistrict> subDistricts = new ArrayList<>();
    /**
     * Zero means nothing is selected; the district and sub-district pickers refuse to open while
     * their parent id is zero.
     */
    int provinceId = 0;
    int districtId = 0;
    int subDistrictId = 0;
    /**
     * Set in onCreate from the type extra and left empty for any type outside 1 to 5; register()
     * uses it to decide whether the personal id check applies.
     */
    String uRoleId ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        myPreferenceManager = new MyPreferenceManager(this);

        // SDK_INT above KITKAT means API 20 or later; the negative top padding pulls the header
        // image up by the status bar height.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            image_header.setPadding(0, -AppUtils.getStatusBarHeight(this), 0, 0);
        }
        layoutFullScreen();

        // Defaults to 0 when the extra is missing, which matches no case, so the heading, the role
        // id and the star visibility keep their initial values.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                text_type.setText(getResources().getString(R.string._for) + " " + getResources().getString(R.string.type1));
                uRoleId ="51";
                star_pid.setVisibility(View.GONE);
                break;
            case 2:
                text_type.setText(getResources().getString(R.string._for) + " " + getResources().getString(R.string.type2));
                uRoleId ="50";
                star_pid.setVisibility(View.GONE);
                break;
            // Types 3 to 5 show the star on the personal id field, and register() requires a valid
            // id for exactly their role ids.
            case 3:
                text_type.setText(getResources().getString(R.string._for) + " " + getResources().getString(R.string.type3));
                uRoleId ="52";
                star_pid.setVisibility(View.VISIBLE);

                break;
            case 4:
                text_type.setText(getResources().getString(R.string._for) + " " + getResources().getString(R.string.type4));
                star_pid.setVisibility(View.VISIBLE);
                uRoleId ="53";
                break;
            case 5:
                text_type.setText(getResources().getString(R.string._for) + " " + getResources().getString(R.string.type5));
                uRoleId ="54";
                star_pid.setVisibility(View.VISIBLE);

                break;
        }

        // Builds HTML so that the conditions label appears underlined and colored after the
        // acceptance text; Html.fromHtml turns it into styled text.
        String condition = getResources().getString(R.string.accept_condition)+"  <font color=\"#4A90E2\"><u>"+getResources().getString(R.string.condition)+"</u></font>";
        text_condition.setText(Html.fromHtml(condition));

        radio_man.setOnClickListener(this);
        radio_woman.setOnClickListener(this);
    }

    /**
     * Fetches provinces and fills provinceName, then calls setSpinnerProvince again, which now
     * finds the names and opens the dialog. Every callback branch hides the progress overlay.
     */
    public void getProvince(){
        progressBar.setVisibility(View.VISIBLE);
        // A fresh list, so a repeated fetch does not append duplicate names.
        provinceName = new ArrayList<>();

        ApplicationConfig.getApiService().getProvince(0).enqueue(new Callback<ResponseProvince>() {
            @Override
            public void onResponse(Call<ResponseProvince> call, Response<ResponseProvince> response) {
                progressBar.setVisibility(View.GONE);
                if(response.body() != null){
                    if(response.body().getCode().equals("200")){
                        provinces = response.body().getResult();
                        // The first entry of the result is dropped before the names are built, so
                        // provinceName and provinces keep matching indexes.
                        provinces.remove(0);
                        // Names follow the app language: English names when AppUtils.isEn is true,
                        // otherwise getName.
                        if(AppUtils.isEn(RegisterActivity.this)){
                            for(int i=0;i<provinces.size();i++) {
                                provinceName.add(provinces.get(i).getNameEn());
                            }
                        }else {
                            for (int i=0;i<provinces.size();i++) {
                                provinceName.add(provinces.get(i).getName());
                            }
                        }
                        setSpinnerProvince();
                    }else {
                        Toast.makeText(RegisterActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // In Retrofit a null body means a non-2xx HTTP response, so the error body is
                    // handed to the shared handler.
                    AppUtils.handleErrorApi(RegisterActivity.this,response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseProvince> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(RegisterActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.layout_province)
    public void setSpinnerProvince(){
        if(provinceName.size()==0){
            getProvince();
        }else {
            new MaterialDialog.Builder(this)
                    .items(provinceName)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            edit_province.setText(provinceName.get(which));
                            // Example: tapping the third name gives which = 2, so provinces.get(2)
                            // supplies the stored id.
                            provinceId =provinces.get(which).getProvinceId();

                            // A new province makes any earlier district and sub-district invalid,
                            // so both are cleared and zeroed, and only the district picker is
                            // enabled.
                            edit_district.setEnabled(true);
                            edit_subDistrict.setEnabled(false);
                            edit_district.setText("");
                            edit_subDistrict.setText("");
                            districtId = 0;
                            subDistrictId = 0;
                        }
                    })
                    .show();
        }
    }

    /**
     * Unlike provinces, districts are fetched again each time the picker opens, because they
     * depend on the chosen province, and the dialog is shown straight from the response. Names
     * come only from getName, whatever the app language.
     */
    public void getDistrict(int provinceId){
        progressBar.setVisibility(View.VISIBLE);
        districtName = new ArrayList<>();
        ApplicationConfig.getApiService().getDistrict(0,provinceId).enqueue(new Callback<ResponseDistrict>() {
            @Override
            public void onResponse(Call<ResponseDistrict> call, Response<ResponseDistrict> response) {
                progressBar.setVisibility(View.GONE);
                if(response.body() != null){
                    if(response.body().getCode().equals("200")){
                        districts = response.body().getResult();
                        for(int i =0;i<districts.size();i++){
                            districtName.add(districts.get(i).getName());
                        }
                        new MaterialDialog.Builder(RegisterActivity.this)
                                .items(districtName)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        edit_district.setText(districtName.get(which));
                                        // The id comes from getAmphurId. The sub-district is
                                        // cleared because it belonged to the old district.
                                        districtId =districts.get(which).getAmphurId();
                                        edit_subDistrict.setEnabled(true);
                                        edit_subDistrict.setText("");
                                        subDistrictId = 0;
                                    }
                                })
                                .show();

                    }else {
                        Toast.makeText(RegisterActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    AppUtils.handleErrorApi(RegisterActivity.this,response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseDistrict> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(RegisterActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.layout_district)
    public void setSpinnerDistrict(){
        // Without a chosen province the picker shows a prompt instead of sending a request.
        if(provinceId !=0) getDistrict(provinceId);
        else Toast.makeText(RegisterActivity.this, getResources().getString(R.string.alert_province), Toast.LENGTH_SHORT).show();

    }

    /**
     * Follows the same pattern as getDistrict one level down, keyed by the chosen districtId; the
     * picked id comes from getTambolId.
     */
    public void getSubDistrict(int districtId){
        progressBar.setVisibility(View.VISIBLE);
        subDistrictName = new ArrayList<>();
        ApplicationConfig.getApiService().getSubDistrict(0,districtId).enqueue(new Callback<ResponseSubDistrict>() {
            @Override
            public void onResponse(Call<ResponseSubDistrict> call, Response<ResponseSubDistrict> response) {
                progressBar.setVisibility(View.GONE);
                if(response.body() != null){
                    if(response.body().getCode().equals("200")){
                        subDistricts = response.body().getResult();
                        for(int i = 0 ;i<subDistricts.size();i++){
                            subDistrictName.add(subDistricts.get(i).getName());
                        }
                        new MaterialDialog.Builder(RegisterActivity.this)
                                .items(subDistrictName)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        edit_subDistrict.setText(subDistrictName.get(which));
                                        subDistrictId =subDistricts.get(which).getTambolId();
                                    }
                                })
                                .show();

                    }else {
                        Toast.makeText(RegisterActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    AppUtils.handleErrorApi(RegisterActivity.this,response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ResponseSubDistrict> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(RegisterActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.layout_subDistrict)
    public void setSpinnerSubDistrict(){
        if(districtId !=0) getSubDistrict(districtId);
        else Toast.makeText(RegisterActivity.this, getResources().getString(R.string.alert_district), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_man:
                radio_man.setChecked(true);
                radio_woman.setChecked(false);
                gender = "m";
                break;
            case R.id.radio_woman:
                radio_man.setChecked(false);
                radio_woman.setChecked(true);
                gender = "w";
                break;
        }
    }

    @OnClick(R.id.layout_birthDate)
    public void chooseBirthDate() {
        // The picker opens on today's date, taken from the device calendar.
        final Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        int currentMonth = c.get(Calendar.MONTH);
        int currentDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // Shown in the Thai Buddhist era (Gregorian year + 543)
                edit_birthdate.setText(dayOfMonth + " " + AppUtils.getMonthThai(String.valueOf(monthOfYear + 1)) + " " + (year + 543));
                // monthOfYear is shifted by one for the month functions. Example: 5 March 2000
                // arrives as monthOfYear 2, so the stored value is "5-", then getMonthMM(3), then
                // "-2000", while the shown text ends in 2543.
                birthdate = dayOfMonth + "-" + AppUtils.getMonthMM(monthOfYear+1) + "-" + year ;
            }

        }, currentYear, currentMonth, currentDay);

        dpd.show(getFragmentManager(), "Datepickerdialog");
    }

    @OnClick(R.id.button_register)
    public void register() {

        // Reads the form as plain strings. The birthdate comes from the field set by the picker,
        // not from the edit text, which holds only the display form.
        String email = edit_email.getText().toString();
        String password = edit_password.getText().toString();
        String cf_password = edit_cfPassword.getText().toString();
        String fname = edit_firstName.getText().toString();
        String lname = edit_lastName.getText().toString();
        String address = edit_address.getText().toString();
        String tel = edit_tel.getText().toString();
        String zipcode = edit_zipcode.getText().toString();
        String birthdate = this.birthdate;
        String personal_id = edit_idCard.getText().toString();
        String title = edit_prefix.getText().toString();

        // The checks run in this order and only the first failure is reported. Email, password and
        // first and last name are required; title, address, tel, gender, birthdate, district and
        // sub-district may stay empty or zero.
        if ((email.equals("") || password.equals("") || fname.equals("") || lname.equals(""))) {
            Toast.makeText(RegisterActivity.this, R.string.alert_fill_info, Toast.LENGTH_SHORT).show();
        } else if(password.length()<8){
            Toast.makeText(this, R.string.password8, Toast.LENGTH_SHORT).show();
        }else if (!password.equals(cf_password)) {
            Toast.makeText(RegisterActivity.this, R.string.alert_password, Toast.LENGTH_SHORT).show();
        } else if (!isEmailValid(email)) {
            Toast.makeText(RegisterActivity.this, R.string.alert_invalid_email, Toast.LENGTH_SHORT).show();
        }  else if (provinceId ==0){
            Toast.makeText(RegisterActivity.this, R.string.alert_province, Toast.LENGTH_SHORT).show();
        } else if (zipcode.equals("") ||zipcode.length()<5) {
            Toast.makeText(RegisterActivity.this, R.string.alert_zipcode, Toast.LENGTH_SHORT).show();
        } else if (!check_condition.isChecked()) {
            Toast.makeText(RegisterActivity.this, R.string.alert_condition, Toast.LENGTH_SHORT).show();
        } else if((uRoleId.equals("52")||uRoleId.equals("53")||uRoleId.equals("54"))
                && !AppUtils.checkValidPersonalId(personal_id)){
            Toast.makeText(RegisterActivity.this, R.string.alert_id, Toast.LENGTH_SHORT).show();
        }else {

            register.setEmail(email);
            // The email doubles as the username.
            register.setUsername(email);
            register.setPassword(password);
            register.setBirthday(birthdate);
            register.setTitle(title);
            register.setFirstname(fname);
            register.setLastname(lname);
            register.setPid(personal_id);
            register.setTel(tel);
            register.setGender(gender);
            register.setProvinceId(provinceId);
            register.setAmphurId(districtId);
            register.setTambolId(subDistrictId);
            register.setZipcode(zipcode);
            register.setRegisterDeviceId("1");
            register.setAddress(address);
            register.setuRoleId(uRoleId);

            // The overlay stays visible until one of the callbacks fires.
            progressBar.setVisibility(View.VISIBLE);
            ApplicationConfig.getApiService().register(register).enqueue(new Callback<ResponseProfile>() {
                @Override
                public void onResponse(Call<ResponseProfile> call, Response<ResponseProfile> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if(response.body().getCode().equals("200")){
                            // On success LoginActivity is started with CLEAR_TOP; if it already
                            // sits lower in the task, the activities above it, this one included,
                            // are closed.
                            Toast.makeText(RegisterActivity.this, R.string.alert_register_success, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            intent.putExtra("shouldReconnectServer",false);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }else {
                            // A body with any other code is treated as an API-level error, and its
                            // message is shown through AppUtils.
                            AppUtils.printApiMessage(RegisterActivity.this,response.body().getMessage());
                        }
                    }else {
                        AppUtils.handleErrorApi(RegisterActivity.this,response.errorBody());
                    }
                }
                @Override
                public void onFailure(Call<ResponseProfile> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(RegisterActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    boolean isEmailValid(CharSequence email) {
        // Uses Android's built-in address pattern and requires the whole string to match, so
        // leading or trailing spaces fail.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @OnClick(R.id.layout_condition)
    public void openCondition() {
        // Request code 111 ties the result to the matching case in onActivityResult.
        startActivityForResult(new Intent(this, RegisterConditionActivity.class),111);
    }

    @OnClick(R.id.image_back)
    public void closeActivity() {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 111:
                // Only RESULT_OK ticks the box; any other result, such as leaving with Back
                // (RESULT_CANCELED by default), unticks it even if it was ticked before.
                if(resultCode == RESULT_OK){
                    check_condition.setChecked(true);
                }else {
                    check_condition.setChecked(false);
                }
                break;
        }

    }
}
