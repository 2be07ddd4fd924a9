/*
 * Shows a high-score dialog with three ranked rows for each of three board types, read from a
 * Properties file. The constructor builds the labels in initComponents, sets the icon and then
 * calls setTexts. setTexts loads the file into the shared static Properties, splits the HSSi, HSSo
 * and HSAl values into space-separated fields and passes each four-field entry to fillTexts. The
 * clear button opens a modal confirmation dialog whose yes button deletes the file and closes this
 * dialog. All captions come from the torpedo/locale resource bundle.
 */
package torpedo;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

/**
 * A toplista megjelenítéséhez szükséges osztály.
 */
public class HSDialog extends javax.swing.JDialog {
    /**
     * A toplistát tartalmazó fájl elérési útja.
     */
    private String fnHighScore;
    /**
     * A toplistát tartalmazó fájl.
     */
    private File f;
    /**
     * A toplistát reprezentáló Properties.
     */
    private static Properties torpedoHighScores = new Properties();
    /**
     * A mindenkori használatban lévő nyelvtől függő szöveg erőforrás.
     */
    private static final ResourceBundle locale
            = ResourceBundle.getBundle("torpedo/locale");

    /**
     * A toplista megjelenítéséhez létrehozott dialógusablak konstruktora.
     * @param parent A megnyitást kiváltó szülő (parent) ablak.
     * @param modal A dialogusablak modális megnyitása esetén true.
     * @param fnHighScore A toplistát tartalmazó fájl elérési útja.
     */
    public HSDialog(Frame parent, boolean modal, String fnHighScore) {
        super(parent, modal);
        this.fnHighScore = fnHighScore;
        // initComponents must come before setTexts, because setTexts writes into the labels that
        // initComponents creates.
        initComponents();
        // The /icon/torp.png resource must be on the classpath, since getResource yields null for
        // a missing resource.
        this.setIconImage(new ImageIcon(this.getClass()
                .getResource("/icon/torp.png")).getImage());
        setTexts();
    }

    /**
     * Egy toplista-bejegyzés (név, pontszám, dátum, idő) alapján kitölti a hozzá tartozó JLabel elemeket.
     * @param nameLabel A játékos nevét megjelenítő címke.
     * @param scoreLabel A pontszámot megjelenítő címke.
     * @param dateLabel Az időpontot megjelenítő címke.
     * @param fields A tárolt adatok szóközzel tagolt mezői.
     * @param offset A bejegyzés első mezőjének indexe.
     */
    private void fillTexts(JLabel nameLabel, JLabel scoreLabel, JLabel dateLabel, String[] fields, int offset) {
        // An entry whose name field is exactly Játékos counts as an empty slot. Only the name
        // label then gets -, and the score and time labels keep their current text.
        if(!fields[0 + offset].equals("Játékos")){
            // Underscores become spaces and the name is cut to at most 12 characters. The length
            // bound uses the original field, which has the same length because each underscore is
            // replaced by one space. For example abc_def_ghi_jkl becomes "abc def ghi " with its
            // trailing space.
            nameLabel.setText(fields[0 + offset].replaceAll("_", " ").substring(0, Math.min(fields[0 + offset]
                    .length(), 12)));
            scoreLabel.setText(fields[1 + offset]);
            // The date field must be year, month and day separated by hyphens. Each part goes
            // through Integer.valueOf, and LocalDate.of throws DateTimeException for out-of-range
            // values.
            String[] dateTemp = fields[2 + offset].split("-");
            LocalDate date = LocalDate.of(Integer.valueOf(dateTemp[0]), Integer
                    .valueOf(dateTemp[1]), Integer.valueOf(dateTemp[2]));
            String[] timeTemp = fields[3 + offset].split(":");
            // The seconds part may carry a fraction. If its second character is a dot only the
            // first digit is kept, otherwise the first two: 7.25 gives 7 and 07.25 gives 07. The
            // part must have at least two characters.
            String sec = timeTemp[2].substring(0, 2).endsWith(".") ? timeTemp[2].substring(0, 1) : timeTemp[2]
                    .substring(0, 2);
            // Any fraction has been dropped already, so the time holds whole seconds.
            LocalTime time = LocalTime.of(Integer.valueOf(timeTemp[0]), Integer
                    .valueOf(timeTemp[1]), Integer.valueOf(sec));
            // Prints the date as year-month-day and the time as hour:minute:second, separated by
            // three spaces, into the single time column label.
            dateLabel.setText(date.format(DateTimeFormatter.ISO_DATE) + "   " + time
                    .format(DateTimeFormatter.ISO_TIME));
        } else {
            nameLabel.setText("-");
        }
    }

