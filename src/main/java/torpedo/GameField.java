package torpedo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.io.File;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A játék főablaka: a játéktér, a játékos adatai, az üzenetablak és a menü,
 * valamint a játék menete (hajók elhelyezése, lövések, speciális támadások, játék vége).
 */
public class GameField extends javax.swing.JFrame implements FieldBasic {

    /** A mindenkori használatban lévő nyelvtől függő szöveg erőforrás. */
    private static final ResourceBundle locale = ResourceBundle.getBundle("torpedo/locale");
    /** Egy mező mérete képpontban. */
    private static final int CELL = 26;
    /** A még meg nem lőtt mezők színe. */
    private static final Color SEA = new Color(150, 200, 255);
    /** A már meglőtt víz színe. */
    private static final Color SHOT_WATER = new Color(40, 90, 160);

    /** A toplistát tartalmazó fájl elérési útja a felhasználó könyvtárában. */
    final String fnHighScore = System.getProperty("user.home") + File.separator
            + "torpedoHighScores.properties";
    /** Játékos neve, alapértelmezetten a rendszer felhasználói neve. */
    private String playerName = System.getProperty("user.name");
    /** A játéktér sorainak száma. */
    private int dimRow;
    /** A játéktér oszlopainak száma. */
    private int dimCol;
    /** A játék kezdő életeinek száma. */
    private int life;
    /** A játék speciális támadásainak száma: [0] légicsapás, [1] mélytengeri bomba, [2] szonár. */
    private int[] specials;
    /** A hajók darabszáma hosszuk szerint: [k] = k hosszú hajók száma. */
    private int[] shipNumber;
    /** Az alapjáték neve (HighScore játékmódja), egyéni játéknál null. */
    private String gameMode;

    /** A játék állapotát leíró mátrix. */
    int[][] boardbg;
    /** A játéktér gombjai. */
    TButton[][] buttons;
    /** Megmaradt életek. */
    int lifeLeft;
    /** Pontszám. */
    int score;
    /** Megmaradt speciális támadások. */
    int[] specialsLeft;
    /** Élesített speciális támadás: -1 nincs, 1 mélytengeri bomba, 2 szonár. */
    private int armed;
    /** Igaz, ha a játék véget ért. */
    boolean gameOver;
    /** A játék kezdésének dátuma. */
    private LocalDate date;
    /** A játék kezdésének ideje. */
    private LocalTime time;
    /** A légicsapás és a szonár lépéseinek időzítője. */
    Timer timer = new Timer(0, null);

    /**
     * Konstruktor. Felépíti az ablakot, és elindít egy 10x10-es standard játékot.
     */
    public GameField() {
        initComponents();
        this.setIconImage(new ImageIcon(getClass().getResource("/icon/torp.png")).getImage());
        newPresetGame("Simple10x10", 10, 10, new int[]{0, 0, 0});
        setLocationRelativeTo(null);
    }

