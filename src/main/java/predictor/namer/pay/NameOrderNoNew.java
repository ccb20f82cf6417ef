/*
 * A serializable record of one surname with three boolean flags that stay false until set; the
 * no-argument constructor leaves the surname empty, not null.
 */
package predictor.namer.pay;

import java.io.Serializable;

public class NameOrderNoNew implements Serializable {

    public NameOrderNoNew() {
    }

    public NameOrderNoNew(String surname) {
        this.surname = surname;
    }

    public String surname = "";
    public boolean level1 = false;
    public boolean level2 = false;
    public boolean level3 = false;
}
