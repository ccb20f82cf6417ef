/*
 * Plain data holder of four public text fields, with no behavior.
 */
package predictor.namer.bean;

public class AnimalInfoBean {
    public String Animal;

    public String Buddha;

    public String LuckyColor;

    public String LuckyNumber;
}
