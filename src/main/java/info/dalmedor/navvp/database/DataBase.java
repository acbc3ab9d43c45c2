/*
 * Manages a SQLite file named "translation" that is copied from the app's assets when it is absent
 * from the device. The file holds RECENT and FAVOURITE tables of word and meaning pairs, and two
 * methods read values by key from a "data" table. createDatabase must run before the other calls
 * if the copied file is wanted. Otherwise the helper creates a new file and onCreate builds only
 * the two word tables. Add and delete methods open a writable handle and close it when done. The
 * list readers store their handle in myDataBase, and closeDataBase closes that handle along with
 * the helper.
 */
package info.dalmedor.navvp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import info.dalmedor.navvp.WordModel.WordModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataBase extends SQLiteOpenHelper {


    /**
     * Raising this makes the helper call onUpgrade, which is empty, so existing tables are left
     * unchanged.
     */
    private static final int DATABASE_VERSION = 2;

    // Database Name
    private static final String DATABASE_NAME = "translation";

    private static final String TABLE_RECENT = "RECENT";
    private static final String TABLE_FAVOURITE = "FAVOURITE";

    private static final String KEY_RECENT_WORD = "recentWord";
    private static final String KEY_RECENT_Meaning = "recentMeaning";

    private static final String KEY_FAVOURITE_WORD = "favouriteWord";
    private static final String KEY_FAVOURITE_Meaning = "favouriteMeaning";


    /**
     * The word column is the primary key, so each word appears at most once in each table.
     */
    String CREATE_RECENT_TABLE = "CREATE TABLE " + TABLE_RECENT + "(" + KEY_RECENT_WORD +
            " TEXT PRIMARY KEY ," + KEY_RECENT_Meaning + " TEXT )";

    String CREATE_FAVOURITE_TABLE = "CREATE TABLE " + TABLE_FAVOURITE + "(" + KEY_FAVOURITE_WORD +
            " TEXT PRIMARY KEY," + KEY_FAVOURITE_Meaning + " TEXT )";


    public static final String DATABASE_PATH = "/data/data/com.dicthub.englishwelshtranslator/databases/";


    private SQLiteDatabase myDataBase;

    private final Context context;

    public DataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }


    // Copies the bundled database from assets when it is not yet on the device
    public void createDatabase() {
        // Only the file's existence is checked, not its contents.
        boolean dbExist = checkDataBase();

        if (!dbExist) {
            // Opening once makes the helper create the databases directory and file. Closing
            // before the copy means no handle is open while the asset bytes overwrite that file.
            this.getReadableDatabase();

            try {
                this.close();
                copyDataBase();
            } catch (IOException e) {
                // The IOException is turned into an unchecked Error, so callers are not made to
                // catch it.
                throw new Error("Error copying database");
            }
        }
    }

    private boolean checkDataBase() {
        boolean exists = false;

        try {
            // This resolves the same path that copyDataBase writes to and openDatabase opens.
            String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
            File file = new File(myPath);
            exists = file.exists();
        } catch (SQLiteException e) {

        }

        return exists;
    }


    private void copyDataBase() throws IOException {

        String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();

        OutputStream myOutput = new FileOutputStream(outFileName);
        InputStream myInput = context.getAssets().open(DATABASE_NAME);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; a 2,500-byte asset is copied as
        // 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myInput.close();
        myOutput.flush();
        myOutput.close();

    }

    public String checker(String check) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The "data" table is not made by onCreate, so this read depends on the copied asset file.
        // Column index 1 is the row's second column.
        String selectQuery = "SELECT * FROM data where key = 'first'";
        Cursor cursor = db.rawQuery(selectQuery, null);
        String first = null;
        try {

            // Each matching row overwrites first, so the last match wins; null is returned when no
            // row matches.
            if (cursor.moveToFirst()) {
                do {

                    first = cursor.getString(1);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        } finally {
            cursor.close();
        }
        return first;
    }

    public void openDatabase() {
        String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
        // Opens the file read-write directly, outside the helper's version handling. The handle is
        // kept in myDataBase so closeDataBase can close it.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public synchronized void closeDataBase() {

        // myDataBase stays null until openDatabase or a list reader has run.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the helper creates a new file, for example the empty file made in
        // createDatabase before the asset copy replaces it.
        Log.d("alex_go", "db upgrade");
        db.execSQL(CREATE_RECENT_TABLE);
        db.execSQL(CREATE_FAVOURITE_TABLE);

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    public boolean addRecent(WordModel word) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Inserting Row
        ContentValues row = new ContentValues();

        row.put(KEY_RECENT_WORD, word.getWord());
        row.put(KEY_RECENT_Meaning, word.getMeaning());

        // insert reports a duplicate word by returning -1 instead of throwing; that result is not
        // used, so the method returns true either way.
        db.insert(TABLE_RECENT, null, row);
        db.close(); // Closing database connection

        return true;
    }


    public int deleteAllRecent() {
        SQLiteDatabase db = this.getWritableDatabase();

        // Every row is removed but the table stays; the method returns 0 in every case.
        db.execSQL("delete from " + TABLE_RECENT);
        db.close();
        return 0;
    }

    //Get All Recents
    public List<WordModel> getAllRecentWord() {
        List<WordModel> itemsList = new ArrayList<WordModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM  " + TABLE_RECENT + ";";
        // The handle is stored in myDataBase and left open, so closeDataBase is what closes it.
        myDataBase = this.getWritableDatabase();

        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        // An exception while reading ends the loop without being reported; rows already added are
        // still returned, in SQLite's scan order since there is no ORDER BY.
        try {


            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    WordModel item = new WordModel();
                    Log.d("word", "word= " + cursor.getString(0));
                    // Column 0 is the word and column 1 the meaning, matching the CREATE
                    // statement's order.
                    item.setWord(cursor.getString(0));
                    item.setMeaning(cursor.getString(1));

                    // Adding word to list
                    itemsList.add(item);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            cursor.close();
        }
        return itemsList;
    }




    public boolean addFavourite(WordModel word) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Inserting Row
        ContentValues row = new ContentValues();

        row.put(KEY_FAVOURITE_WORD, word.getWord());
        row.put(KEY_FAVOURITE_Meaning, word.getMeaning());


        db.insert(TABLE_FAVOURITE, null, row);
        db.close(); // Closing database connection
        return true;

    }

    public int deleteFromFavourite(String word) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes by exact word and returns the number of rows removed, which is 0 or 1 because
        // the word is the primary key.
        int i = db.delete(TABLE_FAVOURITE, KEY_FAVOURITE_WORD + " = ?",
                new String[]{String.valueOf(word)});
        db.close();
        return i;
    }

    public int checkerInDb(String word) {

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT favouriteWord FROM FAVOURITE where favouriteWord = ?";
        Cursor cursor = db.rawQuery(selectQuery,
                new String[]{String.valueOf(word)});
        // Because the word is the primary key, the count is 0 or 1, so callers can treat any
        // nonzero result as "is a favourite".
        int cursorCount = cursor.getCount();
        cursor.close();

        return cursorCount;
    }

    //Get All favourite
    public List<WordModel> getAllFavouriteWord() {
        List<WordModel> itemsList = new ArrayList<WordModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM  " + TABLE_FAVOURITE + ";";
        // As with recent words, this handle is kept in myDataBase for closeDataBase.
        myDataBase = this.getWritableDatabase();

        Cursor cursor = myDataBase.rawQuery(selectQuery, null);
        try {
            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    WordModel item = new WordModel();
                    Log.d("alexword", "word= " + cursor.getString(0));
                    item.setWord(cursor.getString(0));
                    item.setMeaning(cursor.getString(1));

                    // Adding word to list
                    itemsList.add(item);
                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
        } finally {
            cursor.close();
        }
        return itemsList;
    }

    public String toclean(String check) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Works the same way as checker but reads the row whose key is 'second'.
        String selectQuery = "SELECT * FROM data where key = 'second'";
        Cursor cursor = db.rawQuery(selectQuery, null);
        String second = null;
        try {

            if (cursor.moveToFirst()) {
                do {

                    second = cursor.getString(1);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {

        } finally {
            cursor.close();
        }
        return second;
    }


}
