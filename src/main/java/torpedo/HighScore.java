package torpedo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A program könyv kezelését valósítja meg. Ha új rekord keletkezik, akkor az előző
 * rekordok módosulnak, és ez automatikusan kiíródik a properties-fájlba is.
 */
public class HighScore {
    private String fnHighScore;
    private File file;
    /**
     * This is static, so every instance shares it, and each load merges keys into what earlier
     * instances read.
     */
    private static Properties torpedoHighScores = new Properties();
    GameMode gameMode;
    private String playerName;
    private int score;
    private LocalDate date;
    private LocalTime time;
    Map<Integer, StoredHighScores> storedHighScore;
    private enum GameMode {Simple10x10, Sonar12x16, All16x20}

    public HighScore(String fnHighScore, String gameMode, String playerName, int score, LocalDate date, LocalTime time) {
        this.fnHighScore = fnHighScore;
        // valueOf accepts only the exact constant names, such as "Sonar12x16", and throws for
        // anything else.
        this.gameMode = GameMode.valueOf(gameMode);
        this.playerName = playerName;
        this.score = score;
        this.date = date;
        this.time = time;
        // Construction alone reads the list, compares the score and may write the file.
        analyze();
    }

    /**
     * Végignézi a rekordokat, s főképp, hogy ha új rekord született, azt feldolgozza.
     */
    public void analyze() {
        getHighScores();
        if (checkThisIsHighScore()) {
            changeHighScoreState();
            setHSProperties();
        }
    }

    /**
     * Beolvassa a properties-fájlból az éppen megkívánt típusú játékokhoz tartozó
     * rekord-eredményeket.
     */
    public void getHighScores() {
        try {
            //Megvizsgálja, hogy a properties fájl létezik-e, ha nem létezik, akkor legenerálja
            file = new File(fnHighScore);
            if (file.exists()) {
                try (FileInputStream in = new FileInputStream(file)) {
                    torpedoHighScores.load(in);
                }
            } else {
                //a jar-ból beolvassa a resources példafájlt
                torpedoHighScores.load(GameField.class.getClassLoader().getResourceAsStream("torpedo/torpedoHighScores.properties"));
                //ezzel írja ki a properties-fájlt elérési úttal együtt
                try (FileOutputStream fos = new FileOutputStream(fnHighScore)) {
                    torpedoHighScores.store(fos, "Torpedó toplisták");
                } catch (IOException ioe) {
                    System.err.println("I/O hiba: " + ioe);
                }
            }
        } catch (FileNotFoundException fnfe) {
            System.err.println("Nincs meg a fájl: " + fnfe);
        } catch (IOException e) {
            System.err.println("I/O hiba: " + e);
        }
        //olvassa és ajánlatosan bezárja a properties-fájlt
        try (FileInputStream fis = new FileInputStream(file)) {
            torpedoHighScores.load(fis);
            //Az adott mezőméretet és játékmódot leíró properties titulus alapján beolvassa
            //az elmentett eredményeket, s így feltölti az eredmény-tömböt.
            String [] rawScoreData = null;
            if (null != gameMode) {
                switch (gameMode) {
                    case Simple10x10:
                        rawScoreData = torpedoHighScores.getProperty("HSSi").split(" ");
                        break;
                    case Sonar12x16:
                        rawScoreData = torpedoHighScores.getProperty("HSSo").split(" ");
                        break;
                    case All16x20:
                        rawScoreData = torpedoHighScores.getProperty("HSAl").split(" ");
                        break;
                }
            }
            String [][] rawDateData = new String[3][];
            String [][] rawTimeData = new String[3][];
            for(int i = 0; i < 3; i++) {
                // Each value holds three entries of four space-separated tokens: name, score,
                // date, time. Entry i sits at indices 4i to 4i+3, so entry 2 uses 8, 9, 10 and 11.
                // Dates split into year, month and day, and times split on colons; the
                // seconds are read whole, up to the dot of the fraction.
                rawDateData[i] = rawScoreData[4*i + 2].split("-");
                rawTimeData[i] = rawScoreData[4*i + 3].split(":");
            }
            StoredHighScores hs1 = new StoredHighScores(rawScoreData[0], Integer.valueOf(rawScoreData[1]),
                    LocalDate.of(Integer.valueOf(rawDateData[0][0]), Integer.valueOf(rawDateData[0][1]),Integer.valueOf(rawDateData[0][2])),
                    LocalTime.of(Integer.valueOf(rawTimeData[0][0]), Integer.valueOf(rawTimeData[0][1]), Integer.valueOf(rawTimeData[0][2].split("\\.")[0])));
            StoredHighScores hs2 = new StoredHighScores(rawScoreData[4], Integer.valueOf(rawScoreData[5]),
                    LocalDate.of(Integer.valueOf(rawDateData[1][0]), Integer.valueOf(rawDateData[1][1]),Integer.valueOf(rawDateData[1][2])),
                    LocalTime.of(Integer.valueOf(rawTimeData[1][0]), Integer.valueOf(rawTimeData[1][1]), Integer.valueOf(rawTimeData[1][2].split("\\.")[0])));
            StoredHighScores hs3 = new StoredHighScores(rawScoreData[8], Integer.valueOf(rawScoreData[9]),
                    LocalDate.of(Integer.valueOf(rawDateData[2][0]), Integer.valueOf(rawDateData[2][1]),Integer.valueOf(rawDateData[2][2])),
                    LocalTime.of(Integer.valueOf(rawTimeData[2][0]), Integer.valueOf(rawTimeData[2][1]), Integer.valueOf(rawTimeData[2][2].split("\\.")[0])));
            storedHighScore = new HashMap<>();
            storedHighScore.put(1, hs1);
            storedHighScore.put(2, hs2);
            storedHighScore.put(3, hs3);
        } catch (FileNotFoundException fnfe) {
            System.err.println("Nincs meg a fájl: " + fnfe);
        } catch (IOException e) {
            System.err.println("I/O hiba: " + e);
        }
    }

