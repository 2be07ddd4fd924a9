/*
 * Tests the special weapons and the sound through the same running window as GameFieldTest, using
 * its start, onEdt, waitFor, menuItem and cell helpers. It also builds DeepBomb, Sonar and Target
 * objects directly to check their target lists and equality. Animated attacks run on gf.timer, so
 * these tests fire them on the event thread and poll until the timer stops before checking the
 * board. Cells are counted by value range: 3 for shot water, 41 to 65 for hit or sunk ship cells,
 * and 61 to 65 for sunk ones alone.
 */
package torpedo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static torpedo.GameFieldTest.cell;
import static torpedo.GameFieldTest.menuItem;
import static torpedo.GameFieldTest.onEdt;
import static torpedo.GameFieldTest.start;
import static torpedo.GameFieldTest.waitFor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A speciális támadások (légicsapás, mélytengeri bomba, szonár) és a hangok tesztjei.
 */
class SpecialAttacksTest {

    @TempDir
    Path home;

    /** A mezők száma, amelyek értéke a két határ között van. */
    static int count(int[][] board, int min, int max) {
        // Flattens all rows and counts values within the inclusive range min to max.
        return (int) Arrays.stream(board).flatMapToInt(Arrays::stream).filter(v -> v >= min && v <= max).count();
    }

    @Test
    void airStrikeBombsDistinctCells() throws Exception {
        GameField gf = start(home);
        onEdt(() -> {
            menuItem(gf, "16 X 20 MINDENT BELE").doClick();
            gf.buttonAirStrike.doClick();
            // The default life for 320 cells is 37, and the air strike costs one of them.
            assertEquals(36, gf.lifeLeft);
            // This preset has a single air strike, so the button turns off after one use.
            assertFalse(gf.buttonAirStrike.isEnabled());
        });
        // Bombs keep falling while the timer runs, so the board is only checked once it stops.
        waitFor(() -> !gf.timer.isRunning());
        onEdt(() -> {
            // 16x20 / 20 = 16 bomba, mind más mezőre: vízre (3) vagy hajóra (41..65).
            assertEquals(16, count(gf.boardbg, 3, 3) + count(gf.boardbg, 41, 65));
            // Találatonként 1 pont, elsüllyedt hajónként a hossza: elsüllyedt rekeszenként még 1.
            assertEquals(count(gf.boardbg, 41, 65) + count(gf.boardbg, 61, 65), gf.score);
        });
    }

    @Test
    void deepBombSinksOneCellShipsInRange() throws Exception {
        GameField gf = start(home);
        onEdt(() -> {
            menuItem(gf, "16 X 20 MINDENT BELE").doClick();
            // Value 21 marks an intact one-cell ship.
            int[] ship = cell(gf, v -> v == 21);
            // The button only arms the deep bomb; the next board click chooses where it lands.
            gf.buttonDeepBomb.doClick();
            gf.buttons[ship[0]][ship[1]].doClick();
            assertEquals(61, gf.boardbg[ship[0]][ship[1]]);
            // Like the air strike, the deep bomb costs one life: 37 down to 36.
            assertEquals(36, gf.lifeLeft);
            assertEquals(4, gf.specialsLeft[1]);
            // Each one-cell ship the bomb sinks scores 2: one for the hit and one for its length.
            assertEquals(2 * count(gf.boardbg, 61, 61), gf.score);
            // A következő kattintás már sima lövés.
            int[] water = cell(gf, v -> v < 3);
            gf.buttons[water[0]][water[1]].doClick();
            assertEquals(3, gf.boardbg[water[0]][water[1]]);
        });
    }

