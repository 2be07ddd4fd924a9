package torpedo;

import java.time.LocalDate;
import java.time.LocalTime;

/**
 * Rekord lista bejegyzéseinek tárolására szolgál, és mentésükhöz szöveggé konvertál, valamint össze tudja őket hasonlítani a
 * Collections.sort(List<T>) módszeréhez.
 * <pre>
 * class StoredHighScores implements Comparable<StoredHighScores>
 * - private String playerName
 * - private int score
 * - private LocalDate date
 * - private LocalTime time
 * + StoredHighScores(String playerName, int score, LocalDate date, LocalTime time)
 * + compareTo(StoredHighScores t): int
 * + toString(): String
 * }
 * </pre>
 * @see java.lang.Comparable
 */
class StoredHighScores implements Comparable<StoredHighScores> {

  /** Játékos neve */
  private String playerName;
  /** Játékos elért pontszáma */
  private int score;
  /** A rekord felállításának dátuma */
  private LocalDate date;
  /** A rekord felállításának ideje */
  private LocalTime time;

  /**
   * Konstruktor
   * @param playerName játékos neve
   * @param score játékos elért pontszáma
   * @param date játék kezdési dátuma
   * @param time játék kezdési ideje
   */
  public StoredHighScores(String playerName, int score, LocalDate date, LocalTime time) {
    this.playerName = playerName;
    this.score = score;
    this.date = date;
    this.time = time;
  }

  /**
   * Két példány összehasonlítására a Collections.sort számára
   * @param t összehasonlítandó objektum
   * @return összehasonlítás eredménye
   */
  @Override
  public int compareTo(StoredHighScores t) {
    // A higher score compares greater. On equal scores a later date, then a later time, compares
    // greater; equal score, date and time compare equal. An ascending sort therefore puts the
    // lowest score first.
    if(score > t.score) {
      return 1;
    }else if(score == t.score) {
      if(date.isAfter(t.date)) {
        return 1;
      }else if(date.isEqual(t.date)) {
        if(time.isAfter(t.time)) {
          return 1;
        }else if(time.equals(t.time)) {
          return 0;
        }
      }
    }
    return -1;

  }

  /**
   * Szöveggé alakítás
   * @return szöveggé alakított tartalom, ahol a szóközök cserélődnek <code>_</code> karakterre
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Spaces in the name become underscores so the name stays a single space-free token; the
    // fields are separated by single spaces.
    sb.append(playerName.replaceAll(" ", "_")).append(" ").append(score).append(" ");
    // Date and time parts are not zero-padded, and the fraction is the raw nanosecond count, so 5
    // nanoseconds prints as ".5".
    sb.append(date.getYear()).append("-").append(date.getMonthValue()).append("-");
    sb.append(date.getDayOfMonth()).append(" ").append(time.getHour()).append(":");
    sb.append(time.getMinute()).append(":").append(time.getSecond()).append(".");
    sb.append(time.getNano());
    return sb.toString();
  }

}
