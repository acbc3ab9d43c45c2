/*
 * Tests of DataBase on an activity set up by Robolectric. They cover the bundled values read
 * through checker and toclean, recent words kept in insertion order until deleteAllRecent, and
 * favourites that can be looked up, deleted and listed. The tests also check that a favourite
 * survives a second launch, which calls createDatabase again. WordModel values are built with the
 * word helper.
 */
package info.dalmedor.navvp.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import info.dalmedor.navvp.MainActivity;
import info.dalmedor.navvp.WordModel.WordModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {
    /**
     * One database per test instance, since JUnit makes a new instance for each method.
     */
    private final DataBase db = new DataBase(Robolectric.setupActivity(MainActivity.class));

    private static WordModel word(String word, String meaning) {
        WordModel model = new WordModel();
        model.setWord(word);
        model.setMeaning(meaning);
        return model;
    }

    @Test
    public void bundledValuesAreReadAndKeptOnTheNextLaunch() {
        // openDatabase and closeDataBase bracket the two bundled reads; the add and get calls
        // below are made without them.
        db.openDatabase();
        assertEquals("first value", db.checker(null));
        assertEquals("second value", db.toclean(null));
        db.closeDataBase();

        db.addFavourite(word("hello", "helo"));
        // Relaunching runs createDatabase again; the favourite is still found, so that call keeps
        // rows added earlier.
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(1, db.checkerInDb("hello"));
    }

    @Test
    public void recentWordsComeBackWithTheirMeaningsUntilCleared() {
        db.addRecent(word("hello", "helo"));
        db.addRecent(word("thanks", "diolch"));

        List<WordModel> recent = db.getAllRecentWord();
        assertEquals(2, recent.size());
        // Index 1 holds the second word added, so the list comes back in insertion order.
        assertEquals("thanks", recent.get(1).getWord());
        assertEquals("diolch", recent.get(1).getMeaning());

        db.deleteAllRecent();
        assertTrue(db.getAllRecentWord().isEmpty());
    }

    @Test
    public void favouritesAreFoundDeletedAndListed() {
        db.addFavourite(word("hello", "helo"));
        db.addFavourite(word("thanks", "diolch"));
        assertEquals(1, db.checkerInDb("hello"));
        // checkerInDb gives 1 for a stored favourite and 0 for a missing one.
        assertEquals(0, db.checkerInDb("goodbye"));

        assertEquals(1, db.deleteFromFavourite("hello"));
        // The return is the number of rows removed: 1 the first time, 0 when the word is already
        // gone.
        assertEquals(0, db.deleteFromFavourite("hello"));

        List<WordModel> favourites = db.getAllFavouriteWord();
        assertEquals(1, favourites.size());
        assertEquals("thanks", favourites.get(0).getWord());
        assertEquals("diolch", favourites.get(0).getMeaning());
    }
}
