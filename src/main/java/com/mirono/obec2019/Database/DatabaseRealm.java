/*
 * Stores per-user shelves, downloaded books and related-content entries in the local Realm
 * database, and reads them back as lists of detached copies made by copyFromRealm. Each write
 * opens and commits its own transaction on the one Realm instance fetched in the constructor. Like
 * any Realm instance, it may only be used on the thread that created it. Shelf "0" acts as the
 * default shelf: setDefaultShelf creates it for a user with no shelves, and deleteShelf moves that
 * shelf's books into it. Writes go through copyToRealmOrUpdate, so an object whose primary key
 * already exists replaces the stored one.
 */
package com.mirono.obec2019.Database;

import android.app.Activity;
import android.content.Context;

import com.mirono.obec2019.Model.db.Book;
import com.mirono.obec2019.Model.db.RelatedContent;
import com.mirono.obec2019.Model.db.Shelf;
import com.mirono.obec2019.Model.db.UserRelated;
import com.mirono.obec2019.R;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.UUID;

public class DatabaseRealm {

    public RealmConfiguration realmConfiguration;
    Realm realm;
    private Context context;
    public static final int DB_VERSION = 1;
    public static final String DB_NAME = "cc2019.db";

    /**
     * Auto refresh keeps this instance's results current after commits on other threads. Realm
     * only permits it on a thread with a Looper, such as the main thread.
     */
    public DatabaseRealm(Context context) {
        this.context = context;
        realm = Realm.getDefaultInstance();
        realm.setAutoRefresh(true);
    }

    /**
     * The returned shelves are unmanaged copies, so callers may change them outside a transaction
     * and must pass them to addUpdateShelf to persist.
     */
    public ArrayList<Shelf> getShelves(String userId) {

        ArrayList<Shelf> lstShelf = new ArrayList<>();
        RealmResults<Shelf> shelfResults = realm.where(Shelf.class).equalTo("userId", userId).findAll();
        lstShelf.addAll(realm.copyFromRealm(shelfResults));

        return lstShelf;
    }

    /**
     * Returns true only when it created the default shelf. A user who already has any shelf keeps
     * those shelves unchanged and gets false.
     */
    public boolean setDefaultShelf(Activity activity, String userId) {
        ArrayList<Shelf> lstShelf = new ArrayList<>();
        lstShelf = getShelves(userId);

        if (lstShelf.size() == 0) {
            Shelf shelf = new Shelf(userId);
            shelf.setShelfId("0");
            shelf.setShelfName(activity.getString(R.string.shelf_default));
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(shelf);
            realm.commitTransaction();
            return true;
        } else {
            return false;
        }

    }

