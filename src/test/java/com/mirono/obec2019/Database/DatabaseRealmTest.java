/*
 * Exercises DatabaseRealm on a Realm set up with a bare Robolectric activity: the default shelf
 * and what deleting a shelf does to its books, book filtering and sorting by user, shelf and name,
 * looking up and deleting single books, and the recently viewed list. Rows are written through the
 * helpers, and lists are compared as one space-joined string, so an assertion checks both
 * membership and order.
 */
package com.mirono.obec2019.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mirono.obec2019.Model.db.Book;
import com.mirono.obec2019.Model.db.RelatedContent;
import com.mirono.obec2019.Model.db.Shelf;
import com.mirono.obec2019.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRealmTest {

    private Activity activity;
    private DatabaseRealm db;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).create().get();
        // Realm is initialised with this context before the DatabaseRealm is built on it.
        Realm.init(activity);
        db = new DatabaseRealm(activity);
    }

    /**
     * Uses the name as the book id as well, so that isBookExist and getBook below look a book up
     * by its name; the book is stored before it is returned.
     */
    private Book book(String user, String shelf, String name, int cntDl, float rating, String date) {
        Book b = new Book();
        b.setUserId(user);
        b.setBookId(name);
        b.setShelfId(shelf);
        b.setName(name);
        b.setCntDl(cntDl);
        b.setRating(rating);
        b.setDownloadDate(date);
        db.addBook(b);
        return b;
    }

    /**
     * A list of Ants, Birds is compared as "Ants Birds", and an empty list gives "".
     */
    private String names(ArrayList<Book> books) {
        StringBuilder s = new StringBuilder();
        for (Book b : books) {
            s.append(b.getName()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void defaultShelfIsMadeOncePerUserAndTakesTheBooksOfADeletedShelf() {
        // The first call for user 7 creates shelf "0" and returns true; a repeat returns false and
        // adds no second shelf.
        assertTrue(db.setDefaultShelf(activity, "7"));
        assertFalse(db.setDefaultShelf(activity, "7"));
        ArrayList<Shelf> shelves = db.getShelves("7");
        assertEquals(1, shelves.size());
        assertEquals("0", shelves.get(0).getShelfId());
        assertEquals(activity.getString(R.string.shelf_default), shelves.get(0).getShelfName());

        Shelf mine = new Shelf("7");
        mine.setShelfId("s1");
        mine.setShelfName("Maths");
        db.addUpdateShelf(mine);
        book("7", "s1", "Algebra", 1, 1f, "2026-01-01 10:00:00");
        assertEquals(2, db.getShelves("7").size());

        // Deleting s1 moves Algebra onto shelf "0", where the next query finds it; deleting s1
        // again returns false.
        assertTrue(db.deleteShelf("s1"));
        assertEquals(1, db.getShelves("7").size());
        assertEquals("Algebra", names(db.getBooks("7", "0", "", "1")));
        assertFalse(db.deleteShelf("s1"));
    }

    @Test
    public void getBooksFiltersByUserShelfAndNameAndSortsByEachType() {
        book("7", "0", "Birds", 5, 2.5f, "2026-01-03 08:00:00");
        book("7", "0", "Ants", 9, 1.0f, "2026-01-01 08:00:00");
        book("7", "0", "Cats", 1, 4.0f, "2026-01-02 08:00:00");
        book("7", "s2", "Bees", 3, 3.0f, "2026-01-04 08:00:00");
        book("8", "0", "Bats", 3, 3.0f, "2026-01-05 08:00:00");

        assertEquals("Ants Birds Cats", names(db.getBooks("7", "0", "", "1")));
        // Type 4 is the only order these rows single out: download date, oldest first (01-01 Ants,
        // 01-02 Cats, 01-03 Birds).
        assertEquals("Ants Cats Birds", names(db.getBooks("7", "0", "", "4")));
        assertEquals("Ants Birds Cats", names(db.getBooks("7", "0", "", "2")));
        assertEquals("Cats Birds Ants", names(db.getBooks("7", "0", "", "3")));
        // "bI" matches only Birds, while "s" below matches all three names, so the name filter is
        // a case-insensitive substring match.
        assertEquals("Birds", names(db.getBooks("7", "0", "bI", "1")));
        assertEquals("Ants Birds Cats", names(db.getBooks("7", "0", "s", "2")));
        assertEquals("Cats Birds Ants", names(db.getBooks("7", "0", "s", "3")));
        // Bees is on shelf s2 and Bats belongs to user 8, so each appears only under its own shelf
        // or user.
        assertEquals("Bees", names(db.getBooks("7", "s2", "b", "4")));
        assertEquals("Bats", names(db.getBooks("8", "0", "", "1")));
    }

    @Test
    public void bookExistsPerUserAndIsReadBackAsADetachedCopy() {
        book("7", "0", "Birds", 5, 2.5f, "2026-01-03 08:00:00");
        assertTrue(db.isBookExist("7", "Birds"));
        assertFalse(db.isBookExist("8", "Birds"));

        Book copy = db.getBook("7", "Birds");
        // The change is made on the returned copy and does not reach the stored row, which still
        // reads Birds.
        copy.setName("Changed");
        assertEquals("Birds", db.getBook("7", "Birds").getName());

        assertTrue(db.deleteBook(copy.getUuid()));
        assertFalse(db.isBookExist("7", "Birds"));
    }

    private RelatedContent related(String id) {
        RelatedContent r = new RelatedContent();
        r.setBookId(id);
        r.setUserId("7");
        r.setName("Content " + id);
        return r;
    }

    private String ids(ArrayList<RelatedContent> list) {
        StringBuilder s = new StringBuilder();
        for (RelatedContent r : list) {
            s.append(r.getBookId()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void recentlyViewedDropsTheOldestAtItsMaximumAndMovesARepeatToTheEnd() {
        db.addRelatedContent(related("1"));
        db.addRelatedContent(related("2"));
        db.addRelatedContent(related("3"));

        // Re-adding content 1 moves it from the front to the end: 1 2 3 becomes 2 3 1.
        db.updateRelatedContent(related("1"), "7");
        assertEquals("2 3 1", ids(db.getRelatedBook("7")));

        // With three entries stored, adding 4 drops the oldest entry, 2, so 2 3 1 becomes 3 1 4.
        db.addMaxRelatedContent(related("4"), "7");
        assertEquals("3 1 4", ids(db.getRelatedBook("7")));
        assertTrue(db.isRelatedExist("7", "4"));
        assertFalse(db.isRelatedExist("7", "2"));
    }
}