    /**
     * A Properties-be készült tárolt adatokból feltölti a lista első 3 elemét.
     */
    public void setTexts() {
        // A missing file is not an error: the method skips loading and every label keeps the
        // single space set in initComponents.
        this.f = new File(this.fnHighScore);

        if(this.f.exists()){
            try(FileInputStream fis = new FileInputStream(this.f)){
                // Each key holds one board's list. Its value needs at least twelve space-separated
                // fields, four per entry (name, score, date, time), because entries are read at
                // offsets 0, 4 and 8.
                String[] propKeys = {"HSSi","HSSo","HSAl"};
                // Loads into the static Properties shared by every HSDialog, so keys from earlier
                // loads remain and matching keys are overwritten.
                torpedoHighScores.load(fis);

                // Each row is the array that split returns, so its length follows the stored value.
                String[][] rawScoreData = new String[3][];

                for(int i = 0; i < propKeys.length; i++){
                    // getProperty returns null for an absent key, so all three keys must be
                    // present in the file. Fields are split on single spaces, so stored names
                    // cannot contain spaces; fillTexts turns underscores into spaces for display.
                    rawScoreData[i] = torpedoHighScores.getProperty(propKeys[i]).split(" ");
                }

                // HSSi fills the l10 rows, HSSo the l12 rows and HSAl the l16 rows, with ranks 1
                // to 3 in stored order.
                fillTexts(l10p1,l10s1,l10d1,rawScoreData[0],0);
                fillTexts(l10p2,l10s2,l10d2,rawScoreData[0],4);
                fillTexts(l10p3,l10s3,l10d3,rawScoreData[0],8);

                fillTexts(l12p1,l12s1,l12d1,rawScoreData[1],0);
                fillTexts(l12p2,l12s2,l12d2,rawScoreData[1],4);
                fillTexts(l12p3,l12s3,l12d3,rawScoreData[1],8);

                fillTexts(l16p1,l16s1,l16d1,rawScoreData[2],0);
                fillTexts(l16p2,l16s2,l16d2,rawScoreData[2],4);
                fillTexts(l16p3,l16s3,l16d3,rawScoreData[2],8);
            }
            catch (FileNotFoundException fnfe){
                // Only I/O failures are caught and reported on standard error. A
                // NumberFormatException or DateTimeException thrown in fillTexts is not caught
                // here and reaches the caller.
                System.err.println("Nincs meg a fájl: " + fnfe);
            }
            catch (IOException ioe){
                System.err.println("I/O hiba: " + ioe);
            }
        }
    }