    /**
     * A program belépési pontja: a Swing szálon megnyitja a főablakot.
     * @param args parancssori paraméterek (nem használt)
     */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new GameField().setVisible(true));
    }

    /**
     * Alapértelmezett életek száma.
     * @param seaArea a tenger mérete (sorok * oszlopok)
     * @return tengerméret / 10 + 5
     */
    static int setDefaultLife(int seaArea) {
        return seaArea / 10 + 5;
    }

    /**
     * Alapértelmezett hajószámok.
     * @param seaArea a tenger mérete (sorok * oszlopok)
     * @return a k. elem a k hosszú hajók száma
     */
    static int[] setDefaultShips(int seaArea) {
        return new int[]{0, seaArea / 24 + 1, seaArea / 60 + 2, seaArea / 78 + 1, seaArea / 99, seaArea / 138};
    }

    /**
     * Az egyéni beállítások átvétele, és új egyéni játék indítása.
     * @param playerName játékos neve
     * @param dimRow sorok száma
     * @param dimCol oszlopok száma
     * @param life életek száma
     * @param specials speciális támadások száma
     * @param shipNumber hajók száma hosszuk szerint
     */
    void setParametersFromCustomSettingsAndOfCourseNewGame(String playerName, int dimRow, int dimCol,
            int life, int[] specials, int[] shipNumber) {
        this.playerName = playerName;
        this.dimRow = dimRow;
        this.dimCol = dimCol;
        this.life = life;
        this.specials = specials;
        this.shipNumber = shipNumber;
        this.gameMode = null;
        newGame();
    }

    /**
     * Alapjáték indítása az alapértelmezett életekkel és hajókkal.
     * @param gameMode a HighScore játékmódja
     * @param dimRow sorok száma
     * @param dimCol oszlopok száma
     * @param specials speciális támadások száma
     */
    private void newPresetGame(String gameMode, int dimRow, int dimCol, int[] specials) {
        this.gameMode = gameMode;
        this.dimRow = dimRow;
        this.dimCol = dimCol;
        this.life = setDefaultLife(dimRow * dimCol);
        this.specials = specials;
        this.shipNumber = setDefaultShips(dimRow * dimCol);
        newGame();
    }

    /**
     * Új játék a tárolt beállításokkal: hajók elhelyezése, új játéktér.
     */
    private void newGame() {
        timer.stop();
        boardbg = new int[dimRow][dimCol];
        lifeLeft = life;
        score = 0;
        specialsLeft = specials.clone();
        armed = -1;
        gameOver = false;
        date = LocalDate.now();
        time = LocalTime.now();
        boolean allPlaced = placeShips();

        panelBoard.removeAll();
        panelBoard.setLayout(new GridLayout(dimRow, dimCol));
        // 10-es érték alatt a játéktér nem lesz kisebb (Rules: 'Pályaméret').
        panelBoard.setPreferredSize(new Dimension(Math.max(dimCol, 10) * CELL, Math.max(dimRow, 10) * CELL));
        buttons = new TButton[dimRow][dimCol];
        for (int r = 0; r < dimRow; r++) {
            for (int c = 0; c < dimCol; c++) {
                final int row = r;
                final int col = c;
                buttons[r][c] = new TButton(boardbg[r][c]);
                buttons[r][c].setMargin(new Insets(0, 0, 0, 0));
                buttons[r][c].setBackground(SEA);
                buttons[r][c].addActionListener(e -> boardClicked(row, col));
                panelBoard.add(buttons[r][c]);
            }
        }
        labelPlayer.setText(playerName);
        message(locale.getString("ÚJ JÁTÉK"));
        afterAction();
        pack();
        if (!allPlaced) {
            JOptionPane.showMessageDialog(this, locale.getString("NEM FÉRT EL MINDEN HAJÓ A TENGEREN."),
                    locale.getString("FIGYELMEZTETÉS"), JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * A hajók véletlenszerű elhelyezése a leghosszabbtól a legrövidebbig, vízszintesen vagy
     * függőlegesen, úgy, hogy ne keresztezzék és ne érintsék egymást, még a sarkaikon sem.
     * @return hamis, ha egy hajó már nem fért el (a többi ekkor nem kerül fel)
     */
    private boolean placeShips() {
        Random rnd = new Random();
        for (int k = 5; k >= 1; k--) {
            for (int n = 0; n < shipNumber[k]; n++) {
                // Minden lehetséges hely: kezdő sor, kezdő oszlop, irány (0 vízszintes, 1 függőleges).
                List<int[]> places = new ArrayList<>();
                for (int down = 0; down < 2; down++) {
                    for (int r = 0; r + down * (k - 1) < dimRow; r++) {
                        for (int c = 0; c + (1 - down) * (k - 1) < dimCol; c++) {
                            boolean free = true;
                            for (int i = 0; i < k; i++) {
                                free &= boardbg[r + i * down][c + i * (1 - down)] == 0;
                            }
                            if (free) {
                                places.add(new int[]{r, c, down});
                            }
                        }
                    }
                }
                if (places.isEmpty()) {
                    return false;
                }
                int[] p = places.get(rnd.nextInt(places.size()));
                // A hajó körüli víz 1-es értéket kap: oda másik hajó nem kerülhet.
                for (int r = p[0] - 1; r <= p[0] + (k - 1) * p[2] + 1; r++) {
                    for (int c = p[1] - 1; c <= p[1] + (k - 1) * (1 - p[2]) + 1; c++) {
                        if (r >= 0 && r < dimRow && c >= 0 && c < dimCol && boardbg[r][c] == 0) {
                            boardbg[r][c] = 1;
                        }
                    }
                }
                for (int i = 0; i < k; i++) {
                    boardbg[p[0] + i * p[2]][p[1] + i * (1 - p[2])] = 20 + k;
                }
            }
        }
        return true;
    }

    /**
     * Kattintás a játéktérre: lövés, vagy az élesített speciális támadás célpontja.
     * @param row sor
     * @param col oszlop
     */
    private void boardClicked(int row, int col) {
        if (gameOver || timer.isRunning()) {
            return;
        }
        if (armed == 1) {
            deepBomb(row, col);
        } else if (armed == 2) {
            sonar(row, col);
        } else {
            shoot(row, col);
        }
    }

    /**
     * Lövés egy mezőre. Víz vagy már eltalált mező esetén egy élet elvész.
     * @param row sor
     * @param col oszlop
     */
    private void shoot(int row, int col) {
        int value = boardbg[row][col];
        if (intact(value)) {
            boardbg[row][col] += 20;
            hitShip(row, col);
        } else {
            lifeLeft--;
            if (value < 3) {
                boardbg[row][col] = 3;
                paint(row, col);
                message(locale.getString("MELLÉ!"));
                sound("miss");
            } else {
                message(locale.getString("IDE MÁR LŐTTÉL!"));
            }
        }
        afterAction();
    }

    /**
     * Egy éppen eltalált (41..45 értékű) hajórekesz pontozása: 1 pont, és ha a hajó minden
     * rekesze találatot kapott, a hajó elsüllyed, és még annyi pont jár, amilyen hosszú.
     * @param row sor
     * @param col oszlop
     */
    private void hitShip(int row, int col) {
        int k = boardbg[row][col] - 40;
        int r = row;
        int c = col;
        // A hajó felső, illetve bal szélső rekesze; a hajók nem érintkeznek, így a szomszédos
        // hajórekeszek ugyanahhoz a hajóhoz tartoznak.
        while (r > 0 && boardbg[r - 1][c] > 20) {
            r--;
        }
        while (c > 0 && boardbg[r][c - 1] > 20) {
            c--;
        }
        int down = r + 1 < dimRow && boardbg[r + 1][c] > 20 ? 1 : 0;
        boolean sunk = true;
        for (int i = 0; i < k; i++) {
            sunk &= boardbg[r + i * down][c + i * (1 - down)] == 40 + k;
        }
        score++;
        if (sunk) {
            for (int i = 0; i < k; i++) {
                boardbg[r + i * down][c + i * (1 - down)] = 60 + k;
                paint(r + i * down, c + i * (1 - down));
            }
            score += k;
            message(locale.getString("ELSÜLLYEDT!"));
            sound("sink");
        } else {
            paint(row, col);
            message(locale.getString("TALÁLAT!"));
            sound("hit");
        }
    }

    /**
     * Légicsapás: egy élet elvész, a bombák a bal alsó sarokhoz legközelebbitől kezdve
     * egymás után hullanak.
     */
    private void airStrike() {
        if (gameOver || timer.isRunning()) {
            return;
        }
        specialsLeft[0]--;
        lifeLeft--;
        armed = -1;
        AirStrike airStrike = new AirStrike(dimRow, dimCol, boardbg);
        Iterator<Target> bombs = airStrike.getHitList().iterator();
        message(locale.getString("LÉGICSAPÁS"));
        timer = new Timer(250, e -> {
            if (!bombs.hasNext()) {
                timer.stop();
                afterAction();
                return;
            }
            int[] target = bombs.next().getTarget();
            int shipAreaMinus = airStrike.getShipAreaMinus();
            airStrike.hit(target);
            sound("bomb");
            if (airStrike.getShipAreaMinus() > shipAreaMinus) {
                hitShip(target[0], target[1]);
            } else {
                paint(target[0], target[1]);
            }
            showInfo();
        });
        timer.start();
        showInfo();
    }

    /**
     * Speciális támadás élesítése: a következő kattintás a célpontja.
     * @param special 1 mélytengeri bomba, 2 szonár
     */
    private void arm(int special) {
        armed = special;
        message(locale.getString("VÁLASZD KI A CÉLPONTOT!"));
    }

    /**
     * Mélytengeri bomba: egy élet elvész, a hatósugárban minden 1 hosszú hajó elsüllyed.
     * @param row a robbanás sora
     * @param col a robbanás oszlopa
     */
    private void deepBomb(int row, int col) {
        armed = -1;
        specialsLeft[1]--;
        lifeLeft--;
        DeepBomb deepBomb = new DeepBomb(boardbg, new int[]{row, col});
        deepBomb.hitList();
        sound("deepbomb");
        for (Integer[] target : deepBomb.getDestroyedByBombList()) {
            boardbg[target[0]][target[1]] = 41;
            hitShip(target[0], target[1]);
        }
        message(locale.getString("MÉLYTENGERI BOMBA") + "\n" + locale.getString("ELSÜLLYEDT HAJÓK:") + " "
                + deepBomb.getDestroyedByBombList().size());
        afterAction();
    }

    /**
     * Szonár: 5 pont levonás, majd a hatósugár irányonként, északtól az óramutató járásával
     * megegyezően végigpásztázva rövid időre felfedi a rejtőzködő hajókat.
     * @param row a középpont sora
     * @param col a középpont oszlopa
     */
    private void sonar(int row, int col) {
        armed = -1;
        specialsLeft[2]--;
        score -= 5;
        Sonar sonar = new Sonar(boardbg, new int[]{row, col});
        List<List<Integer[]>> directions = sonar.getSeparatedSonarList();
        sonar.toStringAll();
        sound("sonar");
        message(locale.getString("SZONÁR"));
        Iterator<List<Integer[]>> sweep = directions.iterator();
        timer = new Timer(300, e -> {
            if (sweep.hasNext()) {
                for (Integer[] target : sweep.next()) {
                    if (intact(boardbg[target[0]][target[1]])) {
                        buttons[target[0]][target[1]].setText("*");
                    }
                }
            } else {
                timer.stop();
                for (Integer[] target : sonar.getTargetList()) {
                    paint(target[0], target[1]);
                }
            }
        });
        timer.start();
        afterAction();
    }

    /**
     * Egy mező gombjának beállítása az értéke szerint: meglőtt víz, zöld találat, piros
     * elsüllyedt hajó; a meg nem lőtt víz és az ép hajó egyformán néz ki.
     * @param row sor
     * @param col oszlop
     */
    private void paint(int row, int col) {
        int value = boardbg[row][col];
        buttons[row][col].setBoardbgValue(value);
        buttons[row][col].setText("");
        buttons[row][col].setBackground(value > 60 ? Color.RED : value > 40 ? Color.GREEN
                : value == 3 ? SHOT_WATER : SEA);
    }

    /**
     * Minden lépés után: adatok frissítése, és a játék vége, ha minden hajó elsüllyedt vagy
     * elfogytak az életek.
     */
    private void afterAction() {
        boolean afloat = false;
        for (int[] row : boardbg) {
            for (int value : row) {
                afloat |= value > 20 && value < 60;
            }
        }
        if (!gameOver && (!afloat || lifeLeft <= 0)) {
            gameOver = true;
            score += lifeLeft;
            message(locale.getString("JÁTÉK VÉGE!") + "\n"
                    + locale.getString(afloat ? "ELFOGYTAK AZ ÉLETEID." : "GYŐZTÉL!") + "\n"
                    + locale.getString("PONTSZÁM") + ": " + score);
            if (gameMode != null) {
                new HighScore(fnHighScore, gameMode, playerName, score, date, time);
            }
        }
        showInfo();
    }

    /**
     * Ép, még nem eltalált hajórekesz-e a mező.
     * @param value a mező értéke
     * @return igaz 21..25 esetén
     */
    private static boolean intact(int value) {
        return value >= 21 && value <= 25;
    }

    /**
     * Az életek, a pontszám, a speciális támadások és a találati esély kiírása. A találati esély
     * az ép hajórekeszek aránya a még meg nem lőtt mezők között.
     */
    private void showInfo() {
        int intact = 0;
        int unshot = 0;
        for (int[] row : boardbg) {
            for (int value : row) {
                intact += intact(value) ? 1 : 0;
                unshot += value < 3 || intact(value) ? 1 : 0;
            }
        }
        labelLife.setText(String.valueOf(lifeLeft));
        labelScore.setText(String.valueOf(score));
        labelHitChance.setText(intact * 100 / Math.max(unshot, 1) + " %");
        JButton[] specialButtons = {buttonAirStrike, buttonDeepBomb, buttonSonar};
        for (int i = 0; i < specialButtons.length; i++) {
            specialButtons[i].setText("LMS".charAt(i) + " (" + specialsLeft[i] + ")");
            specialButtons[i].setEnabled(specialsLeft[i] > 0 && !gameOver);
        }
    }

    /**
     * Üzenet kiírása az üzenetablakba.
     * @param text az üzenet
     */
    private void message(String text) {
        textAreaMessage.setText(text);
    }

    /**
     * Hang lejátszása, ha a hangok be vannak kapcsolva.
     * @param name a hang neve a /sound mappában
     */
    private void sound(String name) {
        Sound.playSound(menuItemSounds.isSelected(), "/sound/" + name + ".wav", 1000);
    }

    /**
     * Visszaadja a játéktér sorainak számát.
     * @return sorok száma
     */
    @Override
    public int getDimRow() {
        return dimRow;
    }

    /**
     * Visszaadja a játéktér oszlopainak számát.
     * @return oszlopok száma
     */
    @Override
    public int getDimCol() {
        return dimCol;
    }

    /**
     * Visszaadja a játék aktuális állapotát leíró mátrixot.
     * @return a játéktér mátrixa
     */
    @Override
    public int[][] getBoardbg() {
        return boardbg;
    }

    /**
     * Az ablak felépítése, grafikus elemekkel együtt.
     */
    private void initComponents() {
        panelBoard = new JPanel();
        labelPlayer = new JLabel();
        labelLife = new JLabel();
        labelScore = new JLabel();
        labelHitChance = new JLabel();
        textAreaMessage = new JTextArea(8, 16);
        buttonAirStrike = new JButton();
        buttonDeepBomb = new JButton();
        buttonSonar = new JButton();
        menuItemSounds = new JCheckBoxMenuItem(locale.getString("HANGOK"), true);

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle(locale.getString("TORPEDÓ"));
        setResizable(false);

        JMenu menuGame = new JMenu(locale.getString("JÁTÉK"));
        JMenuItem menuItem = menuGame.add(locale.getString("10 X 10 STANDARD JÁTÉK"));
        menuItem.addActionListener(e -> newPresetGame("Simple10x10", 10, 10, new int[]{0, 0, 0}));
        menuItem = menuGame.add(locale.getString("12 X 16 SZONÁR JÁTÉK"));
        menuItem.addActionListener(e -> newPresetGame("Sonar12x16", 12, 16, new int[]{0, 0, 5}));
        menuItem = menuGame.add(locale.getString("16 X 20 MINDENT BELE"));
        menuItem.addActionListener(e -> newPresetGame("All16x20", 16, 20, new int[]{1, 5, 5}));
        menuItem = menuGame.add(locale.getString("EGYÉNI BEÁLLÍTÁSOK"));
        menuItem.addActionListener(e -> new Customize(this, true, playerName, dimRow, dimCol, life,
                specials, shipNumber, this).setVisible(true));
        menuGame.addSeparator();
        menuGame.add(locale.getString("KILÉPÉS")).addActionListener(e -> System.exit(0));
        JMenu menuOther = new JMenu(locale.getString("EGYEBEK"));
        menuOther.add(locale.getString("TOPLISTA")).addActionListener(e ->
                new HSDialog(this, true, fnHighScore).setVisible(true));
        menuOther.add(locale.getString("JÁTÉKSZABÁLYOK-HUN")).addActionListener(e ->
                new Rules(this, true).setVisible(true));
        menuOther.add(menuItemSounds);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menuGame);
        menuBar.add(menuOther);
        setJMenuBar(menuBar);

        buttonAirStrike.addActionListener(e -> airStrike());
        buttonDeepBomb.addActionListener(e -> arm(1));
        buttonSonar.addActionListener(e -> arm(2));

        JPanel panelStats = new JPanel(new GridLayout(3, 2, 5, 5));
        panelStats.add(new JLabel(locale.getString("JÁTÉKOS")));
        panelStats.add(labelPlayer);
        panelStats.add(new JLabel(locale.getString("ÉLETEK")));
        panelStats.add(labelLife);
        panelStats.add(new JLabel(locale.getString("PONTSZÁM")));
        panelStats.add(labelScore);

        JPanel panelSpecials = new JPanel(new GridLayout(1, 3, 5, 5));
        panelSpecials.add(buttonAirStrike);
        panelSpecials.add(buttonDeepBomb);
        panelSpecials.add(buttonSonar);

        textAreaMessage.setEditable(false);
        textAreaMessage.setLineWrap(true);
        textAreaMessage.setWrapStyleWord(true);
        JPanel panelHitChance = new JPanel(new BorderLayout());
        panelHitChance.add(new JLabel(locale.getString("TALÁLATI ESÉLY")), BorderLayout.WEST);
        panelHitChance.add(labelHitChance, BorderLayout.EAST);
        JPanel panelMessage = new JPanel(new BorderLayout());
        panelMessage.setBorder(BorderFactory.createEtchedBorder());
        panelMessage.add(textAreaMessage, BorderLayout.CENTER);
        panelMessage.add(panelHitChance, BorderLayout.SOUTH);

        JPanel panelTop = new JPanel(new BorderLayout(5, 10));
        panelTop.add(panelStats, BorderLayout.NORTH);
        panelTop.add(panelSpecials, BorderLayout.SOUTH);
        JPanel panelInfo = new JPanel(new BorderLayout(5, 10));
        panelInfo.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panelInfo.add(panelTop, BorderLayout.NORTH);
        panelInfo.add(panelMessage, BorderLayout.CENTER);

        getContentPane().add(panelBoard, BorderLayout.CENTER);
        getContentPane().add(panelInfo, BorderLayout.EAST);
    }

    private JPanel panelBoard;
    JLabel labelPlayer;
    private JLabel labelLife;
    private JLabel labelScore;
    JLabel labelHitChance;
    private JTextArea textAreaMessage;
    JButton buttonAirStrike;
    JButton buttonDeepBomb;
    JButton buttonSonar;
    private JCheckBoxMenuItem menuItemSounds;
}