    public void addUpdateShelf(Shelf shelf) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(shelf);
        realm.commitTransaction();
    }

    /**
     * Looks the shelf up by id alone, then takes the owning user from the first match to find its
     * books. Each book is reassigned to shelf "0" and saved before the shelf itself is removed, so
     * the books stay listed under the default shelf.
     */
    public boolean deleteShelf(String shelfId) {

        RealmResults<Shelf> shelfResults = realm.where(Shelf.class).equalTo("shelfId", shelfId).findAll();
        if (shelfResults.size() > 0) {

            ArrayList<Book> lstBook = new ArrayList<>();
            lstBook = getBooksInShelf(shelfResults.get(0).getUserId(), shelfId);

            for (int i = 0; i < lstBook.size(); i++) {
                lstBook.get(i).setShelfId("0");
                updateBook(lstBook.get(i));
            }

            realm.beginTransaction();
            shelfResults.deleteAllFromRealm();
            realm.commitTransaction();
            return true;
        } else {
            return false;
        }

    }

    /**
     * Replaces any uuid the caller set with a fresh random one before saving; deleteBook later
     * finds the book by this value.
     */
    public boolean addBook(Book book) {
        book.setUuid(UUID.randomUUID().toString());
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(book);
        realm.commitTransaction();
        return true;
    }

    public boolean updateBook(Book book) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(book);
        realm.commitTransaction();
        return true;
    }

    /**
     * Throws IndexOutOfBoundsException when the user has no book with this id. isBookExist answers
     * that question without throwing.
     */
    public Book getBook(String userId, String bookId) {

        ArrayList<Book> lstBook = new ArrayList<>();
        RealmResults<Book> bookResults = realm.where(Book.class)
                .equalTo("userId", userId)
                .equalTo("bookId", bookId).findAll();

        lstBook.addAll(realm.copyFromRealm(bookResults));

        return lstBook.get(0);
    }

    public ArrayList<Book> getBooks(String userId) {

        ArrayList<Book> lstBook = new ArrayList<>();
        RealmResults<Book> bookResults = realm.where(Book.class).equalTo("userId", userId).findAll();

        lstBook.addAll(realm.copyFromRealm(bookResults));

        return lstBook;
    }


    /**
     * sortType codes map to fields: 1 is name, 2 is cntDl, 3 is rating, 4 is downloadDate, and
     * anything else is bookDate. Codes 2 and 3 sort descending and the rest ascending. An empty
     * search skips the name filter; otherwise names must contain the search text, ignoring case.
     * For example, sortType 3 with search math returns this shelf's books whose name contains Math
     * or math, highest rating first.
     */
    public ArrayList<Book> getBooks(String userId, String shelfId, String search, String sortType) {


        String sortTypePara = "";
        if (sortType.equals("1")) {
            sortTypePara = "name";
        } else if (sortType.equals("2")) {
            sortTypePara = "cntDl";
        } else if (sortType.equals("3")) {
            sortTypePara = "rating";
        } else if (sortType.equals("4")) {
            sortTypePara = "downloadDate";
        } else {
            sortTypePara = "bookDate";
        }


        if (search.equals("")) {
            if (sortType.equals("2") || sortType.equals("3")) {
                ArrayList<Book> lstBook = new ArrayList<>();
                RealmResults<Book> bookResults = realm.where(Book.class)
                        .equalTo("userId", userId)
                        .equalTo("shelfId", shelfId).sort(sortTypePara, Sort.DESCENDING).findAll();
                lstBook.addAll(realm.copyFromRealm(bookResults));
                return lstBook;
            } else {
                ArrayList<Book> lstBook = new ArrayList<>();

                RealmResults<Book> bookResults = realm.where(Book.class)
                        .equalTo("userId", userId)
                        .equalTo("shelfId", shelfId).sort(sortTypePara, Sort.ASCENDING).findAll();

                lstBook.addAll(realm.copyFromRealm(bookResults));

                return lstBook;
            }
        } else {
            ArrayList<Book> lstBook = new ArrayList<>();
            RealmResults<Book> bookResults = realm.where(Book.class)
                    .equalTo("userId", userId)
                    .equalTo("shelfId", shelfId)
                    .contains("name", search, Case.INSENSITIVE).sort(sortTypePara, sortType.equals("2") || sortType.equals("3") ? Sort.DESCENDING : Sort.ASCENDING).findAll();

            lstBook.addAll(realm.copyFromRealm(bookResults));
            return lstBook;
        }

    }

    public ArrayList<Book> getBooksInShelf(String userId, String shelfId) {

        ArrayList<Book> lstBook = new ArrayList<>();
        RealmResults<Book> bookResults = realm.where(Book.class).equalTo("userId", userId)
                .equalTo("shelfId", shelfId).findAll();

        lstBook.addAll(realm.copyFromRealm(bookResults));

        return lstBook;
    }

    /**
     * Matches on the uuid set by addBook, and returns false when nothing matched.
     */
    public boolean deleteBook(String uuid) {
        RealmResults<Book> bookResults = realm.where(Book.class).equalTo("uuid", uuid).findAll();

        if (bookResults.size() > 0) {
            realm.beginTransaction();
            bookResults.deleteAllFromRealm();
            realm.commitTransaction();

            return true;
        } else {
            return false;
        }

    }

    public boolean isBookExist(String userId, String bookId) {

        Book book = realm.where(Book.class)
                .equalTo("userId", userId)
                .equalTo("bookId", bookId).findFirst();
        if (book != null) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Stores a UserRelated row that holds only the user id, and always returns true.
     */
    public boolean addUserRelatedContent(String userId) {

        UserRelated userRelated = new UserRelated();
        userRelated.setUserId(userId);
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(userRelated);
        realm.commitTransaction();

        return true;
    }

    public boolean addRelatedContent(RelatedContent relatedContent) {

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(relatedContent);
        realm.commitTransaction();

        return true;
    }

    /**
     * Only replaces entries already stored for this user. For each stored entry with the same
     * bookId, every entry with that bookId is deleted and the new one is added. If none matches,
     * nothing is written, yet the result is still true.
     */
    public boolean updateRelatedContent(RelatedContent relatedContent, String userId) {

        ArrayList<RelatedContent> lstBook = new ArrayList<>();
        lstBook = getRelatedBook(userId);

        for (int i = 0; i < lstBook.size(); i++) {
            if (relatedContent.getBookId().equals(lstBook.get(i).getBookId())) {
                deleteRelateContent(relatedContent.getBookId());
                addRelatedContent(relatedContent);
            }
        }

        return true;
    }

    /**
     * Deletes the entries that share the bookId of the first stored entry for this user, then
     * saves the new one. With no stored entries, get(0) throws IndexOutOfBoundsException.
     */
    public boolean addMaxRelatedContent(RelatedContent relatedContent, String userId) {

        ArrayList<RelatedContent> lstBook = new ArrayList<>();
        lstBook = getRelatedBook(userId);

        deleteRelateContent(lstBook.get(0).getBookId());

        realm.beginTransaction();
        realm.copyToRealmOrUpdate(relatedContent);
        realm.commitTransaction();

        return true;
    }

    /**
     * Filters on bookId only, so matching entries of every user are removed.
     */
    public boolean deleteRelateContent(String bookId) {

        RealmResults<RelatedContent> relatedContentResults = realm.where(RelatedContent.class).equalTo("bookId", bookId).findAll();

        if (relatedContentResults.size() > 0) {
            realm.beginTransaction();
            relatedContentResults.deleteAllFromRealm();
            realm.commitTransaction();

            return true;
        } else {
            return false;
        }

    }

    public boolean isRelatedExist(String userId, String bookId) {

        RelatedContent relatedContent = realm.where(RelatedContent.class)
                .equalTo("userId", userId)
                .equalTo("bookId", bookId).findFirst();
        if (relatedContent != null) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Lists detached copies of every related entry stored for the user, in the order Realm returns
     * them; addMaxRelatedContent drops the first of these.
     */
    public ArrayList<RelatedContent> getRelatedBook(String userId) {

        ArrayList<RelatedContent> lstBook = new ArrayList<>();
        RealmResults<RelatedContent> bookResults = realm.where(RelatedContent.class)
                .equalTo("userId", userId)
                .equalTo("userId", userId).findAll();

        lstBook.addAll(realm.copyFromRealm(bookResults));

        return lstBook;
    }

}