    @Test
    void sonarShowsHiddenShipsForAWhile() throws Exception {
        GameField gf = start(home);
        // An array holder lets the coordinates picked inside the event-thread lambda be used by
        // later lambdas.
        int[][] ship = new int[1][];
        onEdt(() -> {
            menuItem(gf, "12 X 16 SZONÁR JÁTÉK").doClick();
            ship[0] = cell(gf, v -> v > 20);
            gf.buttonSonar.doClick();
            gf.buttons[ship[0][0]][ship[0][1]].doClick();
            // Using the sonar takes 5 points off the score.
            assertEquals(-5, gf.score);
            assertEquals(4, gf.specialsLeft[2]);
        });
        // While the timer runs, the ship cell is shown marked with "*".
        waitFor(() -> "*".equals(gf.buttons[ship[0][0]][ship[0][1]].getText()));
        waitFor(() -> !gf.timer.isRunning());
        onEdt(() -> {
            assertEquals("", gf.buttons[ship[0][0]][ship[0][1]].getText());
            // The sonar only reveals cells: no water or ship cell ends up shot.
            assertEquals(0, count(gf.boardbg, 3, 3) + count(gf.boardbg, 41, 65));
        });
    }

    @Test
    void targetDrawnTwiceIsFound() {
        // Targets compare by coordinate values in order, so (2, 3) and (3, 2) differ.
        assertTrue(List.of(new Target(new int[]{2, 3})).contains(new Target(new int[]{2, 3})));
        assertFalse(List.of(new Target(new int[]{2, 3})).contains(new Target(new int[]{3, 2})));
        Set<Target> set = new HashSet<>(List.of(new Target(new int[]{4, 5})));
        // A HashSet lookup of an equal but new Target succeeds only if hashCode agrees with
        // equals.
        assertTrue(set.contains(new Target(new int[]{4, 5})));
    }

    @Test
    void rangesStopAtTheBoardEdges() {
        int[][] board = new int[10][10];
        board[2][0] = 21;
        board[3][0] = 21;
        // The bomb lands in the corner. Of the two one-cell-valued cells below it, only one lies
        // in range.
        DeepBomb deepBomb = new DeepBomb(board, new int[]{0, 0});
        deepBomb.hitList();
        // Cells of the range that would fall outside the board are left out, in the order hitList
        // builds them.
        assertEquals("DeepBomb: [0-0, 0-1, 0-2, 1-1, 1-2, 2-1, 1-0, 2-0]", deepBomb.toString(deepBomb.getTargetList()));
        // (3,0) is outside the bomb's range, so only (2,0) is destroyed.
        assertEquals("DeepBomb: [2-0]", deepBomb.toString(deepBomb.getDestroyedByBombList()));

        Sonar sonar = new Sonar(board, new int[]{9, 9});
        List<List<Integer[]>> directions = sonar.getSeparatedSonarList();
        // Each of the eight direction lists starts at the origin; the five pointing off the board
        // from this corner hold only the origin.
        String[] expected = {"[9-9, 8-9, 7-9]", "[9-9]", "[9-9]", "[9-9]", "[9-9]", "[9-9]",
            "[9-9, 9-8, 9-7]", "[9-9, 8-8, 8-7, 7-8]"};
        for (int i = 0; i < 8; i++) {
            assertEquals("sonar: " + expected[i], sonar.toString(directions.get(i)));
        }
    }

    /** Az éppen szóló hangok szálainak száma. */
    static long soundThreads() {
        // Counts every live thread that has a stack frame from a class whose name starts with
        // torpedo.Sound.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith("torpedo.Sound"))).count();
    }

    @Test
    void soundsPlayFromTheJarAndSwitchOff() throws Exception {
        GameField gf = start(home);
        PrintStream err = System.err;
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // Captures stderr so any error printed while a sound loads or plays fails the test.
        System.setErr(new PrintStream(errors, true));
        try {
            onEdt(() -> {
                int[] water = cell(gf, v -> v < 3);
                gf.buttons[water[0]][water[1]].doClick();
            });
            // Sound plays on its own thread, so the test waits for one to appear and then for all
            // to finish.
            waitFor(() -> soundThreads() > 0);
            waitFor(() -> soundThreads() == 0);
            assertEquals("", errors.toString());

            onEdt(() -> {
                // Toggles sound off before the next miss.
                menuItem(gf, "HANGOK").doClick();
                int[] water = cell(gf, v -> v < 3);
                gf.buttons[water[0]][water[1]].doClick();
            });
            // Gives a sound thread time to start if one were going to.
            Thread.sleep(300);
            assertEquals(0, soundThreads());
        } finally {
            // Restores stderr even when an assertion fails.
            System.setErr(err);
        }
    }
}
