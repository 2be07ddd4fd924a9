/*
 * Tests that drive the main window's menu to open the custom settings, high score and rules
 * dialogs, then check the new game's board, the stored high score file or the text shown. Window
 * startup, waiting, event-thread execution and component lookup come from GameFieldTest's static
 * helpers; the local helpers only narrow those lookups by type, label text or slider caption.
 * Actions that open a dialog are posted with invokeLater, and the test thread then waits for the
 * window to appear. The last two tests use HighScore and Slider directly, without the main window.
 */
package torpedo;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static torpedo.GameFieldTest.button;
import static torpedo.GameFieldTest.locale;
import static torpedo.GameFieldTest.menuItem;
import static torpedo.GameFieldTest.onEdt;
import static torpedo.GameFieldTest.ships;
import static torpedo.GameFieldTest.showing;
import static torpedo.GameFieldTest.start;
import static torpedo.GameFieldTest.waitFor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Az egyéni beállítások, a toplista és a játékszabályok tesztjei, a főablak menüjéből nyitva.
 */
class DialogsTest {

    /**
     * JUnit injects a fresh temporary directory into each test, and each test passes it to start.
     */
    @TempDir
    Path home;

    /** Az első adott típusú komponens a komponensfában. */
    static <T extends Component> T find(Container root, Class<T> type) {
        // type::isInstance becomes the search predicate; if nothing matches, the null result
        // passes through cast unchanged.
        return type.cast(GameFieldTest.find(root, type::isInstance));
    }

    /** Igaz, ha a komponensfában van ilyen szövegű címke. */
    static boolean shows(Container root, String text) {
        // Only labels count, and the text must match exactly, so a label that merely contains the
        // text does not match.
        return GameFieldTest.find(root, c -> c instanceof JLabel && text.equals(((JLabel) c).getText())) != null;
    }

    /** A Slider csúsztatója a felirata kulcsa szerint; a felhasználó ezt húzza. */
    static JSlider slider(Container root, String key) {
        // A Slider's child 0 is its caption label, child 1 its text field and child 2 the JSlider.
        // The caption is compared with the localized text of the key, so callers pass bundle keys,
        // not displayed words.
        Slider slider = (Slider) GameFieldTest.find(root, c -> c instanceof Slider
                && ((JLabel) ((Slider) c).getComponent(0)).getText().equals(locale.getString(key)));
        return (JSlider) slider.getComponent(2);
    }

    /** Megnyitja az egyéni beállításokat a menüből. */
    static Customize openCustomize(GameField gf) throws Exception {
        // The click is posted to the event thread so this thread is free to wait in showing until
        // the Customize window is up.
        SwingUtilities.invokeLater(() -> menuItem(gf, "EGYÉNI BEÁLLÍTÁSOK").doClick());
        return (Customize) showing(w -> w instanceof Customize);
    }

    @Test
    void customSettingsStartACustomGame() throws Exception {
        GameField gf = start(home);
        Customize customize = openCustomize(gf);
        onEdt(() -> {
            // The name field is a direct child of the content pane; postActionEvent commits the
            // typed name as Enter would.
            for (Component component : customize.getContentPane().getComponents()) {
                if (component instanceof JTextField) {
                    ((JTextField) component).setText("Teszt Elek");
                    ((JTextField) component).postActionEvent();
                }
            }
            // Keys and values are paired by index: 8 rows, 12 columns, 7 lives, specials 2, 1, 3,
            // and ships of lengths 1 to 5 as 2, 1, 1, 0, 0. The assertions below expect exactly
            // these numbers.
            String[] keys = {"SOROK", "OSZLOPOK", "ÉLETEK", "LÉGICSAPÁS", "M. BOMBA", "SZONÁR", "1-ES", "2-ES", "3-AS",
                "4-ES", "5-ÖS"};
            int[] values = {8, 12, 7, 2, 1, 3, 2, 1, 1, 0, 0};
            for (int i = 0; i < keys.length; i++) {
                slider(customize, keys[i]).setValue(values[i]);
            }
            button(customize, locale.getString("ALKALMAZ")).doClick();
        });
        waitFor(() -> !customize.isShowing());
        onEdt(() -> {
            assertEquals(8, gf.boardbg.length);
            assertEquals(12, gf.boardbg[0].length);
            assertEquals(7, gf.lifeLeft);
            assertArrayEquals(new int[]{2, 1, 3}, gf.specialsLeft);
            assertArrayEquals(new int[]{0, 2, 1, 1, 0, 0}, ships(gf.boardbg));
            // A preset game keeps the stored player name, so the custom name must still be shown
            // after switching.
            menuItem(gf, "10 X 10 STANDARD JÁTÉK").doClick();
            assertEquals("Teszt Elek", gf.labelPlayer.getText());
        });
    }

