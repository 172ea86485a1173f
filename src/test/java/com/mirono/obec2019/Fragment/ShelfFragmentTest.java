/*
 * Tests the shelf tab on downloaded content. It covers the grid, list and shelf views, search,
 * sort and opening a book. It also covers making, choosing, renaming and deleting shelves, moving
 * books between them, guarding a row that is still being added, and pressing OK after a renamed
 * row has scrolled away. The last test deletes checked books with their files and records, then
 * checks that a finished download refreshes the shelf. downloadFromHome sets the field main, which
 * shelf, tap, check and titles all read, so it must run first in every test.
 */
package com.mirono.obec2019.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mirono.obec2019.Activity.PdfFlipActivity;
import com.mirono.obec2019.ContentTestCase;
import com.mirono.obec2019.Database.DatabaseRealm;
import com.mirono.obec2019.Model.db.Shelf;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The shelf tab, its views, search, sort, shelves, edit mode and refresh. */
public class ShelfFragmentTest extends ContentTestCase {

    /**
     * Set by downloadFromHome and null until it runs.
     */
    private Activity main;

    /**
     * Logs in a new student, downloads each named content from Home in order, then opens the shelf
     * tab. With no names the shelf starts empty.
     */
    private Activity downloadFromHome(String... names) throws Exception {
        main = loginAsNewStudent();
        for (String name : names) {
            download(openFromHome(main, name));
        }
        return click(main, R.id.btn_shelf);
    }

    /**
     * Looks up ids inside the fragment container only. This matters because main itself also has
     * an R.id.btn_shelf, which downloadFromHome clicks to open the tab.
     */
    private View shelf(int id) {
        return main.findViewById(R.id.fragment_container).findViewById(id);
    }

    /**
     * Every click is followed by settle, so the views reflect the click before anything is
     * asserted.
     */
    private void tap(int id) {
        shelf(id).performClick();
        settle();
    }

    private List<String> titles() {
        return rows((RecyclerView) shelf(R.id.recyclerView), R.id.txt_title);
    }

    /**
     * Both the sort dialog and the shelves dialog are read through this same list id, always from
     * the latest dialog.
     */
    private RecyclerView dialogList() {
        return ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
    }

    /** Taps the shelf button and in its dialog the shelf row at position. */
    private void chooseShelf(int position) {
        tap(R.id.btn_shelf);
        dialogList().getChildAt(position).findViewById(R.id.btn_shelf).performClick();
        settle();
    }

    /**
     * Ticks the checkbox on the laid-out row at position; it only has an effect in edit mode,
     * where the checkboxes are used.
     */
    private void check(int position) {
        ((RecyclerView) shelf(R.id.recyclerView)).getChildAt(position).findViewById(R.id.img_check).performClick();
        settle();
    }

    @Test
    public void downloadsAreShownAsGridListAndShelfSearchedSortedAndOpened() throws Exception {
        downloadFromHome(BOOK, VIDEO, PICTURE);
        RecyclerView books = (RecyclerView) shelf(R.id.recyclerView);
        // The grid starts in download order.
        assertEquals(Arrays.asList(BOOK, VIDEO, PICTURE), titles());

        tap(R.id.img_list);
        books.scrollBy(0, 300);
        assertEquals(3, titles().size());
        // The list view shows a date on each of the three rows.
        assertEquals(3, rows(books, R.id.txt_date).size());
        tap(R.id.img_shelf);
        books.scrollBy(0, 300);
        // In the shelf view the adapter reports 8 items, while only 3 titles appear.
        assertEquals(8, books.getAdapter().getItemCount());
        assertEquals(3, titles().size());
        tap(R.id.img_grid);
        books.scrollBy(0, 300);
        books.scrollBy(0, -300);
        assertEquals(Arrays.asList(BOOK, VIDEO, PICTURE), titles());
        // only the grid's own scroll listener is left of the four views shown
        assertEquals(1, ReflectionHelpers.<List<?>>getField(books, "mScrollListeners").size());

        type(main, R.id.txt_search, "ผีเสื้อ");
        tap(R.id.btn_search);
        assertEquals(Arrays.asList(PICTURE), titles());
        // Emptying the box restores all three titles without tapping search again.
        type(main, R.id.txt_search, "");
        settle();
        assertEquals(3, titles().size());

        tap(R.id.btn_sort);
        // The desc button on the first sort row sets the shelf_sort1 label and the order VIDEO,
        // BOOK, PICTURE.
        dialogList().getChildAt(0).findViewById(R.id.btn_desc).performClick();
        settle();
        assertEquals(main.getString(R.string.shelf_sort1), ((TextView) shelf(R.id.txt_sort)).getText().toString());
        assertEquals(Arrays.asList(VIDEO, BOOK, PICTURE), titles());

        // After the sort, row 1 is BOOK, which opens in PdfFlipActivity.
        books.getChildAt(1).findViewById(R.id.btn_content).performClick();
        settle();
        assertTrue(follow(main) instanceof PdfFlipActivity);
    }