    /**
     * Megvizsgálja, hogy az adott játék értéke bekerült-e a listába.
     */
    public boolean checkThisIsHighScore() {
        StoredHighScores newHs = new StoredHighScores(playerName, score, date, time);
        // The new result counts only when comparing the stored third place against it returns
        // exactly -1.
        if (storedHighScore.get(3).compareTo(newHs) == -1) return true;
        return false;
    }

    /**
     * Ha bekerült a listába, akkor eltárolja adott helyezéssel is.
     */
    public void changeHighScoreState() {
        StoredHighScores newHs = new StoredHighScores(playerName, score, date, time);
        // Place 4 means the score did not make the list, and then setHighScore is not called.
        int place = 4;
        if (storedHighScore.get(3).compareTo(newHs) == -1) {
            System.out.println("REKORD!");
            place = 3;
            if (storedHighScore.get(2).compareTo(newHs) == -1) {
                place = 2;
                if (storedHighScore.get(1).compareTo(newHs) == -1) {
                    place = 1;
                }
            }
            setHighScore(newHs, place);
        }
    }

    /**
     * Visszaállítja a helyezéseket a bekerült eredménynek megfelelően.
     */
    public void setHighScore(StoredHighScores newHs, int place) {
        // Slots are shifted from the bottom up, so each one is read before it is overwritten. For
        // place 1, slot 3 gets the old 2, slot 2 gets the old 1, then slot 1 gets the new entry.
        // The old third place is always dropped.
        storedHighScore.remove(3);
        if (place == 3) {
            storedHighScore.put(3, newHs);
        } else if (place == 2) {
            storedHighScore.put(3, storedHighScore.get(2));
            storedHighScore.put(2, newHs);
        } else if (place == 1) {
            storedHighScore.put(3, storedHighScore.get(2));
            storedHighScore.put(2, storedHighScore.get(1));
            storedHighScore.put(1, newHs);
        }
    }

    /**
     * Eltárolja az új eredményt a properties-fájlba.
     */
    public void setHSProperties() {
        // Opening the stream empties the file, and store then rewrites every key, including the
        // other modes' lists.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            String propertyKey;
            // These keys must match the ones getHighScores reads for the same mode.
            if (gameMode.equals(GameMode.Simple10x10)) {
                propertyKey = "HSSi";
            } else if (gameMode.equals(GameMode.Sonar12x16)){
                propertyKey = "HSSo";
            } else {
                propertyKey = "HSAl";
            }
            // The reader splits this line on single spaces into twelve tokens, so the entries must
            // keep that four-token form.
            String propertyValue = storedHighScore.get(1).toString() + " " +
                    storedHighScore.get(2).toString() + " " +
                    storedHighScore.get(3).toString();
            torpedoHighScores.setProperty(propertyKey, propertyValue);
            torpedoHighScores.store(fos, "Torpedó toplisták");
        } catch (FileNotFoundException fnfe) {
            System.err.println("Nincs meg a fájl: " + fnfe);
        } catch (IOException e) {
            System.err.println("I/O hiba: " + e);
        }
    }
}
