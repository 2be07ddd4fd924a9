package torpedo;

import java.util.ArrayList;
import java.util.List;

/**
 * Egész szám tömb hatótávkörének beállítására szolgáló szkeletetúra.
 * <pre>
 * abstract class SpecRangeSetter
 * # boardbg: int[][]
 * # centerRow: int
 * # centerCol: int
 * # targetList: List<Integer[]>
 * + SpecRangeSetter(int[][] boardbg, int[] target)
 * + getCenterRow(): int
 * + getCenterCol(): int
 * + createTargetList(): void
 * + {abstract} toString(List<Integer[]> t): String
 * }
 * </pre>
 */
abstract class SpecRangeSetter {

  /** Tábla adatstuktúrája */
  protected int[][] boardbg;
  /** Középponthoz tartozó sor koordinátája */
  protected int centerRow;
  /** Középponthoz tartozó oszlop koordinátája */
  protected int centerCol;
  /** Paraméterező lista tárolásához */
  protected List<Integer[]> targetList;

  /**
   * Konstruktor.
   * @param boardbg tábla adatstruktúrája
   * @param target középpont
   */
  public SpecRangeSetter(int[][] boardbg, int[] target) {
    this.boardbg = boardbg;
    // Only the two coordinates are copied, and target must have at least two elements. The board
    // array is kept by reference.
    centerRow = target[0];
    centerCol = target[1];
  }

  /**
   * Középpont sorának lekéréséhez.
   * @return centerRow változó értéke
   */
  public int getCenterRow() {
    return centerRow;
  }
  /**
   * Középpont oszlopának lekéréséhez.
   * @return centerCol változó értéke
   */
  public int getCenterCol() {
    return centerCol;
  }

  /**
   * Crosshirt és duplacrosshirt is létrehozó logika.
   */
  public void createTargetList() {

    boolean up1 = true;
    boolean up2 = true;
    boolean right1 = true;
    boolean right2 = true;
    boolean down1 = true;
    boolean down2 = true;
    boolean left1 = true;
    boolean left2 = true;

    // The flags drop offsets of one or two cells that would leave the board. Rows are checked
    // against boardbg.length and columns against boardbg[0].length. The tests use equality, so the
    // centre must lie on the board.
    if(centerRow == 0) {
      up1 = false;
      up2 = false;
    }
    if(centerRow == 1) {
      up2 = false;
    }
    if(centerCol == boardbg[0].length-1) {
      right1 = false;
      right2 = false;
    }
    if(centerCol == boardbg[0].length-2) {
      right2 = false;
    }
    if(centerRow == boardbg.length-1) {
      down1 = false;
      down2 = false;
    }
    if(centerRow == boardbg.length-2) {
      down2 = false;
    }
    if(centerCol == 0) {
      left1 = false;
      left2 = false;
    }
    if(centerCol == 1) {
      left2 = false;
    }

    targetList = new ArrayList<>();

    // The full result is a 5x5 square around the centre without its four corners, 21 cells, with
    // the centre first and then groups clockwise from up. With centre 0-0 on a 10x10 board it is
    // 0-0, 0-1, 0-2, 1-1, 1-2, 2-1, 1-0, 2-0.
    targetList.add(new Integer[]{centerRow, centerCol});

    if(up1) targetList.add(new Integer[]{centerRow - 1, centerCol});
    if(up2) targetList.add(new Integer[]{centerRow - 2, centerCol});

    if(up1 && right1) targetList.add(new Integer[]{centerRow - 1, centerCol + 1});
    if(up2 && right1) targetList.add(new Integer[]{centerRow - 2, centerCol + 1});
    if(up1 && right2) targetList.add(new Integer[]{centerRow - 1, centerCol + 2});

    if(right1) targetList.add(new Integer[]{centerRow, centerCol + 1});
    if(right2) targetList.add(new Integer[]{centerRow, centerCol + 2});

    if(down1 && right1) targetList.add(new Integer[]{centerRow + 1, centerCol + 1});
    if(down1 && right2) targetList.add(new Integer[]{centerRow + 1, centerCol + 2});
    if(down2 && right1) targetList.add(new Integer[]{centerRow + 2, centerCol + 1});
    if(down1) targetList.add(new Integer[]{centerRow + 1, centerCol});
    if(down2) targetList.add(new Integer[]{centerRow + 2, centerCol});

    if(left1 && down1) targetList.add(new Integer[]{centerRow + 1, centerCol - 1});
    if(left1 && down2) targetList.add(new Integer[]{centerRow + 2, centerCol - 1});
    if(left2 && down1) targetList.add(new Integer[]{centerRow + 1, centerCol - 2});

    if(left1) targetList.add(new Integer[]{centerRow, centerCol - 1});
    if(left2) targetList.add(new Integer[]{centerRow, centerCol - 2});

    if(left1 && up1) targetList.add(new Integer[]{centerRow - 1, centerCol - 1});
    if(left2 && up1) targetList.add(new Integer[]{centerRow - 1, centerCol - 2});
    if(left1 && up2) targetList.add(new Integer[]{centerRow - 2, centerCol - 1});

    // Each call prints the list through the subclass's toString.
    System.out.println(toString(targetList) + " (targets)");

  }

  /**
   * Szöveggé alakításához.
   * @param t lista, melynek értékeit szöveggé konvertáljuk
   * @return szöveg formájában a lista elemeinek koordinátáiból álló sor
   */
  public abstract String toString(List<Integer[]> t);

  /**
   * Célpontlista lekéréséhez.
   * @return targetList változó értéke
   */
  public List<Integer[]> getTargetList() {
      return targetList;
  }

}
