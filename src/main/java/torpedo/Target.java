package torpedo;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Távolságelviek saját implementációjához.
 * <pre>
 * class Target implements Comparator<Target>, DistanceComp
 * - private final int[] target
 * # final double distance
 * + Target(int[] target)
 * + getTarget(): int[]
 * + compare(Target o1, Target o2): int
 * + distance(): double;
 * + equals(Object obj): boolean;
 * + hashCode(): int;
 * + toString(): String;
 * }
 * </pre>
 * @see java.util.Comparator
 */
class Target implements Comparator<Target>, DistanceComp {

  /** Céltömb mellyel példányosítás történik. */
  private final int target[];
  /** Távolság számítása a {@link #distance()} módszerével. */
  protected final double distance;

  /**
   * Konstruktor.
   * @param target céltömb mellyel példányosítás történik
   */
  public Target(int[] target) {
    this.target = target;
    // The distance is computed once here from AirStrike.dimRow and the array's current contents;
    // later changes to either do not update it.
    distance = distance();
  }

  /**
   * Céltömb lekéréséhez.
   * @return target céltömb értéke
   */
  public int[] getTarget() {
    return target;
  }

    /**
   * Két célpont összehasonlítása távolságuk alapján
   * @param o1 egyik paraméter
   * @param o2 másik paraméter
   * @return összehasonlított paraméterek
   */
  @Override
  public int compare(Target o1, Target o2) {
    // Orders by ascending distance, so targets nearest the bottom-left corner come first.
    return Double.compare(o1.distance, o2.distance);  
  }

    /**
   * Céltömb távolsága a bal alsó saroktól (AirStrike.dimRow sor, 0. oszlop)
   * @return euklideszi távolság
   */
  @Override
  public double distance() {
    // With dimRow 10, target 7-4 gives sqrt(3*3 + 4*4) = 5.
    return Math.sqrt( Math.pow(AirStrike.dimRow-target[0], 2) + Math.pow(target[1], 2) );
  }

  /**
   * Két célpont egyezése: azonos sor- és oszlopkoordináta.
   * @param obj a másik objektum
   * @return igaz, ha a másik is ugyanerre a mezőre mutató célpont
   */
  @Override
  public boolean equals(Object obj) {
    return obj instanceof Target && Arrays.equals(target, ((Target) obj).target);
  }

  /**
   * Hasítókód a két koordinátából, az {@link #equals(Object)} szerint.
   * @return hasítókód
   */
  @Override
  public int hashCode() {
    return Arrays.hashCode(target);
  }

  /**
   * Céltömb kiírása szöveggé, <code>-</code> karakterel határolna
   * @return szöveges sor
   */
  @Override
  public String toString() {
    return target[0]+"-"+target[1];
  }

}
