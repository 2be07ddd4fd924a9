/*
 * Picks random, distinct bomb target cells on the board and applies their effect to the board
 * matrix the caller passed in, since only the reference is stored. The constructor stores the
 * matrix and then builds the target list from the board size, about one cell in twenty. hit is
 * then called once per target cell. It marks empty-range cells with 3, raises ship cells in 21..25
 * by 20 and counts those in shipAreaMinus.
 */
package torpedo;

import java.util.ArrayList;
import java.util.Random;

/**
 * A játéktérre szórt bombák státuszát reprezentáló osztály.
 */
class AirStrike implements FieldBasic {
    /**
     * A játéktér sor- és oszlopszáma.
     */
    static int dimRow, dimCol;
    /**
     * A játéktér állapotát leíró mátrix.
     */
    private int[][] boardbg;
    /**
     * A bombázások céljait reprezentáló Target elemeket tartalmazó ArrayList.
     */
    private ArrayList<Target> hitList;
    /**
     * A bombázások során eltalált (20-szal megnövelt értékű) hajórekeszek száma.
     */
    private int shipAreaMinus;


    /**
     * Az aktuális bombázás mátrixát reprezentáló konstruktor.
     * @param dimRow Dimenziója: sor.
     * @param dimCol Dimenziója: oszlop.
     * @param boardbg Az aktuális játéktér információit tartalmazó mátrix.
     */
    public AirStrike(int dimRow, int dimCol, int[][] boardbg) {
        this.dimRow = dimRow;
        this.dimCol = dimCol;
        this.boardbg = boardbg;
        // Must run after both dimensions are stored, because setHitList reads them through
        // getDimRow and getDimCol.
        this.hitList = this.setHitList();
    }

    /**
     * Visszaadja a játéktér sorkoordinátáinak maximumát.
     * @return A játéktér sorkoordinátáinak maximuma.
     */
    @Override
    public int getDimRow() {
        return this.dimRow;
    }

    /**
     * Visszaadja a játéktér oszlopkoordinátáinak maximumát.
     * @return A játéktér oszlopkoordinátáinak maximuma.
     */
    @Override
    public int getDimCol() {
        return this.dimCol;
    }

    /**
     * Visszaadja a játék aktuális állapotát leíró mátrixot.
     * @return Az aktuális játéktér státuszát reprezentáló mátrix.
     */
    @Override
    public int[][] getBoardbg() {
        return this.boardbg;
    }

    /**
     * Visszaadja a bombázás aktuális állapotát leíró listát.
     * @return A bombázás aktuális állapotát leíró lista.
     */
    public ArrayList<Target> getHitList() {
        return this.hitList;
    }

    /**
     * Visszaadja az utolsó bombázás(ok) során hittel "mutálódott" hajórekeszek számát.
     * @return A bombázás során mutálódott hajórekeszek száma.
     */
    public int getShipAreaMinus() {
        return shipAreaMinus;
    }

    /**
     * A bombázások céljait reprezentáló lista létrehozása.
     * @return A bombázások céljait leíró lista.
     */
    private ArrayList<Target> setHitList() {
        int seaSize = this.getDimRow() * this.getDimCol();
        // One target per 20 cells, rounded down: 10x10 gives 5, 12x16 gives 9 and 16x20 gives 16.
        // Below 20 cells the loop never runs and the list stays empty.
        int airStrikeTargetNumber = seaSize / 20;
        ArrayList<Target> list = new ArrayList<>();
        int counter = 0;
        Target target = null;
        Random rnd = new Random();
        int rows = this.getDimRow();
        int cols = this.getDimCol();

        while(counter < airStrikeTargetNumber){
            int[] coords = new int[2];

            coords[0] = rnd.nextInt(rows);
            coords[1] = rnd.nextInt(cols);

            target = new Target(coords);

            // Duplicates are found through List.contains, so Target equality decides. A repeated
            // cell is redrawn without advancing counter, so the loop ends only after that many
            // distinct cells.
            if(list.contains(target)){
                continue;
            }
            list.add(target);
            counter++;
        }
        // az utolsó célpont szolgál összehasonlítóként
        list.sort(target);

        return list;
    }

    /**
     * Az egyes {@link Target} elemekre meghívott metódus, amely a boardbg mátrixot módosítja.
     * @param target A vizsgált elem.
     */
    void hit(int[] target){
        // Values up to 3 become 3, and values 21..25 become 41..45 (23 becomes 43). A second hit
        // on the same ship cell therefore falls outside the range and is not counted again. All
        // other values are left unchanged.
        if(this.boardbg[target[0]][target[1]] <= 3){
            this.boardbg[target[0]][target[1]] = 3;
        } else if(this.boardbg[target[0]][target[1]] >= 21
                && this.boardbg[target[0]][target[1]] <= 25){
            this.boardbg[target[0]][target[1]] += 20;
            // Not reset anywhere in this class, so it accumulates over every hit call on this
            // instance.
            this.shipAreaMinus++;
        }
    }
}
