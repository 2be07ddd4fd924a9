/*
 * Drives the Swing game end to end: each test points user.home at a fresh temp directory, launches
 * GameField.main and waits for its window. It then clicks buttons and menu items on the event
 * thread and reads the window's board, life, score and label fields directly. The static helpers
 * poll for windows and conditions, search component trees including menu contents, and pick cells
 * by their board value; SpecialAttacksTest reuses them. Board values seen here are below 3 for
 * untouched water and 3 for shot water. Values in the 20s are intact ship cells, the 40s hit cells
 * and the 60s sunk cells, and value % 20 is the ship's length.
 */
package torpedo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A főablak és a játék menetének tesztjei: indulás, alapjátékok, lövések, játék vége.
 */
class GameFieldTest {

    /**
     * Menu items are found by their localized text, looked up in this bundle under Hungarian keys.
     */
    static final ResourceBundle locale = ResourceBundle.getBundle("torpedo/locale");

    /**
     * JUnit gives every test its own empty directory, so the high score file from one test never
     * leaks into another.
     */
    @TempDir
    Path home;

    /** Elindítja a programot úgy, ahogy a main teszi, a megadott saját könyvtárral. */
    static GameField start(Path home) throws Exception {
        // Set before main so the game keeps its home data, including the high score file read
        // later, inside the temp directory.
        System.setProperty("user.home", home.toString());
        // Windows left by earlier tests are disposed first, so showing can only find the newly
        // started GameField.
        onEdt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
        // The window may appear after main returns, so showing polls for it instead of expecting
        // it right away.
        GameField.main(new String[0]);
        return (GameField) showing(w -> w instanceof GameField);
    }

    static void onEdt(Runnable runnable) throws Exception {
        SwingUtilities.invokeAndWait(runnable);
    }

