/*
 * Fills the LibraryDatabaseHelper singleton with four designs through addForm, then builds query
 * Datum objects that hold only the answers under test and compares the ids found with the expected
 * ones. The tests cover technology names and codes, named and yes/no fields, room-size bands, door
 * and window totals, and answers written in Nepali.
 */
package com.meltetec.questionanswer.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.meltetec.host.AppHost;
import com.meltetec.questionanswer.server_response.Datum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The design search as the form's answers reach it (HashMapDesignSpecs maps them). */
@RunWith(RobolectricTestRunner.class)
public class LibraryDatabaseHelperTest {

    private final AppHost host = new AppHost(true);
    private LibraryDatabaseHelper database;

    @Before
    public void setUp() {
        // Clearing the static instance makes getDatabaseHelper build a new helper for this test
        // instead of returning one from an earlier test; the last test checks that later calls
        // return this same object.
        LibraryDatabaseHelper.databaseHelper = null;
        database = LibraryDatabaseHelper.getDatabaseHelper();
    }

    /** A stored design: id, technology, band, pillars, rooms, attic, porch, corridor, length, width, doors f/b/l/r, windows f/b/l/r, roof. */
    private void design(String... v) {
        Datum d = new Datum();
        d.setId(v[0]);
        // The code comes from the id, so id 3 gives D3 and each design gets a distinct code.
        d.setCode("D" + v[0]);
        d.setTechnology(v[1]);
        d.setBand(v[2]);
        d.setPillarsNo(v[3]);
        d.setRoomsNo(v[4]);
        d.setAttic(v[5]);
        d.setPorch(v[6]);
        d.setCorridor(v[7]);
        d.setRoomLength(v[8]);
        d.setRoomWidth(v[9]);
        d.setFrontDoor(v[10]);
        d.setBackDoor(v[11]);
        d.setLeftDoor(v[12]);
        d.setRightDoor(v[13]);
        d.setFrontWindow(v[14]);
        d.setBackWindow(v[15]);
        d.setLeftWindow(v[16]);
        d.setRightWindow(v[17]);
        d.setRoof(v[18]);
        database.addForm(d);
    }

    /**
     * Every other answer stays as a new Datum leaves it, and the tests expect such an answer not
     * to narrow the search.
     */
    private static Datum answers(String technology) {
        Datum q = new Datum();
        q.setTechnology(technology);
        return q;
    }

    /** The ids of the designs that match, in table order ("" for none). */
    private String found(Datum q) {
        // A zero count returns before the list is read, so the empty list for no match is asserted
        // on its own in the first test.
        if (database.getNumberLibrary(q, false) == 0) {
            return "";
        }
        List<String> ids = new ArrayList<>();
        for (Datum d : database.getMatchingDesignList(q, false)) {
            ids.add(d.getId());
        }
        return String.join(",", ids);
    }

    private void library() {
        // Designs 1 to 3 use technology smm and design 4 rcc, so no smm query can reach design 4.
        // Summed over the four sides, design 1 has 1 door and 4 windows, design 2 has 2 and 6,
        // design 3 has 3 and 7, and design 4 has 2 and 7.
        design("1", "smm", "timber", "0", "2", "no", "yes", "no", "10.99", "9", "1", "0", "0", "0", "2", "1", "1", "0", "timber truss");
        design("2", "smm", "rcc", "0", "3", "yes", "no", "yes", "11", "12.99", "1", "1", "0", "0", "2", "2", "1", "1", "metal truss");
        design("3", "smm", "rcc", "0", "3", "no", "yes", "no", "13", "11", "1", "1", "1", "0", "3", "2", "1", "1", "slab");
        design("4", "rcc", "rcc", "6", "3", "no", "yes", "yes", "12.5", "13.5", "1", "1", "0", "0", "3", "2", "1", "1", "terrace");
    }

