package torpedo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pinger bónusz alapjain működő szabványos radar.
 * <pre>
 * class Sonar extends SpecRangeSetter
 * - private List<List<Integer[]>> separatedSonarList
 * - private List<Integer[]> north
 * - private List<Integer[]> northEast
 * - private List<Integer[]> east
 * - private List<Integer[]> southEast
 * - private List<Integer[]> south
 * - private List<Integer[]> southWest
 * - private List<Integer[]> west
 * - private List<Integer[]> northWest
 * + Sonar(int[][] boardbg, int[] target)
 * + createSeparatedSonarList(): void
 * + toString(List<Integer[]> t): String
 * + toStringAll(): void
 * + getSeparatedSonarList(): List<List<Integer[]>>
 * }
 * </pre>
 */
class Sonar extends SpecRangeSetter {

  /** Szétválogatott célpontlista lista tárolásához, adatszerkezeti célú */
  private List<List<Integer[]>> separatedSonarList;

  /** Észak koordinátáinak tárolásához. */
  private List<Integer[]> north;
  /** Északkelet koordinátáinak tárolásához. */
  private List<Integer[]> northEast;
  /** Kelet koordinátáinak tárolásához. */
  private List<Integer[]> east;
  /** Délkelet koordinátáinak tárolásához. */
  private List<Integer[]> southEast;
  /** Dél koordinátáinak tárolásához. */
  private List<Integer[]> south;
  /** Délnyugat koordinátáinak tárolásához. */
  private List<Integer[]> southWest;
  /** Nyugat koordinátáinak tárolásához. */
  private List<Integer[]> west;
  /** Északnyugat koordinátáinak tárolásához. */
  private List<Integer[]> northWest;

  /**
   * Konstruktor.
   * @param boardbg tábla adatstruktúrája (ős konstruktorának)
   * @param target középpont (ős konstruktorának)
   * @see torpedo.SpecRangeSetter#createTargetList()
   */
  public Sonar(int[][] boardbg, int[] target) {
    super(boardbg, target);
  }

  /**
   * Létrehozza a szétválogatott radar listát, adatszerkezeti igény.
   * @see torpedo.SpecRangeSetter#createTargetList()
   */
  void createSeparatedSonarList() {
    // The target list is rebuilt first, so each call sorts the cells around the current centre.
    // The direction fields hold the lists from the latest call.
    createTargetList();
    // új lista létrehozása
    north = new ArrayList<>();
    northEast = new ArrayList<>();
    east = new ArrayList<>();
    southEast = new ArrayList<>();
    south = new ArrayList<>();
    southWest = new ArrayList<>();
    west = new ArrayList<>();
    northWest = new ArrayList<>();

    // Cells are sorted by the sign of their row and column offset: a smaller row is north, a
    // larger column is east. The centre itself matches no branch. With centre 3-3, cells 2-3 and
    // 1-3 go north, and 2-4, 1-4 and 2-5 go northeast, in targetList order.
    for (Integer[] target : targetList) {
      if(target[0] < centerRow && target[1] == centerCol) {
        north.add(target);
      }else if(target[0] < centerRow && target[1] > centerCol) {
        northEast.add(target);
      }else if(target[0] == centerRow && target[1] > centerCol) {
        east.add(target);
      }else if(target[0] > centerRow && target[1] > centerCol) {
        southEast.add(target);
      }else if(target[0] > centerRow && target[1] == centerCol) {
        south.add(target);
      }else if(target[0] > centerRow && target[1] < centerCol) {
        southWest.add(target);
      }else if(target[0] == centerRow && target[1] < centerCol) {
        west.add(target);
      }else if(target[0] < centerRow && target[1] < centerCol) {
        northWest.add(target);
      }

    }


    // új lista létrehozása
    separatedSonarList = new ArrayList<>();
    // The index order is fixed, clockwise from north: 0 north, 2 east, 4 south, 6 west, with the
    // odd indexes holding the diagonals.
    separatedSonarList.add(north);
    separatedSonarList.add(northEast);
    separatedSonarList.add(east);
    separatedSonarList.add(southEast);
    separatedSonarList.add(south);
    separatedSonarList.add(southWest);
    separatedSonarList.add(west);
    separatedSonarList.add(northWest);

    Integer[] center = {centerRow, centerCol};

    for (List<Integer[]> l : separatedSonarList) {
      // Every direction list starts with the same centre array at index 0, so no list is empty and
      // each begins at the centre.
      l.add(0, center);
    }

  }

  /**
   * Egy lista elemeinek szöveggé alakításához.
   * @param t lista, melynek értékeit szöveggé konvertáljuk
   * @return szöveg formájában a lista elemeinek koordinátáiból álló sor
   */
  @Override
  public String toString(List<Integer[]> t) {
    // The format is "sonar: [r-c, r-c]"; an empty list gives "sonar: []".
    StringBuilder tL = new StringBuilder("sonar: [");
    for (int i = 0; i < t.size(); i++) {
      tL.append(t.get(i)[0]).append("-");
      tL.append(t.get(i)[1]).append((i == t.size()-1) ? "" : ", ");
    }
    tL.append("]");
    return tL.toString();
  }

  /**
   * Az összes irány listájának kiírása konzolra.
   */
  public void toStringAll() {
    // createSeparatedSonarList or getSeparatedSonarList must have run first; before that the
    // direction fields are null.
    System.out.println(" - North     " + toString(north));
    System.out.println(" - NorthEast " + toString(northEast));
    System.out.println(" - East      " + toString(east));
    System.out.println(" - SouthEast " + toString(southEast));
    System.out.println(" - South     " + toString(south));
    System.out.println(" - SouthWest " + toString(southWest));
    System.out.println(" - West      " + toString(west));
    System.out.println(" - NorthWest " + toString(northWest));
  }

  /**
   * Szétválogatott listák lekéréséhez.
   * @return lista elemei
   */
  public List<List<Integer[]>> getSeparatedSonarList() {
    // Each call rebuilds and prints the target list and returns new lists, so lists returned
    // earlier are not updated.
    createSeparatedSonarList();
    return separatedSonarList;
  }

}
