/*
 * Models a depth-charge blast. The inherited target zone around the blast point is checked against
 * the board, and cells holding exactly 21 are collected and printed. hitList must run before
 * getDestroyedByBombList, which returns null until then.
 */
package torpedo;

import java.util.ArrayList;
import java.util.List;

/**
 * Mélységi robbanótöltetet reprezentáló osztály.
 */
class DeepBomb extends SpecRangeSetter {
    /**
     * A mélységi robbanótöltet által eltalált hajórekeszek koordinátáinak listaja.
     */
    private List<Integer[]> destroyedByBombList;

    /**
     * A robbanás helyének koordinátái és a játékállás alapján létrehozza a robbanótöltetet.
     * @param boardbg Az aktuális játéktér információit tartalmazó mátrix.
     * @param target A robbanás koordinátái.
     */
    public DeepBomb(int[][] boardbg, int[] target){
        super(boardbg, target);
    }

    /**
     * Ez a metódus zárja le a mélységi robbanótöltet támadást,
     * azaz itt jelzi a program a felhasználó számára.
     */
    void hitList(){
        // Fills the inherited targetList first, because the loop below reads it together with the
        // inherited boardbg.
        this.createTargetList();
        this.destroyedByBombList = new ArrayList<>();

        for(Integer[] target : this.targetList){
            // Only the exact value 21 counts, so any other value, including 41..45, is left out.
            if(this.boardbg[target[0]][target[1]] == 21){
                this.destroyedByBombList.add(target);
            }
        }
        System.out.println(this.toString(this.destroyedByBombList) + " (hits)");
    }

    /**
     * Visszaad egy szöveget, amely tartalmazza a mélységi robbanótöltet
     * és annak zónájában eltalált tárgyak koordinátáit.
     * @param targets Az eltalált tárgyak koordinátái.
     * @return A robbanótöltet és a hatósugaron belüli eltalált tárgyak koordinátáit
     * leíró szöveg.
     */
    @Override
    public String toString(List<Integer[]> targets){
        StringBuilder builder = new StringBuilder("DeepBomb: [");

        // Cells are written as row-col, with a comma only between entries. The cells [2,3] and
        // [4,5] give DeepBomb: [2-3, 4-5], and an empty list gives DeepBomb: [].
        for (int i = 0; i < targets.size(); i++) {
            builder.append(targets.get(i)[0]).append("-");
            builder.append(targets.get(i)[1])
                    .append(i == targets.size() - 1 ? "" : ", ");
        }
        builder.append("]");

        return builder.toString();
    }

    /**
     * Visszaadja a mélységi robbanótöltet által eltalált hajórekeszek koordinátáinak listáját.
     * @return A hatósugarán belül eltalált hajórekeszek koordinátáinak listája.
     */
    public List<Integer[]> getDestroyedByBombList() {
        return destroyedByBombList;
    }
}