    @Test
    public void shelvesAreMadeChosenRenamedAndDeletedAndBooksMovedBetweenThem() throws Exception {
        downloadFromHome(BOOK, VIDEO);
        // uId keys the shelf and book records read back from DatabaseRealm.
        String uId = AppUtils.getUserProfile(app).getuId();

        tap(R.id.btn_shelf);
        Dialog shelves = ShadowDialog.getLatestDialog();
        // Add inserts an editable row at position 1. OK with an empty name is refused with a
        // toast, so a name is then set straight on that row's text view and OK is pressed again.
        shelves.findViewById(R.id.btn_add).performClick();
        settle();
        shelves.findViewById(R.id.btn_ok).performClick();
        settle();
        assertEquals(main.getString(R.string.shelf_alert_empty_shelf_name), ShadowToast.getTextOfLatestToast());
        ((TextView) dialogList().getChildAt(1).findViewById(R.id.txt_add)).setText("วิทย์");
        shelves.findViewById(R.id.btn_ok).performClick();
        settle();
        // The new shelf is stored at index 1, after the default shelf.
        assertEquals("วิทย์", new DatabaseRealm(app).getShelves(uId).get(1).getShelfName());
        dialogList().getChildAt(1).findViewById(R.id.btn_shelf).performClick();
        settle();
        assertEquals("วิทย์", ((TextView) shelf(R.id.txt_shelf)).getText().toString());
        // The new shelf holds no books, so the list is not shown.
        assertFalse(shelf(R.id.recyclerView).isShown());

        chooseShelf(0);
        assertEquals(main.getString(R.string.shelf_default), ((TextView) shelf(R.id.txt_shelf)).getText().toString());
        tap(R.id.btn_edit);
        assertTrue(shown(main, R.id.shelf_edit_menu));
        // In edit mode the edit menu is shown and the edit button's text becomes shelf_finish.
        // Move with nothing checked is refused with a toast.
        assertEquals(main.getString(R.string.shelf_finish), ((TextView) shelf(R.id.btn_edit)).getText().toString());
        click(main, R.id.btn_move);
        assertEquals(main.getString(R.string.alert_shelf_choose), ShadowToast.getTextOfLatestToast());
        // Checking row 1 (VIDEO) and moving it to shelf row 1 leaves only BOOK on the default
        // shelf.
        check(1);
        click(main, R.id.btn_move);
        dialogList().getChildAt(1).findViewById(R.id.btn_shelf).performClick();
        settle();
        assertEquals(Arrays.asList(BOOK), titles());
        tap(R.id.btn_edit);
        assertFalse(shown(main, R.id.shelf_edit_menu));

        tap(R.id.btn_shelf);
        shelves = ShadowDialog.getLatestDialog();
        View row = dialogList().getChildAt(1);
        // img_edit makes the row editable. After OK, tapping the same row chooses the renamed
        // shelf, which holds VIDEO.
        row.findViewById(R.id.img_edit).performClick();
        ((TextView) row.findViewById(R.id.txt_add)).setText("วิทยาศาสตร์");
        shelves.findViewById(R.id.btn_ok).performClick();
        row.findViewById(R.id.btn_shelf).performClick();
        settle();
        assertEquals("วิทยาศาสตร์", ((TextView) shelf(R.id.txt_shelf)).getText().toString());
        assertEquals(Arrays.asList(VIDEO), titles());

        // a deleted shelf gives its books to the default shelf
        tap(R.id.btn_shelf);
        shelves = ShadowDialog.getLatestDialog();
        row = dialogList().getChildAt(1);
        row.findViewById(R.id.img_edit).performClick();
        // img_delete opens a confirm dialog, and its positive button deletes the shelf. Dismissing
        // the shelves dialog then shows shelf_all with both books, and only one shelf stays
        // stored.
        row.findViewById(R.id.img_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shelves.dismiss();
        settle();
        assertEquals(main.getString(R.string.shelf_all), ((TextView) shelf(R.id.txt_shelf)).getText().toString());
        assertEquals(2, titles().size());
        assertEquals(1, new DatabaseRealm(app).getShelves(uId).size());
    }

    @Test
    public void aShelfRowStillBeingAddedIsNeitherChosenNorMovedTo() throws Exception {
        downloadFromHome(BOOK);
        String uId = AppUtils.getUserProfile(app).getuId();
        // The label is read before any shelf is chosen, so later changes can be measured against
        // it.
        String shown = ((TextView) shelf(R.id.txt_shelf)).getText().toString();

        tap(R.id.btn_shelf);
        Dialog shelves = ShadowDialog.getLatestDialog();
        shelves.findViewById(R.id.btn_add).performClick();
        settle();
        // Tapping the row that is still being added must not close the dialog and must not change
        // the label.
        dialogList().getChildAt(1).findViewById(R.id.btn_shelf).performClick();
        settle();
        assertTrue(shelves.isShowing());
        assertEquals(shown, ((TextView) shelf(R.id.txt_shelf)).getText().toString());
        shelves.dismiss();
        settle();

        tap(R.id.btn_edit);
        // The same guard holds in the move dialog: the checked book keeps shelf id "0" and the
        // list is unchanged.
        check(0);
        click(main, R.id.btn_move);
        shelves = ShadowDialog.getLatestDialog();
        shelves.findViewById(R.id.btn_add).performClick();
        settle();
        dialogList().getChildAt(1).findViewById(R.id.btn_shelf).performClick();
        settle();
        assertTrue(shelves.isShowing());
        assertEquals("0", new DatabaseRealm(app).getBook(uId, "1").getShelfId());
        assertEquals(Arrays.asList(BOOK), titles());
    }

    @Test
    public void okOnARenamedShelfScrolledOutOfSightAsksForTheNameAgain() throws Exception {
        downloadFromHome();
        String uId = AppUtils.getUserProfile(app).getuId();
        // Twenty extra shelves, s1 to s20, are stored so that the dialog list has to scroll.
        for (int i = 1; i <= 20; i++) {
            Shelf shelf = new Shelf(uId);
            shelf.setShelfId("s" + i);
            shelf.setShelfName("ชั้น " + i);
            new DatabaseRealm(app).addUpdateShelf(shelf);
        }

        tap(R.id.btn_shelf);
        Dialog shelves = ShadowDialog.getLatestDialog();
        // Row 1 is put into edit mode and then scrolled out of sight. OK must still answer with
        // the empty-name toast and keep the dialog open.
        dialogList().getChildAt(1).findViewById(R.id.img_edit).performClick();
        dialogList().scrollBy(0, 5000);
        shelves.findViewById(R.id.btn_ok).performClick();
        settle();
        assertEquals(main.getString(R.string.shelf_alert_empty_shelf_name), ShadowToast.getTextOfLatestToast());
        assertTrue(shelves.isShowing());
    }

    @Test
    public void checkedBooksAreDeletedWithTheirFilesAndAFinishedDownloadRefreshesTheShelf() throws Exception {
        downloadFromHome(BOOK);
        String uId = AppUtils.getUserProfile(app).getuId();
        // The download stores the book as a file built by createFilePathByUserId for id "1" with
        // the ".pdf" suffix.
        File file = new File(AppUtils.createFilePathByUserId(uId, "1", ".pdf"));
        assertTrue(file.exists());

        tap(R.id.btn_edit);
        // Delete with nothing checked is refused with a toast.
        click(main, R.id.btn_delete);
        assertEquals(main.getString(R.string.alert_shelf_choose), ShadowToast.getTextOfLatestToast());
        check(0);
        click(main, R.id.btn_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, titles().size());
        // Both the pdf and its cover file must be gone, along with the database record.
        assertFalse(file.exists() || new File(AppUtils.getCoverPath("1", uId)).exists());
        assertFalse(new DatabaseRealm(app).isBookExist(uId, "1"));
        // Taps edit again to leave edit mode before switching tabs.
        tap(R.id.btn_edit);

        // the shelf stays in front while a download started from a detail finishes
        click(main, R.id.btn_menu_home);
        // The detail is opened from Home, but the shelf is put in front before download(detail)
        // runs, so the download must refresh the shelf that is showing.
        Activity detail = openFromHome(main, SOUND);
        click(main, R.id.btn_shelf);
        assertEquals(0, titles().size());
        download(detail);
        assertEquals(Arrays.asList(SOUND), titles());
    }
}