    @Test
    public void eachAnswerGivenNarrowsTheSearchAndAnAnswerLeftOutDoesNot() {
        library();
        assertEquals("1,2,3", found(answers("Stone masonry in mud mortar")));
        assertEquals("4", found(answers("RCC frame")));
        assertEquals("", found(answers("Confined masonry")));
        assertTrue(database.getMatchingDesignList(answers("Confined masonry"), false).isEmpty());

        // Each row is field, answer and expected ids among the smm designs; Terrace finds nothing
        // because the only terrace roof is on design 4, whose technology is rcc.
        String[][] filters = {{"band", "RCC band", "2,3"}, {"band", "Timber band", "1"}, {"attic", "Yes", "2"},
                {"rooms", "3", "2,3"}, {"porch", "No", "2"}, {"corridor", "Yes", "2"}, {"roof", "Slab", "3"}, {"roof", "Terrace", ""}};
        for (String[] f : filters) {
            Datum q = answers("Stone masonry in mud mortar");
            switch (f[0]) {
                case "band": q.setBand(f[1]); break;
                case "attic": q.setAttic(f[1]); break;
                case "rooms": q.setRoomsNo(f[1]); break;
                case "porch": q.setPorch(f[1]); break;
                case "corridor": q.setCorridor(f[1]); break;
                default: q.setRoof(f[1]);
            }
            assertEquals(f[0] + " " + f[1], f[2], found(q));
        }
        // Design 4 alone has pillars, 6 of them, so 6 finds it and 8 finds nothing.
        Datum pillars = answers("RCC frame");
        pillars.setPillarsNo("6");
        assertEquals("4", found(pillars));
        pillars.setPillarsNo("8");
        assertEquals("", found(pillars));
    }

    @Test
    public void roomSizesFallInBandsAndDoorsAndWindowsCountInTotal() {
        library();
        // Lengths are 10.99, 11 and 13 for designs 1 to 3, so 10.99 and 11 fall on either side of
        // the a/b edge and 13 falls in c.
        String[][] lengths = {{"a", "1"}, {"b", "2"}, {"c", "3"}};
        for (String[] band : lengths) {
            Datum q = answers("smm");
            q.setRoomLength(band[0]);
            assertEquals("length " + band[0], band[1], found(q));
        }
        // Widths are 9, 12.99 and 11, so 11 and 12.99 both fall in b, and no smm design is in c
        // because the 13.5 width belongs to design 4.
        String[][] widths = {{"a", "1"}, {"b", "2,3"}, {"c", ""}};
        for (String[] band : widths) {
            Datum q = answers("smm");
            q.setRoomWidth(band[0]);
            assertEquals("width " + band[0], band[1], found(q));
        }
        // Two doors with seven windows finds nothing: design 2 has 2 doors but 6 windows, and
        // design 3 has 7 windows but 3 doors.
        String[][] totals = {{"1", "", "1"}, {"2", "", "2"}, {"3", "", "3"}, {"", "4", "1"}, {"", "6", "2"}, {"2", "7", ""}, {"3", "7", "3"}};
        for (String[] t : totals) {
            Datum q = answers("smm");
            // Only the front fields are set, yet the expected ids show they are matched against
            // the sum of all four sides.
            q.setFrontDoor(t[0]);
            q.setFrontWindow(t[1]);
            assertEquals("doors " + t[0] + " windows " + t[1], t[2], found(q));
        }
    }

    @Test
    public void nepaliAnswersFindWhatTheirEnglishOnesFind() {
        library();
        // Expecting id 3 ties these answers to design 3, the only smm design with 3 doors and 7
        // windows, an rcc band, 3 rooms, no attic, a porch and a slab roof.
        Datum q = answers("माटोको जोडाइमा ढुंगाको गारो");
        q.setBand("आर.सी.सी. ब्यान्ड");
        q.setAttic("छैन");
        q.setRoomsNo("३");
        q.setPorch("छ");
        q.setFrontDoor("३");
        q.setFrontWindow("७");
        q.setRoof("स्ल्याब");
        assertEquals("3", found(q));
        // Design 4 has 6 pillars and a terrace roof, so these answers must find it.
        Datum rcc = answers("आर.सी.सी. फ्रेम");
        rcc.setPillarsNo("६");
        rcc.setRoof("कौसी");
        assertEquals("4", found(rcc));
        assertSame(database, LibraryDatabaseHelper.getDatabaseHelper());
    }
}