    /** Megvárja a feltételnek megfelelő látható ablakot. */
    static Window showing(Predicate<Window> condition) throws Exception {
        // Up to 200 tries 50 ms apart, about 10 seconds in all.
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                if (window.isShowing() && condition.test(window)) {
                    return window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no such window");
    }

    /** Megvárja, hogy a feltétel a Swing szálon teljesüljön. */
    static void waitFor(BooleanSupplier condition) throws Exception {
        // A one-element array lets the lambda run on the event thread hand its result back to this
        // thread.
        boolean[] ok = new boolean[1];
        for (int i = 0; i < 200 && !ok[0]; i++) {
            Thread.sleep(50);
            // The condition reads Swing state, so it is evaluated on the event thread, after a 50
            // ms sleep each round.
            onEdt(() -> ok[0] = condition.getAsBoolean());
        }
        // Fails if the condition never held within about 10 seconds.
        assertTrue(ok[0]);
    }

    /** Az első komponens a komponensfában (menükben is), amelyre a feltétel teljesül. */
    static Component find(Container root, Predicate<Component> condition) {
        // A JMenu holds its items in its popup menu rather than among its own children, so
        // getMenuComponents is needed to reach menu items. The search is depth first.
        for (Component component : root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents()) {
            // A matching component is returned before its children are searched.
            Component found = condition.test(component) ? component
                    : component instanceof Container ? find((Container) component, condition) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Az adott szövegű gomb (vagy menüpont) a komponensfában. */
    static AbstractButton button(Container root, String text) {
        return (AbstractButton) find(root,
                c -> c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()));
    }

    /** A főablak menüpontja a szövege kulcsa szerint. */
    static JMenuItem menuItem(GameField gf, String key) {
        return (JMenuItem) button(gf.getJMenuBar(), locale.getString(key));
    }

    /** Az első mező, amelynek értékére a feltétel teljesül. */
    static int[] cell(GameField gf, IntPredicate condition) {
        // Row-major scan, so the match returned is the topmost one, and the leftmost within that
        // row.
        for (int r = 0; r < gf.boardbg.length; r++) {
            for (int c = 0; c < gf.boardbg[r].length; c++) {
                if (condition.test(gf.boardbg[r][c])) {
                    return new int[]{r, c};
                }
            }
        }
        throw new AssertionError("no such cell");
    }

    /**
     * A tábla hajói hosszuk szerint megszámolva. Minden (sarkon át is) összefüggő hajórész egy
     * egyenes, egyforma értékű, épp olyan hosszú hajó kell legyen: így a hajók nem érintkeznek.
     */
    static int[] ships(int[][] board) {
        // Indexed by ship length, 1 to 5.
        int[] count = new int[6];
        boolean[][] seen = new boolean[board.length][board[0].length];
        for (int r = 0; r < board.length; r++) {
            for (int c = 0; c < board[0].length; c++) {
                if (board[r][c] > 20 && !seen[r][c]) {
                    // Holds min row, min column, max row, max column, then the number of cells
                    // reached.
                    int[] box = {r, c, r, c, 0};
                    visit(board, seen, r, c, board[r][c], box);
                    // For example, value 24 gives length 4.
                    int k = board[r][c] % 20;
                    assertEquals(k, box[4]);
                    // A horizontal ship on columns 2 to 4 of one row gives max(0, 2) + 1 = 3.
                    assertEquals(k, Math.max(box[2] - box[0], box[3] - box[1]) + 1);
                    // The ship must lie in a single row or a single column.
                    assertTrue(box[0] == box[2] || box[1] == box[3]);
                    count[k]++;
                }
            }
        }
        return count;
    }

    private static void visit(int[][] board, boolean[][] seen, int r, int c, int value, int[] box) {
        // Flood fill stops outside the board, at cells already seen, and at water (values up to
        // 20).
        if (r < 0 || c < 0 || r >= board.length || c >= board[0].length || seen[r][c] || board[r][c] <= 20) {
            return;
        }
        // Neighbours include diagonals, so a ship of another value touching this one, even at a
        // corner, fails here.
        assertEquals(value, board[r][c]);
        seen[r][c] = true;
        box[0] = Math.min(box[0], r);
        box[1] = Math.min(box[1], c);
        box[2] = Math.max(box[2], r);
        box[3] = Math.max(box[3], c);
        box[4]++;
        for (int dr = -1; dr <= 1; dr++) {
            for (int dc = -1; dc <= 1; dc++) {
                // The dr = dc = 0 call returns at once because the cell is already marked seen.
                visit(board, seen, r + dr, c + dc, value, box);
            }
        }
    }

    @Test
    void startOpensStandardGame() throws Exception {
        GameField gf = start(home);
        onEdt(() -> {
            assertEquals(locale.getString("TORPEDÓ"), gf.getTitle());
            assertEquals(10, gf.buttons.length);
            assertEquals(10, gf.buttons[0].length);
            assertEquals(15, gf.lifeLeft);
            assertEquals(System.getProperty("user.name"), gf.labelPlayer.getText());
            // setDefaultShips returns the expected ship count for each length.
            assertArrayEquals(GameField.setDefaultShips(100), ships(gf.boardbg));
            int[] ship = cell(gf, v -> v > 20);
            // Each button carries the board value of its own cell.
            assertEquals(gf.boardbg[ship[0]][ship[1]], gf.buttons[ship[0]][ship[1]].getBoardbgValue());
        });
    }

    @Test
    void defaultsFollowTheRules() {
        assertEquals(15, GameField.setDefaultLife(100));
        assertEquals(37, GameField.setDefaultLife(320));
        // Index is ship length: on 320 cells, 14 one-cell ships down to 2 five-cell ships.
        assertArrayEquals(new int[]{0, 14, 7, 5, 3, 2}, GameField.setDefaultShips(320));
    }

    @Test
    void presetGamesPlaceTheirShipsApart() throws Exception {
        GameField gf = start(home);
        // Each row holds the menu key, rows, columns, and the specialsLeft expected right after
        // start.
        Object[][] presets = {
            {"10 X 10 STANDARD JÁTÉK", 10, 10, new int[]{0, 0, 0}},
            {"12 X 16 SZONÁR JÁTÉK", 12, 16, new int[]{0, 0, 5}},
            {"16 X 20 MINDENT BELE", 16, 20, new int[]{1, 5, 5}}};
        for (Object[] preset : presets) {
            onEdt(() -> {
                menuItem(gf, (String) preset[0]).doClick();
                int area = (int) preset[1] * (int) preset[2];
                assertEquals(preset[1], gf.boardbg.length);
                // Columns are checked on the button grid, rows on the board, so both are sized
                // from the preset.
                assertEquals(preset[2], gf.buttons[0].length);
                assertEquals(GameField.setDefaultLife(area), gf.lifeLeft);
                assertArrayEquals((int[]) preset[3], gf.specialsLeft);
                // The third specials entry counts sonars, and the sonar button is enabled only
                // while it is positive.
                assertEquals(((int[]) preset[3])[2] > 0, gf.buttonSonar.isEnabled());
                assertArrayEquals(GameField.setDefaultShips(area), ships(gf.boardbg));
            });
        }
    }

    @Test
    void shotsMissHitSinkAndRepeat() throws Exception {
        GameField gf = start(home);
        onEdt(() -> {
            int[] water = cell(gf, v -> v < 3);
            gf.buttons[water[0]][water[1]].doClick();
            assertEquals(3, gf.boardbg[water[0]][water[1]]);
            // A miss costs one life.
            assertEquals(14, gf.lifeLeft);
            // Shooting water that was already shot costs another life.
            gf.buttons[water[0]][water[1]].doClick();
            assertEquals(13, gf.lifeLeft);

            // A 4 hosszú hajó: az első rekeszétől jobbra vagy lefelé folytatódik.
            int[] ship = cell(gf, v -> v == 24);
            // down is 0 when the right neighbour is also 24. Because ships never touch, that
            // neighbour is the same ship, and the row-major search lands on its left or top end.
            // The loop then steps right (i * (1 - down)) or downward (i * down).
            int down = ship[1] + 1 < 10 && gf.boardbg[ship[0]][ship[1] + 1] == 24 ? 0 : 1;
            gf.buttons[ship[0]][ship[1]].doClick();
            assertEquals(44, gf.boardbg[ship[0]][ship[1]]);
            assertEquals(Color.GREEN, gf.buttons[ship[0]][ship[1]].getBackground());
            // A hit scores one point and costs no life.
            assertEquals(1, gf.score);
            for (int i = 1; i < 4; i++) {
                gf.buttons[ship[0] + i * down][ship[1] + i * (1 - down)].doClick();
            }
            // Sinking changes the cell from 44 to 64. The score of 8 is 4 hits plus 4 for the
            // ship's length.
            assertEquals(64, gf.boardbg[ship[0]][ship[1]]);
            assertEquals(Color.RED, gf.buttons[ship[0]][ship[1]].getBackground());
            assertEquals(8, gf.score);
            assertEquals(13, gf.lifeLeft);
            // Shooting a sunk cell again costs a life and scores nothing.
            gf.buttons[ship[0]][ship[1]].doClick();
            assertEquals(12, gf.lifeLeft);
            assertEquals(8, gf.score);
            // 17 ép hajórekesz a 100 - 1 - 4 = 95 meg nem lőtt mező között.
            assertEquals("17 %", gf.labelHitChance.getText());
        });
    }

    @Test
    void gameEndsWhenAllShipsSunkOrNoLivesLeft() throws Exception {
        GameField gf = start(home);
        onEdt(() -> {
            for (int r = 0; r < 10; r++) {
                for (int c = 0; c < 10; c++) {
                    // Only intact cells are clicked. Each click turns a cell into a hit or sunk
                    // value, so every ship cell is shot exactly once.
                    if (gf.boardbg[r][c] > 20 && gf.boardbg[r][c] < 26) {
                        gf.buttons[r][c].doClick();
                    }
                }
            }
            assertTrue(gf.gameOver);
            // 21 találat, 21 pont az elsüllyedt hajók hosszáért, 15 megmaradt élet.
            assertEquals(57, gf.score);
            // Once the game is over a shot is ignored: the cell keeps its value and no life is
            // lost.
            int[] water = cell(gf, v -> v < 3);
            gf.buttons[water[0]][water[1]].doClick();
            assertTrue(gf.boardbg[water[0]][water[1]] < 3);
            assertEquals(15, gf.lifeLeft);
        });
        // The game has written this file into the temp home by the time all ships are sunk.
        String stored = Files.readString(home.resolve("torpedoHighScores.properties"),
                StandardCharsets.ISO_8859_1);
        // Spaces in the user name are stored as underscores. The file content is the failure
        // message.
        assertTrue(stored.contains("HSSi=" + System.getProperty("user.name").replace(' ', '_') + " 57 "), stored);

        onEdt(() -> {
            // A new game clears gameOver and restores 15 lives.
            menuItem(gf, "10 X 10 STANDARD JÁTÉK").doClick();
            for (int i = 0; i < 15; i++) {
                assertFalse(gf.gameOver);
                // Each miss turns its cell into 3, so the next search finds a different water
                // cell; 15 misses use up all 15 lives.
                int[] water = cell(gf, v -> v < 3);
                gf.buttons[water[0]][water[1]].doClick();
            }
            assertTrue(gf.gameOver);
            assertEquals(0, gf.lifeLeft);
            int[] ship = cell(gf, v -> v > 20);
            // After a loss, shooting a ship scores nothing.
            gf.buttons[ship[0]][ship[1]].doClick();
            assertEquals(0, gf.score);
        });
    }
}