    /**
     * A dialógusablakhoz tartozó elemek inicializálását végző metódus.
     */
    private void initComponents() {

        // Every label and the button are created before any text or layout call, because the
        // layout groups below reference all of them.
        stat10 = new JLabel();
        stat12 = new JLabel();
        stat16 = new JLabel();
        statPlayer = new JLabel();
        statScore = new JLabel();
        statDate = new JLabel();
        l10p1 = new JLabel();
        l10s1 = new JLabel();
        l10d1 = new JLabel();
        l10p2 = new JLabel();
        l10s2 = new JLabel();
        l10d2 = new JLabel();
        l10p3 = new JLabel();
        l10s3 = new JLabel();
        l10d3 = new JLabel();
        l12p1 = new JLabel();
        l12s1 = new JLabel();
        l12d1 = new JLabel();
        l12p2 = new JLabel();
        l12s2 = new JLabel();
        l12d2 = new JLabel();
        l12p3 = new JLabel();
        l12s3 = new JLabel();
        l12d3 = new JLabel();
        l16p1 = new JLabel();
        l16s1 = new JLabel();
        l16d1 = new JLabel();
        l16p2 = new JLabel();
        l16s2 = new JLabel();
        l16d2 = new JLabel();
        l16p3 = new JLabel();
        l16s3 = new JLabel();
        l16d3 = new JLabel();
        buttonClearHS = new JButton();
        l10r1 = new JLabel();
        l10r2 = new JLabel();
        l10r3 = new JLabel();
        l12r2 = new JLabel();
        l12r3 = new JLabel();
        l16r2 = new JLabel();
        l16r1 = new JLabel();
        l12r1 = new JLabel();
        l16r3 = new JLabel();

        // Closing the window disposes the dialog instead of only hiding it.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle(locale.getString("TOPLISTA"));
        setResizable(false);

        // The header and board-name labels are bold; the warning texts later are plain.
        stat10.setFont(new Font("Tahoma", Font.BOLD, 12));
        stat10.setText(locale.getString("10X10"));

        stat12.setFont(new Font("Tahoma", Font.BOLD, 12));
        stat12.setText(locale.getString("SZONÁR 12X16"));

        stat16.setFont(new Font("Tahoma", Font.BOLD, 12));
        stat16.setText(locale.getString("MINDEN 16X20"));

        statPlayer.setFont(new Font("Tahoma", Font.BOLD, 12));
        statPlayer.setText(locale.getString("JÁTÉKOS"));

        statScore.setFont(new Font("Tahoma", Font.BOLD, 12));
        statScore.setText(locale.getString("PONTSZÁM"));

        statDate.setFont(new Font("Tahoma", Font.BOLD, 12));
        statDate.setText(locale.getString("IDŐPONT"));

        // A single space keeps a line of text in each value label, so empty rows still have height
        // before setTexts fills them or when no file exists.
        l10p1.setText(" ");

        l10s1.setText(" ");

        l10d1.setText(" ");

        l10p2.setText(" ");

        l10s2.setText(" ");

        l10d2.setText(" ");

        l10p3.setText(" ");

        l10s3.setText(" ");

        l10d3.setText(" ");

        l12p1.setText(" ");

        l12s1.setText(" ");

        l12d1.setText(" ");

        l12p2.setText(" ");

        l12s2.setText(" ");

        l12d2.setText(" ");

        l12p3.setText(" ");

        l12s3.setText(" ");

        l12d3.setText(" ");

        l16p1.setText(" ");

        l16s1.setText(" ");

        l16d1.setText(" ");

        l16p2.setText(" ");

        l16s2.setText(" ");

        l16d2.setText(" ");

        l16p3.setText(" ");

        l16s3.setText(" ");

        l16d3.setText(" ");

        buttonClearHS.setText(locale.getString("EREDMÉNYEK TÖRLÉSE"));
        // Routes clicks to buttonClearHSActionPerformed through a method reference.
        buttonClearHS.addActionListener(this::buttonClearHSActionPerformed);

        // The r labels hold the rank numbers of their board's rows, placed by the vertical group.
        l10r1.setText("1.");
        l10r2.setText("2.");
        l10r3.setText("3.");
        l12r2.setText("2.");
        l12r3.setText("3.");
        l16r2.setText("2.");
        l16r1.setText("1.");
        l12r1.setText("1.");
        l16r3.setText("3.");

        // Horizontally, a leading column holds the board names and rank numbers, followed by the
        // name, score and time columns as parallel groups. The gaps before the score and time
        // columns prefer 63 pixels and may stretch, and the clear button is right-aligned beneath.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addGroup(layout.createSequentialGroup()
                                                        .addComponent(stat12)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                                                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(l12r1))
                                                .addGroup(GroupLayout.Alignment.TRAILING, layout
                                                        .createSequentialGroup()
                                                        .addComponent(stat16)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 9,
                                                                Short.MAX_VALUE)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(l16r2, GroupLayout.Alignment.TRAILING)
                                                                .addComponent(l16r1, GroupLayout.Alignment.TRAILING)))
                                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                        .addComponent(stat10)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                                                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(l10r1))
                                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                        .addGap(0, 0, Short.MAX_VALUE)
                                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                                .addComponent(l12r3)
                                                                .addComponent(l12r2)
                                                                .addComponent(l10r3)
                                                                .addComponent(l10r2))))
                                        .addComponent(l16r3))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(statPlayer)
                                        .addComponent(l10p1)
                                        .addComponent(l10p2)
                                        .addComponent(l10p3)
                                        .addComponent(l12p1)
                                        .addComponent(l12p2)
                                        .addComponent(l12p3)
                                        .addComponent(l16p3)
                                        .addComponent(l16p2)
                                        .addComponent(l16p1))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 63, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(statScore)
                                        .addComponent(l10s1)
                                        .addComponent(l10s2)
                                        .addComponent(l10s3)
                                        .addComponent(l12s1)
                                        .addComponent(l12s2)
                                        .addComponent(l12s3)
                                        .addComponent(l16s1)
                                        .addComponent(l16s2)
                                        .addComponent(l16s3))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 63, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(statDate)
                                        .addComponent(l10d1)
                                        .addComponent(l10d2)
                                        .addComponent(l10d3)
                                        .addComponent(l12d1)
                                        .addComponent(l12d2)
                                        .addComponent(l12d3)
                                        .addComponent(l16d1)
                                        .addComponent(l16d2)
                                        .addComponent(l16d3))
                                .addGap(6, 6, 6))
                        .addGroup(GroupLayout.Alignment.TRAILING,
                                layout.createSequentialGroup()
                                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(buttonClearHS)
                                        .addContainerGap()));
        // Vertically, a header row is followed by three blocks of three baseline-aligned rows,
        // each block led by its board name. There are 12 pixels between blocks and 18 before the
        // button. GroupLayout needs every component in both the horizontal and the vertical group,
        // so each label appears in both.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(statPlayer)
                                        .addComponent(statScore)
                                        .addComponent(statDate))
                                .addGap(11, 11, 11)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(stat10)
                                        .addComponent(l10p1)
                                        .addComponent(l10s1)
                                        .addComponent(l10d1)
                                        .addComponent(l10r1))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(l10p2)
                                        .addComponent(l10s2)
                                        .addComponent(l10d2)
                                        .addComponent(l10r2))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(l10p3)
                                        .addComponent(l10s3)
                                        .addComponent(l10d3)
                                        .addComponent(l10r3))
                                .addGap(12, 12, 12)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(stat12)
                                        .addComponent(l12p1)
                                        .addComponent(l12s1)
                                        .addComponent(l12d1)
                                        .addComponent(l12r1))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(l12p2)
                                        .addComponent(l12s2)
                                        .addComponent(l12d2)
                                        .addComponent(l12r2))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(l12p3)
                                        .addComponent(l12s3)
                                        .addComponent(l12d3)
                                        .addComponent(l12r3))
                                .addGap(12, 12, 12)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(stat16)
                                        .addComponent(l16p1)
                                        .addComponent(l16s1)
                                        .addComponent(l16d1)
                                        .addComponent(l16r1))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(l16p2)
                                        .addComponent(l16s2)
                                        .addComponent(l16d2)
                                        .addComponent(l16r2))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(l16p3)
                                        .addComponent(l16s3)
                                        .addComponent(l16d3)
                                        .addComponent(l16r3))
                                .addGap(18, 18, 18)
                                .addComponent(buttonClearHS)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        // pack sizes the dialog from the layout before it is positioned, and a null reference
        // centres it on the screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Törli a toplista fájlt.
     * Mielőtt ez történne, egy megerősítő ablakot jelenít meg.
     */
    private void buttonClearHSActionPerformed(ActionEvent evt) {
        // A second dialog, modal over this one, so setVisible(true) at the end blocks until one of
        // its buttons hides it.
        JDialog reallyClear = new JDialog(this, true);
        reallyClear.setTitle(locale.getString("FIGYELMEZTETÉS"));
        // Three equal rows: the two warning lines and the panel holding the yes and no buttons.
        reallyClear.setLayout(new GridLayout(3,1));
        // Given a fixed size because this dialog is never packed.
        reallyClear.setSize(500,150);
        Label text1 = new Label(locale.getString("A MŰVELET VÉGREHAJTÁSÁVAL MINDEN TÁROLT EREDMÉNY TÖRLŐDIK."));
        text1.setFont(new Font("Tahoma", Font.PLAIN, 12));
        text1.setAlignment(Label.CENTER);
        Label text2 = new Label(locale.getString("BIZTOS, HOGY EZT SZERETNÉD?"));
        text2.setFont(new Font("Tahoma", Font.PLAIN, 12));
        text2.setAlignment(Label.CENTER);
        Panel pan = new Panel(new FlowLayout());
        JButton yesButton = new JButton(locale.getString("IGEN"));
        yesButton.addActionListener((ActionEvent ae) -> {
            try {
                // Removes only the file, while the static Properties and the shown labels keep
                // what was loaded. A missing file throws NoSuchFileException, which as an
                // IOException is printed here.
                Files.delete(Paths.get(fnHighScore));
            } catch (IOException ioe){
                System.err.println("I/O hiba: " + ioe);
            }
            // Runs whether or not the deletion succeeded: the confirmation is hidden and the
            // high-score dialog disposed.
            reallyClear.setVisible(false);
            this.dispose();
        });
        JButton noButton = new JButton(locale.getString("NEM"));
        // No only hides the confirmation, and the high-score dialog stays open with its current
        // rows.
        noButton.addActionListener((ActionEvent ae) -> reallyClear.setVisible(false));
        pan.add(yesButton);
        pan.add(noButton);
        reallyClear.add(text1);
        reallyClear.add(text2);
        reallyClear.add(pan);
        // Centred on the screen, as the high-score dialog is.
        reallyClear.setLocationRelativeTo(null);
        reallyClear.setVisible(true);
    }

    /**
     * A dialog ablakhoz tartozó deklarációk.
     */
    private JLabel l10r1;
    private JLabel l16r3;
    private JLabel l10r2;
    private JLabel l10r3;
    private JLabel l12r2;
    private JLabel l12r3;
    private JLabel l16r2;
    private JLabel l16r1;
    private JLabel l12r1;
    /**
     * Opens the deletion confirmation through buttonClearHSActionPerformed.
     */
    private JButton buttonClearHS;
    /**
     * The l10, l12 and l16 labels hold the rows for HSSi, HSSo and HSAl. fillTexts writes the name
     * into the p labels, the score into the s labels and the date and time into the d labels; the r
     * labels show the rank numbers.
     */
    private JLabel l10d1;
    private JLabel l10d2;
    private JLabel l10d3;
    private JLabel l10p1;
    private JLabel l10p2;
    private JLabel l10p3;
    private JLabel l10s1;
    private JLabel l10s2;
    private JLabel l10s3;
    private JLabel l12d1;
    private JLabel l12d2;
    private JLabel l12d3;
    private JLabel l12p1;
    private JLabel l12p2;
    private JLabel l12p3;
    private JLabel l12s1;
    private JLabel l12s2;
    private JLabel l12s3;
    private JLabel l16d1;
    private JLabel l16d2;
    private JLabel l16d3;
    private JLabel l16p1;
    private JLabel l16p2;
    private JLabel l16p3;
    private JLabel l16s1;
    private JLabel l16s2;
    private JLabel l16s3;
    /**
     * stat10, stat12 and stat16 show the localized board names at the start of each block.
     */
    private JLabel stat10;
    private JLabel stat12;
    private JLabel stat16;
    /**
     * Column headers above the time, name and score columns.
     */
    private JLabel statDate;
    private JLabel statPlayer;
    private JLabel statScore;
}
