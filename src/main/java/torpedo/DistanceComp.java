/*
 * Orders Target objects by distance. compareTo compares this object's distance() with the distance
 * field of the other Target and returns -1, 0 or 1, with 0 only on exact double equality.
 */
package torpedo;

/**
 * Távolság szerinti összehasonlításhoz szükséges interfész.
 */
interface DistanceComp extends Comparable<Target>{
    /**
     * A céltól (pl. hajórekesztől) való viszonylagos távolságát számolja ki.
     * @return Két síkbeli pont (koordinátapár) távolsága.
     */
    double distance();

    /**
     * Elemek rendezése viszonylagos egymáshoz való helyzetük szerint.
     * @param obj A vizsgálat, rendezés "viszonyítási alapja".
     * @return Megmutatja, hogy a vizsgált objektum nagyobb, kisebb, vagy megegyezik
     * a paraméterként kapott {@link Target} paraméterrel.
     */
    @Override
    default int compareTo(Target obj) {
        if(this.distance() < obj.distance){
            return -1;
        }
        else if(this.distance() == obj.distance){
            return 0;
        }
        return 1;
    }
}
