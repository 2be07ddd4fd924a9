package torpedo;

import javax.swing.JButton;

/**
 * Játéktábla értékét tároló gomb.
 * <pre>
 * class TButton extends JButton
 * - private int boardbgValue
 * + TButton(int boardbgValue)
 * + getBoardbgValue(): int
 * + setBoardbgValue(int boardbgValue): void
 * }
 * </pre>
 */
class TButton extends JButton {

  /** Játéktábla értéke, az egyes billentyűk ez alapján állítódnak be */
  private int boardbgValue;

  /**
   * Konstruktor.
   * @param boardbgValue játéktábla értéke
   */
  public TButton(int boardbgValue) {
    // Only the board value is stored; the button gets no text or icon here, so the caller sets its
    // look.
    this.boardbgValue = boardbgValue;
  }

  /**
   * Játéktábla adatok lekéréséhez.
   * @return boardbgValue változó értéke
   */
  public int getBoardbgValue() {
    return boardbgValue;
  }

  /** Játéktábla adatok beállításához
   * @param boardbgValue játéktábla értéke
   */
  public void setBoardbgValue(int boardbgValue) {
    this.boardbgValue = boardbgValue;
  }

}
