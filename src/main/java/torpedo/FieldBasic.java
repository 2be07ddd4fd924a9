package torpedo;

/**
 * A játéktéren végrehajtandó műveletekhez szükséges interfész.
 */
interface FieldBasic {
    /**
     * Visszaadja a játéktér sorkoordinátáinak maximumát.
     * @return A játéktér sorkoordinátáinak maximuma.
     */
    int getDimRow();
    /**
     * Visszaadja a játéktér oszlopkoordinátáinak maximumát.
     * @return A játéktér oszlopkoordinátáinak maximuma.
     */
    int getDimCol();
    /**
     * Visszaadja a játék aktuális állapotát leíró mátrixot.
     * @return Az aktuális játéktér státuszát reprezentáló mátrix.
     */
    int[][] getBoardbg();
}
