/*
 * Collects advanced search criteria and passes them on to the search results screen. It takes a
 * Search object from the searchObj extra and prefills the keyword field with that object's current
 * advanced-search message. On submit it copies each non-empty field into the advanced-search part
 * of the same object, then sends the object in a new intent to SearchResultActivity.
 */
package com.mirono.obec2019.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirono.obec2019.Model.Search;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Widgets.MyEditText;

public class SearchAdvActivity extends BaseBusActivity {

    /**
     * Both hold this activity itself, for use inside click handlers.
     */
    Activity activity;
    Context context;
    Search searchObj;
    @BindView(R.id.txt_name)
    MyEditText txt_name;
    @BindView(R.id.txt_title)
    MyEditText txt_title;
    @BindView(R.id.txt_author)
    MyEditText txt_author;
    @BindView(R.id.txt_publisher)
    MyEditText txt_publisher;
    @BindView(R.id.txt_desc)
    MyEditText txt_desc;
    @BindView(R.id.txt_isbn)
    MyEditText txt_isbn;
    @BindView(R.id.txt_keyword)
    MyEditText txt_keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_adv);
        ButterKnife.bind(this);
        activity = this;
        context = this;

        // The Search object must arrive in the searchObj extra, because the keyword prefill below
        // reads from it without a check.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("searchObj")) {
                searchObj = (Search) extras.getSerializable("searchObj");
            }
        }
        txt_keyword.setText(searchObj.getAdvanceSearch().getMessages());
    }

    /**
     * Empty fields are skipped, not written as blanks, so a value set on the advanced search by an
     * earlier submit on this screen stays in place.
     */
    @OnClick(R.id.btn_submit)
    public void gotoSearchResult() {
        //new search
        if(txt_name.getText().length() != 0)
            searchObj.getAdvanceSearch().setNameMsg(txt_name.getText().toString());

        if(txt_title.getText().length() != 0)
            searchObj.getAdvanceSearch().setTitleMsg(txt_title.getText().toString());

        if(txt_author.getText().length() != 0)
            searchObj.getAdvanceSearch().setAuthorMsg(txt_author.getText().toString());

        if(txt_publisher.getText().length() != 0)
            searchObj.getAdvanceSearch().setPublisherMsg(txt_publisher.getText().toString());

        if(txt_isbn.getText().length() != 0)
            searchObj.getAdvanceSearch().setIsbnMsg(txt_isbn.getText().toString());

        if(txt_keyword.getText().length() != 0)
            searchObj.getAdvanceSearch().setKeywordMsg(txt_keyword.getText().toString());

        if(txt_desc.getText().length() != 0)
            searchObj.getAdvanceSearch().setDescriptionMsg(txt_desc.getText().toString());


        // This activity is not finished, so going back from the results returns here with the same
        // criteria still entered.
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("searchObj", searchObj);
        startActivity(intent);
    }

}
