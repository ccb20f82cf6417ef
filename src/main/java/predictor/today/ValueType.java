/*
 * Lists the seven categories that TodayNumbers.getTodayValue maps to its ranking arrays.
 */
package predictor.today;

public enum ValueType {
    money,
    study,
    love,
    career,
    sex,
    health,
    safe;

    /**
     * Matches exactly and is case-sensitive; any other string gives null, and a null str throws
     * NullPointerException.
     */
    public static ValueType parseString(String str){
        if (str.equals("money"))
            return  money;
        else if (str.equals("study"))
            return  study;
        else if (str.equals("love"))
            return love;
        else if (str.equals("career"))
            return career;
        else if (str.equals("sex"))
            return sex;
        else if (str.equals("health"))
            return health;
        else if (str.equals("safe"))
            return  safe;
        return  null;
    }
}