    @Test
    void tooManyShipsWarnOnceAndStartWithThoseThatFit() throws Exception {
        GameField gf = start(home);
        Customize customize = openCustomize(gf);
        onEdt(() -> {
            // A 24 by 24 sea with 99 ships of every length cannot hold them all, which makes
            // placeShips report failure.
            slider(customize, "SOROK").setValue(24);
            slider(customize, "OSZLOPOK").setValue(24);
            for (String key : new String[]{"1-ES", "2-ES", "3-AS", "4-ES", "5-ÖS"}) {
                slider(customize, key).setValue(99);
            }
        });
        SwingUtilities.invokeLater(() -> button(customize, locale.getString("ALKALMAZ")).doClick());
        // Exactly one warning dialog is expected besides Customize, even though the game is
        // restarted.
        Window warning = showing(w -> w instanceof JDialog && !(w instanceof Customize));
        assertEquals(1, Arrays.stream(Window.getWindows())
                .filter(w -> w.isShowing() && w instanceof JDialog && !(w instanceof Customize)).count());
        onEdt(() -> find(warning, JButton.class).doClick());
        waitFor(() -> !customize.isShowing());
        // The pause gives a possible second warning time to appear before the check that no dialog
        // is showing.
        Thread.sleep(300);
        assertEquals(0, Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog).count());
        onEdt(() -> {
            assertEquals(24, gf.boardbg.length);
            int[] placed = ships(gf.boardbg);
            // Az 5 hosszú hajók (legfeljebb 4 / 138 * 2 + 1 = 9) mind felkerülnek, az 1 hosszúak már nem.
            assertEquals(9, placed[5]);
            // Far fewer than 99 one-long ships fit, because they are placed last.
            assertTrue(placed[1] < 55, Arrays.toString(placed));
        });
    }

    @Test
    void highScoreListShowsARecordAndClears() throws Exception {
        GameField gf = start(home);
        // The record is written straight to the file the window reads, before the list is opened.
        new HighScore(gf.fnHighScore, "Simple10x10", "Teszt Elek", 42, LocalDate.of(2026, 12, 16),
                LocalTime.of(15, 4, 37));
        SwingUtilities.invokeLater(() -> menuItem(gf, "TOPLISTA").doClick());
        HSDialog dialog = (HSDialog) showing(w -> w instanceof HSDialog);
        onEdt(() -> {
            assertTrue(shows(dialog, "Teszt Elek"));
            assertTrue(shows(dialog, "42"));
            // The date and time appear separated by three spaces, with seconds kept.
            assertTrue(shows(dialog, "2026-12-16   15:04:37"));
        });
        SwingUtilities.invokeLater(() -> button(dialog, locale.getString("EREDMÉNYEK TÖRLÉSE")).doClick());
        // The confirmation is recognized by being owned by the high score dialog.
        Window confirm = showing(w -> w.getOwner() == dialog);
        onEdt(() -> button(confirm, locale.getString("IGEN")).doClick());
        waitFor(() -> !dialog.isShowing());
        // Confirming the clear removes the file itself, not just its entries.
        assertFalse(Files.exists(Path.of(gf.fnHighScore)));
    }

    @Test
    void rulesShowTheChosenTopic() throws Exception {
        GameField gf = start(home);
        SwingUtilities.invokeLater(() -> menuItem(gf, "JÁTÉKSZABÁLYOK-HUN").doClick());
        Rules rules = (Rules) showing(w -> w instanceof Rules);
        onEdt(() -> {
            // Selecting the topic must replace the pane's text with the sonar rules and include at
            // least one image.
            find(rules.getContentPane(), JList.class).setSelectedValue("- Szonár", false);
            JTextPane text = find(rules.getContentPane(), JTextPane.class);
            try {
                assertTrue(text.getDocument().getText(0, text.getDocument().getLength()).contains("5 pont levon"));
            } catch (javax.swing.text.BadLocationException e) {
                throw new AssertionError(e);
            }
            assertNotNull(icon(text.getDocument().getDefaultRootElement()));
        });
    }

    /** A dokumentum első képe, ha van. */
    static Object icon(Element element) {
        // Depth first: the element's own icon wins, otherwise the first child subtree holding one.
        if (StyleConstants.getIcon(element.getAttributes()) != null) {
            return StyleConstants.getIcon(element.getAttributes());
        }
        for (int i = 0; i < element.getElementCount(); i++) {
            if (icon(element.getElement(i)) != null) {
                return icon(element.getElement(i));
            }
        }
        return null;
    }

    @Test
    void highScoreRanksResultsAndKeepsSeconds(@TempDir Path dir) throws Exception {
        String file = dir.resolve("hs.properties").toString();
        LocalDate date = LocalDate.of(2026, 12, 16);
        // A has the latest time, with 120 milliseconds, yet ranks last, so order follows score
        // alone. The expected text shows the fraction as .0.
        new HighScore(file, "Simple10x10", "A", 10, date, LocalTime.of(15, 4, 37, 120_000_000));
        new HighScore(file, "Simple10x10", "B", 20, date, LocalTime.of(10, 0));
        new HighScore(file, "Simple10x10", "C", 15, date, LocalTime.of(10, 0));
        assertEquals("B 20 2026-12-16 10:0:0.0 C 15 2026-12-16 10:0:0.0 A 10 2026-12-16 15:4:37.0", hsSi(file));
        // After D (12) and E (5) only three entries remain: D displaces A, and E is too low to
        // enter.
        new HighScore(file, "Simple10x10", "D", 12, date, LocalTime.of(10, 0));
        new HighScore(file, "Simple10x10", "E", 5, date, LocalTime.of(10, 0));
        assertEquals("B 20 2026-12-16 10:0:0.0 C 15 2026-12-16 10:0:0.0 D 12 2026-12-16 10:0:0.0", hsSi(file));
    }

    /**
     * The ranking is read back from the HSSi property as one space-separated string.
     */
    static String hsSi(String file) throws Exception {
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            properties.load(in);
        }
        return properties.getProperty("HSSi");
    }

    @Test
    void sliderTextFieldKeepsItsRange() throws Exception {
        onEdt(() -> {
            // A bare Slider gets its range and value only from these setters.
            Slider slider = new Slider();
            slider.setValueMin(1);
            slider.setValueMax(10);
            slider.setValue(5);
            JTextField field = (JTextField) slider.getComponent(1);
            // Typed text outside the range is clamped: 50 becomes the maximum 10.
            field.setText("50");
            field.postActionEvent();
            assertEquals(10, slider.getValue());
            // Empty text falls back to the minimum, and the field is rewritten to show it.
            field.setText("");
            field.postActionEvent();
            assertEquals(1, slider.getValue());
            assertEquals("1", field.getText());
            // The five-argument constructor is checked separately so that typed values also apply
            // to a slider built with its range.
            Slider built = new Slider("Sorok", "", 5, 1, 10);
            JTextField builtField = (JTextField) built.getComponent(1);
            builtField.setText("7");
            builtField.postActionEvent();
            assertEquals(7, built.getValue());
        });
    }
}
